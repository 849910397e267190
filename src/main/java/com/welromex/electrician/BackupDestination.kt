/*
 * Renders BackupScreen as the content of a navigation destination; when the screen calls onBack,
 * the held NavHostController pops its top back stack entry.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class BackupDestination(
    private val nav: NavHostController
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        BackupScreen(onBack = { nav.popBackStack() })
    }
}
