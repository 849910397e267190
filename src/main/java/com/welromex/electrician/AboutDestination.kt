/*
 * Renders AboutScreen as the content of a navigation destination, wiring its back action to pop
 * the top entry from the NavHostController held by the class.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AboutDestination(
    private val nav: NavHostController
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        AboutScreen(onBack = { nav.popBackStack() })
    }
}
