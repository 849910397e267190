package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** Calculators tab destination showing the calculator list; opening one navigates to its route. */
internal class CalculatorsTabHome(
    private val nav: NavHostController,
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Each tap pushes the chosen route onto the back stack; the opened screen's back action
        // pops it again.
        CalculatorsHome(onOpen = { route: String -> nav.navigate(route) })
    }
}
