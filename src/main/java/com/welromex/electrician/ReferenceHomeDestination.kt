/*
 * Renders ReferenceHome as a destination's content and passes each key from onOpen straight to
 * NavHostController.navigate as a route.
 */
package com.welromex.electrician

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ReferenceHomeDestination(
    private val nav: NavHostController
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // A key with no matching route in the navigation graph makes navigate throw.
        ReferenceHome(onOpen = { sub -> nav.navigate(sub) })
    }
}
