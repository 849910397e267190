/*
 * Holds fixed electrical reference tables as read-only lists of row objects, most paired with a
 * constant note string that qualifies them. Nothing is computed or looked up here: the rows are
 * literals in display order, and the private color constants fill the swatches of the wire color
 * rows. A reader iterates a list and shows its note next to it, so when a value changes, the row
 * and its note must be edited together.
 */
package com.welromex.electrician

/**
 * As a Kotlin object this is a single shared instance whose lists are built once, on first access,
 * and then reused by every caller. The lists come from listOf, so callers cannot add or remove
 * rows through the List type.
 */
object ReferenceData {

    // ARGB swatch colors
    private const val BLACK = 0xFF1A1A1A
    /**
     * Each literal exceeds the Int range, so every color here is a Long. The leading FF byte is
     * the alpha channel, which makes every swatch fully opaque. These values are private and reach
     * callers only through the ColorPair entries of colorCodes.
     */
    private const val BLUE = 0xFF1E88E5
    private const val BROWN = 0xFF735037
    private const val GRAY = 0xFF9E9E9E
    private const val GREEN = 0xFF2EAE6A
    private const val ORANGE = 0xFFFF9800
    private const val RED = 0xFFE53935
    private const val WHITE = 0xFFF2F2F2
    private const val YELLOW = 0xFFE6C800

    // ---------------- Wire color codes ----------------

    val colorCodes: List<ColorCodeRow> = listOf(
        ColorCodeRow("1-Phase 120/240 V",
            hot = listOf(ColorPair("Black", BLACK), ColorPair("Red", RED)),
            neutral = ColorPair("White", WHITE),
            ground = ColorPair("Green / bare", GREEN)),
        ColorCodeRow("3-Phase 208Y/120 V",
            hot = listOf(ColorPair("Black", BLACK), ColorPair("Red", RED), ColorPair("Blue", BLUE)),
            neutral = ColorPair("White", WHITE),
            ground = ColorPair("Green / bare", GREEN)),
        ColorCodeRow("3-Phase 480Y/277 V",
            hot = listOf(ColorPair("Brown", BROWN), ColorPair("Orange", ORANGE), ColorPair("Yellow", YELLOW)),
            neutral = ColorPair("Gray", GRAY),
            ground = ColorPair("Green / bare", GREEN)),
    )

    /**
     * A const String may be joined with + because every piece is a literal, and the compiler
     * inlines the finished text wherever it is read. The note goes with the three colorCodes rows
     * above. Those rows list two or three hot colors per system, while neutral and ground stay a
     * single pair each.
     */
    const val colorNote =
        "Code requires only: grounded (neutral) = white/gray; equipment ground = green or bare; " +
        "ungrounded must NOT be white/gray/green. Hot-phase colors are common convention. " +
        "On a 120/240V 3-phase high-leg delta, the high (stinger) leg = orange and must be phase B (110.15)."

    // ---------------- NEMA receptacles ----------------

    val nemaStraight: List<NEMARow> = listOf(
        NEMARow("5-15", "125 V", "15 A", "2P+G", "Standard household receptacle"),
        NEMARow("5-20", "125 V", "20 A", "2P+G", "20A kitchen / garage / workshop"),
        NEMARow("6-15", "250 V", "15 A", "2P+G", "240V baseboard heat, small tools"),
        NEMARow("6-20", "250 V", "20 A", "2P+G", "240V A/C, compressors, welders"),
        NEMARow("6-30", "250 V", "30 A", "2P+G", "240V equipment"),
        NEMARow("6-50", "250 V", "50 A", "2P+G", "Welders, EV chargers"),
        NEMARow("10-30", "125/250 V", "30 A", "3W no ground", "Legacy dryer (pre-1996)"),
        NEMARow("10-50", "125/250 V", "50 A", "3W no ground", "Legacy range (pre-1996)"),
        NEMARow("14-30", "125/250 V", "30 A", "3P+G", "Modern electric dryer"),
        NEMARow("14-50", "125/250 V", "50 A", "3P+G", "Electric range, Level-2 EV"),
        NEMARow("14-60", "125/250 V", "60 A", "3P+G", "Large range / cooktop"),
    )

