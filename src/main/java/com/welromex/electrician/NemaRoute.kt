/*
 * Shows the NEMA screen and wires its back action to the navigation controller passed to the
 * class.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class NemaRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each back press pops the top back-stack entry, and the returned Boolean goes unused.
        NemaScreen(onBack = { nav.popBackStack() })
    }
}
