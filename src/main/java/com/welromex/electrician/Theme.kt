/*
 * Builds a light and a dark Material 3 color scheme from `Brand` colors and wraps app content in
 * `MaterialTheme`, choosing the scheme from the system dark-mode setting.
 */
package com.welromex.electrician

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Any color slot not set here keeps the `lightColorScheme` default.
 */
private val LightColors = lightColorScheme(
    primary = Brand.amberDeep,
    onPrimary = Color.White,
    secondary = Brand.electric,
    onSecondary = Color.White,
    tertiary = Brand.learn
)

/**
 * Unlike the light scheme, `onSecondary` is not set here, so it keeps the `darkColorScheme`
 * default.
 */
private val DarkColors = darkColorScheme(
    primary = Brand.amber,
    onPrimary = Color(0xFF1A1206),
    secondary = Brand.electric,
    tertiary = Brand.learn
)

/**
 * Apply this theme around composable content so that `MaterialTheme.colorScheme` resolves to one
 * of the two schemes above.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // The dark-mode check runs during composition, so a system theme change recomposes this call
    // with the other scheme.
    MaterialTheme(
        colorScheme = if (isSystemInDarkTheme()) DarkColors else LightColors,
        content = content
    )
}
