/*
 * A row of three-phase motor data: horsepower with amps at 208, 230 and 460 volts.
 */
package com.welromex.electrician

data class MotorTP(val hp: Double, val v208: Double, val v230: Double, val v460: Double)
