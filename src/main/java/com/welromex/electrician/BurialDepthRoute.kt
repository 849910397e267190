/*
 * Shows the burial depth screen and gives it a back action built on the held navigation
 * controller.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class BurialDepthRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each back press pops one entry off the stack, and the result of that call is ignored.
        BurialDepthScreen(onBack = { nav.popBackStack() })
    }
}
