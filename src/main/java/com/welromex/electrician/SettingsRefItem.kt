/*
 * Lazy-list row that pairs the Settings icon with a handler passing "settings" to onOpen.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.SettingsRefItem(onOpen: (String) -> Unit) {
    val icon = Icons.Filled.Settings
    // Memoized against onOpen, so the same lambda survives recompositions while the callback is
    // unchanged.
    val handler = remember(onOpen) { { onOpen("settings") } }
    RefItem("Settings — State & Code Edition", icon, handler)
}
