/*
 * Shows the grounding screen and links its back action to the navigation controller this class
 * holds.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class GroundingRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back removes one entry from the back stack, and popBackStack's return value is dropped.
        GroundingScreen(onBack = { nav.popBackStack() })
    }
}
