package com.welromex.electrician

/** One grounding-electrode-conductor table row: service conductor size and matching GEC size, copper and aluminum. */
data class GECRow(val serviceCu: String, val serviceAl: String,
                  val gecCu: String, val gecAl: String)
