/*
 * Shows the conduit area screen and wires its back action to the navigation controller given at
 * construction.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ConduitAreaRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each back press pops the top stack entry, and the result of popBackStack is ignored.
        ConduitAreaScreen(onBack = { nav.popBackStack() })
    }
}
