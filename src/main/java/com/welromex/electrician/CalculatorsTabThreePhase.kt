/*
 * Navigation destination for the three-phase power screen; neither the animation scope nor the
 * back stack entry is read.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class CalculatorsTabThreePhase(
    private val nav: NavHostController,
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Back pops this destination, so navigation returns to the previous screen on the stack.
        ThreePhasePowerScreen(onBack = { nav.popBackStack() })
    }
}
