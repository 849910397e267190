/*
 * Holds one support rule per wiring method as display strings.
 */
package com.welromex.electrician

data class SupportRow(val method: String, val withinBox: String, val maxSpacing: String)
