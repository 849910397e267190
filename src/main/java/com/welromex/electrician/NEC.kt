/*
 * Holds fixed electrical reference data in one singleton object and answers lookups against it.
 * The conductor rows, standard overcurrent-device ratings, conduit trade-size areas per conduit
 * type, single- and three-phase motor current rows and bend-angle offset multipliers are plain
 * lists, built once when the object is first used. Callers can read these lists directly or use
 * the helper functions. The helpers search the lists or pick from fixed tables: by conductor name,
 * by material for the 90 °C column, by ambient temperature and insulation rating, by current for
 * protective-device sizing, and by conductor count for bundling.
 */
package com.welromex.electrician

/**
 * Several lookups here depend on list order. standardOCPD must stay ascending so that the
 * first-at-least and last-not-exceeding searches return the nearest rating, and each ambient table
 * must stay ascending by temperature. A value inserted out of order would not cause a failure; it
 * would quietly return the wrong neighbouring entry.
 */
object NEC {

    // ── 1.  CONDUCTOR DATABASE (NEC 310.16) ───────────────────
    val conductors = listOf(
        ConductorSize("18 AWG", 1_620.0,   0.823,  7.77, null,                                null,                                0.0072,  1.5),
        ConductorSize("16 AWG", 2_580.0,   1.31,   4.89, null,                                null,                                0.0088,  1.75),
        ConductorSize("14 AWG", 4_110.0,   2.08,   3.07, Ampacity(15, 20, 25),                null,                                0.0097,  2.0),
        ConductorSize("12 AWG", 6_530.0,   3.31,   1.93, Ampacity(20, 25, 30),                Ampacity(15, 20, 25),                0.0133,  2.25),
        ConductorSize("10 AWG", 10_380.0,  5.261,  1.21, Ampacity(30, 35, 40),                Ampacity(25, 30, 35),                0.0211,  2.5),
        ConductorSize("8 AWG",  16_510.0,  8.367,  0.764,Ampacity(40, 50, 55),                Ampacity(35, 40, 45),                0.0366,  3.0),
        ConductorSize("6 AWG",  26_240.0,  13.3,   0.491,Ampacity(55, 65, 75),                Ampacity(40, 50, 55),                0.0507,  5.0),
        ConductorSize("4 AWG",  41_740.0,  21.15,  0.308,Ampacity(70, 85, 95),                Ampacity(55, 65, 75),                0.0824,  null),
        ConductorSize("3 AWG",  52_620.0,  26.67,  0.245,Ampacity(85, 100,115),               Ampacity(65, 75, 85),                0.0973,  null),
        ConductorSize("2 AWG",  66_360.0,  33.62,  0.194,Ampacity(95, 115,130),               Ampacity(75, 90,100),                0.1158,  null),
        ConductorSize("1 AWG",  83_690.0,  42.41,  0.154,Ampacity(110,130,145),               Ampacity(85, 100,115),               0.1562,  null),
        ConductorSize("1/0",   105_600.0,  53.49,  0.122,Ampacity(125,150,170),               Ampacity(100,120,135),               0.1855,  null),
        ConductorSize("2/0",   133_100.0,  67.43,  0.0967,Ampacity(145,175,195),              Ampacity(115,135,150),               0.2223,  null),
        ConductorSize("3/0",   167_800.0,  85.01,  0.0766,Ampacity(165,200,225),              Ampacity(130,155,175),               0.2679,  null),
        ConductorSize("4/0",   211_600.0,  107.2,  0.0608,Ampacity(195,230,260),              Ampacity(150,180,205),               0.3237,  null),
        ConductorSize("250 kcmil",250_000.0,127.0, 0.0515,Ampacity(215,255,290),              Ampacity(170,205,230),               0.3970,  null),
        ConductorSize("300 kcmil",300_000.0,152.0, 0.0429,Ampacity(240,285,320),              Ampacity(195,230,260),               0.4608,  null),
        ConductorSize("350 kcmil",350_000.0,177.0, 0.0367,Ampacity(260,310,350),              Ampacity(210,250,280),               0.5242,  null),
        ConductorSize("400 kcmil",400_000.0,203.0, 0.0321,Ampacity(280,335,380),              Ampacity(225,270,305),               0.5863,  null),
        ConductorSize("500 kcmil",500_000.0,253.0, 0.0258,Ampacity(320,380,430),              Ampacity(260,310,350),               0.7073,  null),
    )

    /**
     * Matches the name exactly and case-sensitively, returning the first row found or null. The
     * larger sizes carry no AWG suffix, so "1/0" finds a row while "1/0 AWG" returns null.
     */
    fun conductor(name: String): ConductorSize? = conductors.find { it.name == name }

