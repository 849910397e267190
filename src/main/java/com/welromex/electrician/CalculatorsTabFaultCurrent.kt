/*
 * Navigation destination for the fault-current screen; the animation scope and back stack entry it
 * is passed go unused.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class CalculatorsTabFaultCurrent(
    private val nav: NavHostController,
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Back removes this destination from the nav back stack, showing the one below it.
        FaultCurrentScreen(onBack = { nav.popBackStack() })
    }
}
