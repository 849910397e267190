package com.welromex.electrician

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each entry pairs a route string with its title, subtitle and icon.
 */
data class Calc(val route: String, val title: String, val subtitle: String, val icon: ImageVector)
