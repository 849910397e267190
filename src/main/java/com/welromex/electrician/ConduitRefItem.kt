/*
 * Lazy-list row that pairs the DonutLarge icon with a handler passing "conduit" to onOpen.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DonutLarge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.ConduitRefItem(onOpen: (String) -> Unit) {
    val icon = Icons.Filled.DonutLarge
    // RefItem receives only a zero-argument function, never the "conduit" key itself.
    val handler = remember(onOpen) { { onOpen("conduit") } }
    RefItem("Conduit Areas — Ch. 9", icon, handler)
}
