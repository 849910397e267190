/*
 * Lazy-list row that pairs the Hub icon with a handler passing "grounding" to onOpen.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Hub
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.GroundingRefItem(onOpen: (String) -> Unit) {
    val icon = Icons.Filled.Hub
    // The title cites 250.66 and 250.122, but only the key "grounding" reaches onOpen.
    val handler = remember(onOpen) { { onOpen("grounding") } }
    RefItem("Grounding & Bonding (250.66 / 250.122)", icon, handler)
}
