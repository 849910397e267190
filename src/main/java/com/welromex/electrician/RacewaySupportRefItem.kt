/*
 * Lazy-list row that pairs the Straighten icon, shared with ConductorRefItem, with a handler
 * passing "support" to onOpen.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.RacewaySupportRefItem(onOpen: (String) -> Unit) {
    val icon = Icons.Filled.Straighten
    // The key is "support", not a name derived from the function, so the receiver of onOpen must
    // match this exact string.
    val handler = remember(onOpen) { { onOpen("support") } }
    RefItem("Raceway / Cable Support", icon, handler)
}