    /** Sizes that have an ampacity rating in the 90 °C column for the given material. */
    fun ampacitySizes(material: ConductorMaterial): List<ConductorSize> =
        conductors.filter { it.ampacity(material, 90) != null }

    // ── 2.  STANDARD OCPD SIZES ───────────────────────────────
    val standardOCPD = listOf(
        15, 20, 25, 30, 35, 40, 45, 50, 60,
        70, 80, 90, 100, 110, 125, 150, 175,
        200, 225, 250, 300, 350, 400, 450, 500,
        600, 700, 800, 1000, 1200, 1600, 2000, 2500,
        3000, 4000, 5000, 6000
    )

    // ── 3.  CONDUIT DATABASE (NEC Ch. 9 Tables 4 & 5) ─────────
    val conduitTypes = listOf(
        // ── EMT (Electrical Metallic Tubing) ─────────────────
        ConduitType("EMT", listOf(
            ConduitTradeSize("1/2",   0.304),
            ConduitTradeSize("3/4",   0.533),
            ConduitTradeSize("1",     0.864),
            ConduitTradeSize("1-1/4", 1.496),
            ConduitTradeSize("1-1/2", 2.036),
            ConduitTradeSize("2",     3.356),
            ConduitTradeSize("2-1/2", 5.858),
            ConduitTradeSize("3",     8.846),
            ConduitTradeSize("3-1/2",11.545),
            ConduitTradeSize("4",    14.753)
        )),
        // ── PVC Schedule 40 ───────────────────────────────────
        ConduitType("PVC Sch 40", listOf(
            ConduitTradeSize("1/2",   0.285),
            ConduitTradeSize("3/4",   0.508),
            ConduitTradeSize("1",     0.832),
            ConduitTradeSize("1-1/4", 1.453),
            ConduitTradeSize("1-1/2", 1.986),
            ConduitTradeSize("2",     3.291),
            ConduitTradeSize("2-1/2", 4.695),
            ConduitTradeSize("3",     7.268),
            ConduitTradeSize("3-1/2", 9.737),
            ConduitTradeSize("4",    12.554)
        )),
        // ── RMC (Rigid Metal Conduit) ─────────────────────────
        ConduitType("RMC", listOf(
            ConduitTradeSize("1/2",   0.314),
            ConduitTradeSize("3/4",   0.549),
            ConduitTradeSize("1",     0.887),
            ConduitTradeSize("1-1/4", 1.526),
            ConduitTradeSize("1-1/2", 2.071),
            ConduitTradeSize("2",     3.408),
            ConduitTradeSize("2-1/2", 4.866),
            ConduitTradeSize("3",     7.499),
            ConduitTradeSize("3-1/2",10.010),
            ConduitTradeSize("4",    12.882)
        ))
    )

    // ── 4.  MOTOR FLA DATA  (NEC Table 430.248) ───────────────
    // Format: [hp, 115V, 230V]
    val motorSinglePhase: List<MotorSP> = listOf(
        MotorSP( 0.166, 4.4,  2.2),
        MotorSP( 0.25,  5.8,  2.9),
        MotorSP( 0.333, 7.2,  3.6),
        MotorSP( 0.5,   9.8,  4.9),
        MotorSP( 0.750,13.8,  6.9),
        MotorSP( 1.0,  16.0,  8.0),
        MotorSP( 1.5,  20.0, 10.0),
        MotorSP( 2.0,  24.0, 12.0),
        MotorSP( 3.0,  34.0, 17.0),
        MotorSP( 5.0,  56.0, 28.0),
        MotorSP( 7.5,  80.0, 40.0),
        MotorSP(10.0, 100.0, 50.0)
    )

    // ── 5.  MOTOR FLA DATA  — Three Phase  (NEC Table 430.250) ─
    // Format: [hp, 208V, 230V, 460V]
    val motorThreePhase: List<MotorTP> = listOf(
        MotorTP(0.5,   2.4,  2.2,  1.1),
        MotorTP(0.75,  3.5,  3.2,  1.6),
        MotorTP(1.0,   4.6,  4.2,  2.1),
        MotorTP(1.5,   6.6,  6.0,  3.0),
        MotorTP(2.0,   7.5,  6.8,  3.4),
        MotorTP(3.0,  10.6,  9.6,  4.8),
        MotorTP(5.0,  16.7, 15.2,  7.6),
        MotorTP(7.5,  24.2, 22.0, 11.0),
        MotorTP(10.0, 30.8, 28.0, 14.0),
        MotorTP(15.0, 46.2, 42.0, 21.0),
        MotorTP(20.0, 59.4, 54.0, 27.0),
        MotorTP(25.0, 74.8, 68.0, 34.0),
        MotorTP(30.0, 88.0, 80.0, 40.0),
        MotorTP(40.0,114.0,104.0, 52.0),
        MotorTP(50.0,143.0,130.0, 65.0),
        MotorTP(60.0,169.0,154.0, 77.0),
        MotorTP(75.0,211.0,192.0, 96.0),
        MotorTP(100.0,273.0,248.0,124.0)
    )