    /**
     * Uses the same NEMARow shape as nemaStraight but is a separate list, so a caller picks
     * straight-blade or locking by which list it reads. Each designation here begins with L.
     * Ratings are text such as "120/208 V 3ph", so they serve display, not arithmetic.
     */
    val nemaLocking: List<NEMARow> = listOf(
        NEMARow("L5-15", "125 V", "15 A", "2P+G", "Lighting, A/V, vending"),
        NEMARow("L5-20", "125 V", "20 A", "2P+G", "Tools, equipment"),
        NEMARow("L5-30", "125 V", "30 A", "2P+G", "RV, generator, temp power"),
        NEMARow("L6-20", "250 V", "20 A", "2P+G", "240V equipment"),
        NEMARow("L6-30", "250 V", "30 A", "2P+G", "240V equipment, HVAC"),
        NEMARow("L14-20", "125/250 V", "20 A", "3P+G", "Generators"),
        NEMARow("L14-30", "125/250 V", "30 A", "3P+G", "Generator inlet / transfer switch"),
        NEMARow("L21-30", "120/208 V 3ph", "30 A", "3P+N+G", "3-phase portable / stage / IT power"),
    )

    // ---------------- Grounding electrode conductor (250.66) ----------------

    val gec: List<GECRow> = listOf(
        GECRow("2 or smaller", "1/0 or smaller", "8", "6"),
        GECRow("1 or 1/0", "2/0 or 3/0", "6", "4"),
        GECRow("2/0 or 3/0", "4/0 or 250", "4", "2"),
        GECRow("Over 3/0-350", "Over 250-500", "2", "1/0"),
        GECRow("Over 350-600", "Over 500-900", "1/0", "3/0"),
        GECRow("Over 600-1100", "Over 900-1750", "2/0", "4/0"),
        GECRow("Over 1100", "Over 1750", "3/0", "250"),
    )

    /**
     * Goes with the gec rows, whose size ranges are text like "Over 3/0-350". No numeric bounds
     * are stored, so picking a row from a conductor size means matching or parsing that text. The
     * caps stated in this note can lower the size a row gives.
     */
    const val gecNote =
        "250.66 caps: to a rod/pipe/plate, GEC need not exceed 6 Cu / 4 Al; " +
        "to a concrete-encased (Ufer) electrode, 4 Cu; to a ground ring, not larger than the ring (min 2 AWG)."

    // ---------------- Equipment grounding conductor (Table 250.122) ----------------

    val egc: List<EGCRow> = listOf(
        EGCRow(15, "14", "12"), EGCRow(20, "12", "10"), EGCRow(60, "10", "8"),
        EGCRow(100, "8", "6"), EGCRow(200, "6", "4"), EGCRow(300, "4", "2"),
        EGCRow(400, "3", "1"), EGCRow(500, "2", "1/0"), EGCRow(600, "1", "2/0"),
        EGCRow(800, "1/0", "3/0"), EGCRow(1000, "2/0", "4/0"), EGCRow(1200, "3/0", "250"),
        EGCRow(1600, "4/0", "350"), EGCRow(2000, "250", "400"),
    )

    /**
     * Explains how to read egc. Its Int values rise from 15 to 2000 with no repeats, so the right
     * row is the first whose value is at least the breaker rating. For a 45 A breaker, the 20 row
     * is too small and the 60 row is taken, giving "10" and "8". A breaker above 2000 matches no
     * row.
     */
    const val egcNote =
        "Size by the OCPD ahead of the circuit (use the next row >= the breaker). The EGC need never be " +
        "larger than the circuit conductors. If conductors are upsized (e.g., for voltage drop), increase " +
        "the EGC proportionally by circular-mil area (250.122(B))."

    // ---------------- Common residential circuits ----------------

