/*
 * Navigation destination that shows the dwelling screen; it ignores the animation scope and back
 * stack entry it receives.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class CalculatorsTabDwelling(
    private val nav: NavHostController,
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Back pops this destination, returning to whatever lies beneath it on the stack.
        DwellingScreen(onBack = { nav.popBackStack() })
    }
}
