/*
 * Pairs a trade-size label with its total area in square inches.
 */
package com.welromex.electrician

data class ConduitTradeSize(val label: String, val totalAreaIn2: Double)
