package com.welromex.electrician

enum class ConductorMaterial(val display: String) {
    COPPER("Copper"),
    ALUMINUM("Aluminum");

    /**
     * Both getters treat every non-COPPER constant as aluminum, so a new material needs both
     * updated.
     */
    val short: String get() = if (this == COPPER) "Cu" else "Al"
    /** K constant used in voltage-drop calculations. */
    val vdK: Double get() = if (this == COPPER) 12.9 else 21.2
}
