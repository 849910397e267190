/*
 * Groups one system's colours: a list for hot, plus single neutral and ground entries.
 */
package com.welromex.electrician

data class ColorCodeRow(
    val system: String,
    val hot: List<ColorPair>,
    val neutral: ColorPair,
    val ground: ColorPair,
)
