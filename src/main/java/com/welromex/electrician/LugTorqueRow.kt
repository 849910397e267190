package com.welromex.electrician

/** Torque value (inch-pounds) for a lug size. */
data class LugTorqueRow(val size: String, val inLb: String)
