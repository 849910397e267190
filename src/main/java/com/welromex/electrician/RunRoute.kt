/*
 * Composable destination that reads the "id" argument and opens RunScreen for it, popping the back
 * stack when the screen exits.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class RunRoute(
    private val nav: NavHostController,
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing arguments bundle or missing id becomes an empty string.
        val jobId = entry.arguments?.getString("id").orEmpty()
        RunScreen(jobId = jobId, onExit = { nav.popBackStack() })
    }
}
