/*
 * Names single and three phase with labels and a vdMultiplier.
 */
package com.welromex.electrician

enum class Phase(val display: String) {
    SINGLE("1-Phase"),
    THREE("3-Phase");

    val vdMultiplier: Double get() = if (this == SINGLE) 2.0 else 1.7320508
}
