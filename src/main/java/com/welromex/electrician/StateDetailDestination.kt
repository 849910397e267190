/*
 * Renders StateDetailScreen for the current entry's "abbr" argument; back pops the top entry.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class StateDetailDestination(
    private val nav: NavHostController
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable override fun invoke(
        scope: AnimatedContentScope,
        e: NavBackStackEntry
    ) {
        // When the entry has no arguments or no "abbr" string, orEmpty passes an empty string
        // instead of null.
        StateDetailScreen(e.arguments?.getString("abbr").orEmpty(), onBack = { nav.popBackStack() })
    }
}