    // ── 6.  CONDUIT OFFSET MULTIPLIERS  (common bend angles) ──
    val offsetMultipliers: List<Offset> = listOf(
        Offset(10,  6.0, 0.063),
        Offset(22,  2.6, 0.19),
        Offset(30,  2.0, 0.268),
        Offset(45,  1.4, 0.414),
        Offset(60,  1.2, 0.577)
    )

    // ── 7.  AMBIENT TEMP CORRECTION FACTORS (NEC 310.15(B)(2)(a)) ─
    //  Base temp 30°C  |  columns: 60°C, 75°C, 90°C
    //  Returns correction factor given ambient °C and insulation temp
    fun ambientCorrection(ambientC: Double, insulationTemp: Int): Double {
        // 60°C insulation
        val table60 = listOf(
            10.0 to 1.29, 15.0 to 1.22, 20.0 to 1.15, 25.0 to 1.08,
            30.0 to 1.00, 35.0 to 0.91, 40.0 to 0.82, 45.0 to 0.71,
            50.0 to 0.58, 55.0 to 0.41
        )
        // 75°C insulation
        val table75 = listOf(
            10.0 to 1.20, 15.0 to 1.15, 20.0 to 1.11, 25.0 to 1.05,
            30.0 to 1.00, 35.0 to 0.94, 40.0 to 0.88, 45.0 to 0.82,
            50.0 to 0.75, 55.0 to 0.67, 60.0 to 0.58, 65.0 to 0.47, 70.0 to 0.33
        )
        // 90°C insulation (used for any other rating)
        val table90 = listOf(
            10.0 to 1.15, 15.0 to 1.12, 20.0 to 1.08, 25.0 to 1.04,
            30.0 to 1.00, 35.0 to 0.96, 40.0 to 0.91, 45.0 to 0.87,
            50.0 to 0.82, 55.0 to 0.76, 60.0 to 0.71, 65.0 to 0.65, 70.0 to 0.58, 75.0 to 0.50,
            80.0 to 0.41, 85.0 to 0.29
        )
        // Only the exact ratings 60 and 75 get their own table. Any other value falls to the 90 °C
        // table, including 90 but also 105 or 0. All three lists are rebuilt on every call.
        val table = when (insulationTemp) {
            60   -> table60
            75   -> table75
            else -> table90
        }
        // Scans the rows in ascending temperature and returns the first whose temperature is at or
        // above the ambient, so the ambient rounds up to the next 5 °C row. For example, 32 °C
        // with 75 °C insulation stops at the 35.0 row and gives 0.94, and any ambient at or below
        // 10 °C gets the 10 °C factor.
        for ((temp, factor) in table) {
            if (ambientC <= temp) return factor
        }
        // Reached only when the ambient exceeds the table's hottest row. It returns that row's
        // factor rather than zero or null, so a 90 °C ambient on 60 °C insulation yields 0.41 from
        // the 55 °C row.
        return table.last().second
    }

    // ── 8.  UTILITY ───────────────────────────────────────────
    /** Returns the smallest standard OCPD size ≥ [atLeast], or null. */
    fun nextStandardOCPD(atLeast: Double): Int? =
        standardOCPD.firstOrNull { it >= atLeast }

    /** Returns the largest standard OCPD size ≤ [amps], or null. */
    fun standardOCPDNotExceeding(amps: Double): Int? =
        standardOCPD.lastOrNull { it <= amps }

    /** Bundling adjustment factor by number of current-carrying conductors (NEC 310.15(B)(3)(a)). */
    fun bundlingAdjustment(count: Int): Double = when {
        // Branches are tested top to bottom, so each range starts one above the previous limit. A
        // count of zero or a negative count also lands in this first branch and gives 1.00.
        count <= 3   -> 1.00
        // Four to six conductors take 0.80. For example, a count of 4 fails the first check and
        // stops here.
        count <= 6   -> 0.80
        // Seven to nine conductors take 0.70. For example, a count of 7 fails both checks above
        // and returns 0.70.
        count <= 9   -> 0.70
        // Ten through twenty conductors share one factor, so going from 9 to 10 conductors drops
        // the factor from 0.70 to 0.50.
        count <= 20  -> 0.50
        // Twenty-one through thirty conductors give 0.45.
        count <= 30  -> 0.45
        // Thirty-one through forty conductors give 0.40. Any count above 40 falls through to the
        // final 0.35, which applies however large the count gets.
        count <= 40  -> 0.40
        else         -> 0.35
    }
}
