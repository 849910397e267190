/*
 * Shows the state list screen, turns a chosen state into a forward navigation call, and turns back
 * into a pop.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class StatesRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        StatesScreen(
            onOpenState = { route ->
                nav.navigate("state/$route")
            },
            onBack = { nav.popBackStack() }
        )
    }
}
