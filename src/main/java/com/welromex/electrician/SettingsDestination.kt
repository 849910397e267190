/*
 * Renders SettingsScreen as a destination's content with two actions on the same
 * NavHostController: back pops the top entry, while backup pushes the "backup" route on top.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class SettingsDestination(
    private val nav: NavHostController
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        SettingsScreen(
            onBack = { nav.popBackStack() },
            onBackup = { nav.navigate("backup") },
        )
    }
}
