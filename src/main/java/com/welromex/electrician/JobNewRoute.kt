/*
 * Composable destination that always opens JobEditScreen with a null job id and pops the back
 * stack when it exits.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class JobNewRoute(
    private val nav: NavHostController,
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        JobEditScreen(jobId = null, onExit = { nav.popBackStack() })
    }
}
