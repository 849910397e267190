/*
 * Composable navigation destination that ignores its animation scope and back-stack entry and
 * shows EstimatesListScreen with the shared controller.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class EstimatesRoute(
    private val nav: NavHostController,
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // onNavigate is passed as null, and only nav is given to the screen.
        EstimatesListScreen(onNavigate = null, nav = nav)
    }
}
