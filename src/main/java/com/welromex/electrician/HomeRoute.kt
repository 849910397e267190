/*
 * Composable navigation destination that shows FieldHome and hands each route it asks for to the
 * controller.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class HomeRoute(
    private val nav: NavHostController,
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each route string is passed unchanged to nav.navigate, so it must name a destination in
        // the graph.
        FieldHome(navigate = { nav.navigate(it) })
    }
}
