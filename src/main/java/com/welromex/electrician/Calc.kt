package com.welromex.electrician

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Private to this file; each entry pairs a route string with its title, subtitle and icon.
 */
private data class Calc(val route: String, val title: String, val subtitle: String, val icon: ImageVector)
