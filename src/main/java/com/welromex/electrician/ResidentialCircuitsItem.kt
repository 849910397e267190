/*
 * Draws one lazy-list row through RefItem with a home icon; tapping it calls onOpen with
 * "residential", and the caller chooses what that key opens.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable

class ResidentialCircuitsItem(
    private val onOpen: (String) -> Unit
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable override fun invoke(
        scope: LazyItemScope
    ) {
        RefItem("Residential Circuits", Icons.Filled.Home) { onOpen("residential") }
    }
}
