/*
 * Composable destination that reads the "id" argument from the back-stack entry and opens
 * JobDetailScreen for that job.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class JobDetailRoute(
    private val nav: NavHostController,
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing arguments bundle or missing id becomes an empty string, never null.
        val id = entry.arguments?.getString("id").orEmpty()
        JobDetailScreen(jobId = id, nav = nav)
    }
}
