package com.welromex.electrician

/** One row of the NEMA plug/receptacle configuration table. */
data class NEMARow(
    val config: String,        // NEMA generic code
    val volts: String,
    val amps: String,
    val wires: String,
    val use: String
)
