/*
 * Composable destination that opens JobEditScreen for the "id" argument and pops the back stack
 * when the screen exits.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class JobEditRoute(
    private val nav: NavHostController,
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        JobEditScreen(
            jobId = entry.arguments?.getString("id"),
            onExit = { nav.popBackStack() },
        )
    }
}
