/*
 * Pairs a text label with a colour value held as a Long.
 */
package com.welromex.electrician

data class ColorPair(val label: String, val argb: Long)
