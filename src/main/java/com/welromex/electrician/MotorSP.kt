package com.welromex.electrician

/* ---------- MOTOR FLA (FLC) TABLE DATA ---------- */

data class MotorSP(val hp: Double, val v115: Double, val v230: Double)
