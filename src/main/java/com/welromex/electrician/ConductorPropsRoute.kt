/*
 * Shows the conductor properties screen and hands it a back action that uses the held navigation
 * controller.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ConductorPropsRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back pops one entry from the controller's stack, and the returned Boolean is not
        // checked.
        ConductorPropsScreen(onBack = { nav.popBackStack() })
    }
}
