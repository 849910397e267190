/*
 * Shows the ampacity screen and wires its back action to the navigation controller this class
 * holds.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class AmpacityRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back pops the top back-stack entry, and the Boolean that popBackStack returns is
        // dropped.
        AmpacityScreen(onBack = { nav.popBackStack() })
    }
}
