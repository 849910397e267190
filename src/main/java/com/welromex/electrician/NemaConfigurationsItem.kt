/*
 * Draws one lazy-list row through RefItem with the power icon; tapping it calls onOpen with the
 * key "nema", leaving the caller to act on it.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Power
import androidx.compose.runtime.Composable

class NemaConfigurationsItem(
    private val onOpen: (String) -> Unit
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable override fun invoke(
        scope: LazyItemScope
    ) {
        RefItem("NEMA Configurations", Icons.Filled.Power) { onOpen("nema") }
    }
}
