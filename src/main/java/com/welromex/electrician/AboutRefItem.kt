/*
 * Lazy-list row that pairs the Info icon with a handler passing "about" to onOpen.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.AboutRefItem(onOpen: (String) -> Unit) {
    val icon = Icons.Filled.Info
    // Remembered per onOpen, so recomposition reuses one lambda until the callback changes.
    val handler = remember(onOpen) { { onOpen("about") } }
    RefItem("About & Web Resources", icon, handler)
}
