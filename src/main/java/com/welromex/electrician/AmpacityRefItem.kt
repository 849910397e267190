/*
 * Lazy-list row that pairs the Cable icon with a handler passing "ampacity" to onOpen.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.AmpacityRefItem(onOpen: (String) -> Unit) {
    val icon = Icons.Filled.Cable
    // The handler takes no arguments, so every call sends onOpen the literal "ampacity".
    val handler = remember(onOpen) { { onOpen("ampacity") } }
    RefItem("Ampacity — Table 310.16", icon, handler)
}
