/*
 * Renders the overcurrent protection calculator screen as a navigation destination, with its back
 * action popping the nav controller's back stack.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class CalculatorsTabOcpd(
        private val nav: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Returning is a pop, so the previous screen's state is reused.
        OcpdScreen(
                onBack = { nav.popBackStack() })
    }
}
