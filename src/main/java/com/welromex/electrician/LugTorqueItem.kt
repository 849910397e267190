/*
 * Draws one lazy-list row through RefItem for lug torque; a tap sends the key "torque" to onOpen,
 * so the caller decides where it leads.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.runtime.Composable

class LugTorqueItem(
    private val onOpen: (String) -> Unit
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable override fun invoke(
        scope: LazyItemScope
    ) {
        RefItem("Lug Torque (110.14)", Icons.Filled.Build) { onOpen("torque") }
    }
}
