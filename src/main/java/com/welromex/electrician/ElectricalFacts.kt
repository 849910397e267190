/*
 * Keeps a fixed list of electrical rule-of-thumb facts and picks one from the clock, so the shown
 * fact stays the same within an hour and moves one entry on each hour or day. The choice comes
 * from a Calendar that defaults to now, so a caller can pass a fixed Calendar to get a repeatable
 * result.
 */
package com.welromex.electrician

import java.util.Calendar

object ElectricalFacts {
    /**
     * Sixteen entries, and an empty ref means the fact has no citation. pick needs this list to be
     * non-empty, and adding or removing entries changes which fact each hour maps to.
     */
    val all = listOf(
        ElectricalFact("Continuous loads", "Size the conductor & OCPD at 125% of the load.", "210.19 / 210.20"),
        ElectricalFact("12 AWG copper", "Max 20 A breaker regardless of its 90°C ampacity.", "240.4(D)"),
        ElectricalFact("Conduit fill", "40% maximum for 3 or more conductors.", "Ch. 9 Table 1"),
        ElectricalFact("Voltage drop (1Φ)", "VD = 2 × K × I × L ÷ cmil  (K ≈ 12.9 Cu).", ""),
        ElectricalFact("Working space", "36 in deep, 30 in wide, 6.5 ft high at equipment.", "110.26"),
        ElectricalFact("GFCI trip level", "A Class A GFCI trips at 4–6 mA of ground fault.", "210.8"),
        ElectricalFact("Dwelling lighting", "General lighting load = 3 VA per ft².", "220.12"),
        ElectricalFact("Box fill", "A device on a yoke counts as 2× the largest conductor.", "314.16(B)"),
        ElectricalFact("EGC for 100 A", "8 AWG copper equipment grounding conductor.", "Table 250.122"),
        ElectricalFact("Min dwelling service", "100 A, 3-wire minimum for a one-family dwelling.", "230.79(C)"),
        ElectricalFact("Ampacity base temp", "Table 310.16 is based on 30°C (86°F) ambient.", "310.16"),
        ElectricalFact("Motor conductors", "Size at 125% of the table full-load current.", "430.22"),
        ElectricalFact("Ground rod", "Add a 2nd electrode unless a single rod is ≤ 25 Ω.", "250.53(A)(2)"),
        ElectricalFact("Disconnect handle", "Operating handle ≤ 6 ft 7 in above the floor.", "404.8"),
        ElectricalFact("Kitchen GFCI (2023)", "All dwelling kitchen receptacles require GFCI.", "210.8(A)(6)"),
        ElectricalFact("3-phase power", "kVA = V × I × √3 ÷ 1000.", "")
    )

    /** Deterministic fact for the given hour and day of month. */
    fun pick(cal: Calendar = Calendar.getInstance()): ElectricalFact {
        // Hour 0–23 plus day 1–31 gives 1–54. For example, 14:00 on the 5th gives 19.
        val index = cal.get(Calendar.HOUR_OF_DAY) + cal.get(Calendar.DAY_OF_MONTH)
        // Wraps into range: 19 % 16 = 3 selects the voltage-drop entry, and sums of 16, 32 or 48
        // select the first entry.
        return all[index % all.size]
    }
}
