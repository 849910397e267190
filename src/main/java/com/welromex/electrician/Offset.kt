/*
 * Holds an angle with its multiplier and per-inch shrink.
 */
package com.welromex.electrician

data class Offset(val angle: Int, val multiplier: Double, val shrinkPerInch: Double)