    val residentialCircuits: List<ResidentialCircuit> = listOf(
        ResidentialCircuit("General lighting", "120 V", "15 A", "14 AWG", "Lights, bedroom/living receptacles"),
        ResidentialCircuit("General receptacles", "120 V", "20 A", "12 AWG", "AFCI required in most living areas"),
        ResidentialCircuit("Small appliance", "120 V", "20 A", "12 AWG", "Kitchen counters — min. 2, GFCI"),
        ResidentialCircuit("Bathroom", "120 V", "20 A", "12 AWG", "Dedicated 20A, GFCI"),
        ResidentialCircuit("Laundry", "120 V", "20 A", "12 AWG", "Dedicated receptacle"),
        ResidentialCircuit("Dishwasher", "120 V", "15-20 A", "14-12 AWG", "Dedicated, GFCI"),
        ResidentialCircuit("Microwave", "120 V", "20 A", "12 AWG", "Dedicated"),
        ResidentialCircuit("Electric dryer", "120/240 V", "30 A", "10 AWG (4-wire)", "NEMA 14-30"),
        ResidentialCircuit("Range / oven", "120/240 V", "40-50 A", "8-6 AWG", "NEMA 14-50"),
        ResidentialCircuit("Water heater", "240 V", "30 A", "10 AWG", "Continuous-load sizing"),
        ResidentialCircuit("EV charger (L2)", "240 V", "40-60 A", "8-6 AWG", "Breaker >=125% of load"),
        ResidentialCircuit("Central A/C", "240 V", "per nameplate", "per MCA", "Size to MCA / MOCP on the unit"),
    )

    // ---------------- Terminal (lug) torque ----------------

    val lugTorque: List<LugTorqueRow> = listOf(
        LugTorqueRow("14 AWG", "35"), LugTorqueRow("12 AWG", "35"), LugTorqueRow("10 AWG", "35"),
        LugTorqueRow("8 AWG", "40"), LugTorqueRow("6 AWG", "45"), LugTorqueRow("4 AWG", "45"),
        LugTorqueRow("2 AWG", "50"), LugTorqueRow("1 AWG", "50"), LugTorqueRow("1/0", "120"),
        LugTorqueRow("2/0", "150"), LugTorqueRow("3/0", "175"), LugTorqueRow("4/0", "250"),
        LugTorqueRow("250 kcmil", "250"), LugTorqueRow("350 kcmil", "325"),
        LugTorqueRow("500 kcmil", "375"),
    )

    /**
     * The torque values in lugTorque are whole numbers of inch-pounds stored as strings, so they
     * need parsing before any arithmetic. Rows run from 14 AWG up to 500 kcmil, and several
     * neighbouring sizes share the same figure, such as 35 for 14 through 10 AWG.
     */
    const val lugTorqueNote =
        "Typical setscrew lug/breaker torque (UL 486A-B), in inch-pounds. The value marked on the " +
        "equipment ALWAYS governs — torque to the label with a calibrated driver per 110.14(D)."

    // ---------------- Minimum burial depth (Table 300.5) ----------------

    val burialDepth: List<BurialRow> = listOf(
        BurialRow("General (no special conditions)", "24", "6", "18"),
        BurialRow("Under a building (in raceway)", "0", "0", "0"),
        BurialRow("Under 4\"+ concrete slab, exterior", "18", "4", "4"),
        BurialRow("Under streets / roads / public driveways", "24", "24", "24"),
        BurialRow("1- & 2-family driveway / parking", "18", "18", "18"),
        BurialRow("Dwelling 120V <=20A GFCI branch", "12", "6", "12"),
    )

    /**
     * The depths in burialDepth are inch counts stored as strings, so "0" is a value to show, not
     * a missing entry. Only six conditions are listed, and a condition without a row has no value
     * here, which is why the note points to the full table.
     */
    const val burialNote =
        "NEC Table 300.5 minimum cover in inches (top of conductor/raceway to finished grade). " +
        "Metal = RMC/IMC; nonmetallic = PVC/listed raceway. Verify the full table for other conditions."

    // ---------------- Cable and raceway support ----------------

    val racewaySupport: List<SupportRow> = listOf(
        SupportRow("NM cable (334.30)", "12 in", "4.5 ft"),
        SupportRow("AC cable (320.30)", "12 in", "4.5 ft"),
        SupportRow("MC cable (330.30)", "12 in", "6 ft"),
        SupportRow("EMT (358.30)", "3 ft", "10 ft"),
        SupportRow("RMC / IMC (344/342.30)", "3 ft", "10-20 ft by size"),
        SupportRow("PVC (352.30)", "3 ft", "3-8 ft by size"),
        SupportRow("Liquidtight FMC (350.30)", "12 in", "4.5 ft"),
    )

    /**
     * Each racewaySupport row gives two distances as text: the box distance and the maximum
     * spacing this note describes. Both carry units and may be ranges such as "3-8 ft by size", so
     * a caller cannot compare them as numbers without parsing.
     */
    const val supportNote =
        "Secure within the first distance of each box/fitting, then at the max spacing. " +
        "PVC and RMC/IMC max spacing increases with trade size."
}
