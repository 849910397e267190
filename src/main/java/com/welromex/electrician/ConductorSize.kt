/*
 * Holds one wire size's area, copper resistance, optional per-material ampacities and optional
 * fill figures, and looks up ampacity by material and temperature.
 */
package com.welromex.electrician

data class ConductorSize(
    val name: String,
    val circularMils: Double,
    val areaMM2: Double,
    val copperOhmsPerKft: Double,
    val cu: Ampacity?,
    val al: Ampacity?,
    val thhnAreaIn2: Double?,        // insulated conductor area for conduit fill
    val boxFillVolume: Double?       // in.^3 per conductor, Table 314.16(B)
) {
    /**
     * Returns null when this size has no Ampacity for the chosen material.
     */
    fun ampacity(material: ConductorMaterial, temp: Int): Int? =
        when (material) {
            ConductorMaterial.COPPER -> cu?.value(temp)
            ConductorMaterial.ALUMINUM -> al?.value(temp)
        }
}
