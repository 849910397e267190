/*
 * Draws one lazy-list row through RefItem with a fixed title and icon; tapping it hands the key
 * "burial" to onOpen, and the caller decides what that opens.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VerticalAlignBottom
import androidx.compose.runtime.Composable

class BurialDepthItem(
    private val onOpen: (String) -> Unit
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable override fun invoke(
        scope: LazyItemScope
    ) {
        RefItem("Burial Depth (300.5)", Icons.Filled.VerticalAlignBottom) { onOpen("burial") }
    }
}
