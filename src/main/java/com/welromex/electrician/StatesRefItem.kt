/*
 * Lazy-list row that pairs the Map icon with a handler passing "states" to onOpen.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Map
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.StatesRefItem(onOpen: (String) -> Unit) {
    val icon = Icons.Filled.Map
    // Calling handler invokes onOpen("states"), and the remembered wrapper does nothing else.
    val handler = remember(onOpen) { { onOpen("states") } }
    RefItem("Per-State Code & Licensing", icon, handler)
}
