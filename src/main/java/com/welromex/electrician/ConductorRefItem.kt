/*
 * Lazy-list row that pairs the Straighten icon with a handler passing "conductor" to onOpen;
 * RacewaySupportRefItem uses the same icon.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.ConductorRefItem(onOpen: (String) -> Unit) {
    val icon = Icons.Filled.Straighten
    // Without remember, each recomposition would pass RefItem a fresh lambda instance.
    val handler = remember(onOpen) { { onOpen("conductor") } }
    RefItem("Conductor Properties", icon, handler)
}
