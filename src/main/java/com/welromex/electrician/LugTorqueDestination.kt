/*
 * Renders LugTorqueScreen as the content of a navigation destination, and its back action pops the
 * top entry from the NavHostController supplied at construction.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class LugTorqueDestination(
    private val nav: NavHostController
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        LugTorqueScreen(onBack = { nav.popBackStack() })
    }
}
