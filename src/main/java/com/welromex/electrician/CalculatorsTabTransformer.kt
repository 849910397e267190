/*
 * Navigation destination for the transformer screen; the animation scope and back stack entry it
 * receives are not used.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class CalculatorsTabTransformer(
    private val nav: NavHostController,
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Back pops this destination, returning to whatever destination sits beneath it on the
        // stack.
        TransformerScreen(onBack = { nav.popBackStack() })
    }
}
