/*
 * Shows the residential screen and wires its back action to the navigation controller given at
 * construction.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ResidentialRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each back press removes the top back-stack entry, and the result of that call is not
        // checked.
        ResidentialScreen(onBack = { nav.popBackStack() })
    }
}
