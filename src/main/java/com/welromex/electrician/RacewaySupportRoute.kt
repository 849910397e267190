/*
 * Shows the raceway support screen and hands it a back action built on the held navigation
 * controller.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class RacewaySupportRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back pops one entry off the controller's stack, and the Boolean that popBackStack
        // returns is discarded.
        RacewaySupportScreen(onBack = { nav.popBackStack() })
    }
}
