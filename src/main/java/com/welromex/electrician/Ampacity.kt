/*
 * Holds ampacities for 60, 75 and 90 degrees; any other temperature falls back to the 90 value.
 */
package com.welromex.electrician

data class Ampacity(val a60: Int, val a75: Int, val a90: Int) {
    fun value(temp: Int): Int = when(temp) { 60 -> a60; 75 -> a75; else -> a90 }
}
