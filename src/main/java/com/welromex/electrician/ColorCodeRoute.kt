/*
 * Shows the color code screen and wires its back action to the navigation controller passed in.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ColorCodeRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back removes the top back-stack entry, and popBackStack's Boolean return value is
        // discarded.
        ColorCodeScreen(onBack = { nav.popBackStack() })
    }
}
