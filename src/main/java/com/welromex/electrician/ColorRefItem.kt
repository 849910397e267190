/*
 * Lazy-list row that pairs the Palette icon and "Wire Color Codes" title with a handler passing
 * "color" to onOpen.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Palette
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.ColorRefItem(onOpen: (String) -> Unit) {
    val icon = Icons.Filled.Palette
    // A new onOpen instance rebuilds the remembered lambda, while an equal one keeps it.
    val handler = remember(onOpen) { { onOpen("color") } }
    RefItem("Wire Color Codes", icon, handler)
}
