/*
 * Holds a fixed, in-memory bank of multiple-choice questions on electrical code and theory, and
 * hands it out either whole or by topic. Every entry is built through the private helper q, which
 * forwards its arguments to the QuizQuestion constructor, and all entries sit in one read-only
 * list. Callers either read that whole list through the questions property or call
 * questions(topic) for the subset belonging to one QuizTopic, which filters the same list in
 * declaration order. Nothing here is mutable: the list is built once when the object is first used
 * and is not changed afterwards.
 */
package com.welromex.electrician

/**
 * Built-in quiz bank, filterable by topic.
 */
object QuizData {

    /**
     * Shorthand that keeps each list entry to a line or two. It forwards its seven arguments
     * positionally, so their order must match QuizQuestion's constructor; several are Strings, so
     * a swap would still compile and quietly put text in the wrong field. The data shows that
     * correct is a zero-based index into options. For example, calc_01 passes 1, and its
     * explanation names "100 A", which is options[1]; calc_09 passes 0 for "8 kW"; prot_05 passes
     * 3 for the last of four options. With four options the usable range is 0 to 3, and q does not
     * check it, so each new entry has to stay in bounds itself.
     */
    private fun q(
        id: String,
        topic: QuizTopic,
        prompt: String,
        options: List<String>,
        correct: Int,
        explanation: String,
        reference: String
    ) = QuizQuestion(id, topic, prompt, options, correct, explanation, reference)

    /**
     * A Kotlin object initializes its properties on first access, so this list is built once per
     * process. listOf returns a read-only List, so callers cannot add or remove questions through
     * it. The topic comments only group entries for readers. The QuizTopic passed to each entry,
     * not its position, decides which filter it matches. The later "extra" blocks add questions to
     * topics that already have a block, so within a topic they come after the main block; gnd_09
     * and gnd_10, for instance, follow gnd_08 even though prot_09 sits between them here. Ids are
     * a topic prefix plus a two-digit number, no two entries share one, and a new entry should
     * continue its topic's numbering.
     */
    val questions: List<QuizQuestion> = listOf(
        // ---- Calculations ----
        q("calc_01", QuizTopic.CALCULATIONS, "A continuous 80 A load requires the conductor and OCPD sized to at least?",
            listOf("80 A", "100 A", "88 A", "125 A"), 1, "Continuous loads are sized at 125%: 80 × 1.25 = 100 A.", "210.19(A) / 210.20(A)"),
        q("calc_02", QuizTopic.CALCULATIONS, "12 AWG copper THHN — the small-conductor breaker cap regardless of its 90°C ampacity?",
            listOf("15 A", "20 A", "25 A", "30 A"), 1, "240.4(D) caps 12 AWG Cu at 20 A.", "240.4(D)"),
        q("calc_03", QuizTopic.CALCULATIONS, "Maximum conduit fill for 3 or more conductors?",
            listOf("31%", "40%", "53%", "60%"), 1, "Chapter 9, Table 1: 1 wire 53%, 2 wires 31%, 3+ wires 40%.", "Ch. 9 Table 1"),
        q("calc_04", QuizTopic.CALCULATIONS, "The single-phase voltage-drop formula uses which multiplier?",
            listOf("1", "√3", "2", "3"), 2, "1Φ uses 2 (down and back); 3Φ uses √3.", "K-method"),
        q("calc_05", QuizTopic.CALCULATIONS, "General lighting load for dwellings is figured at?",
            listOf("1 VA/ft²", "3 VA/ft²", "5 VA/ft²", "180 VA/ft²"), 1, "Dwelling general lighting = 3 VA per ft².", "220.12"),
        q("calc_06", QuizTopic.CALCULATIONS, "Next standard OCPD above a calculated 46 A?",
            listOf("45 A", "50 A", "60 A", "40 A"), 1, "Next standard size in 240.6(A) above 46 A is 50 A.", "240.6(A)"),
        q("calc_07", QuizTopic.CALCULATIONS, "Three-phase kVA from line voltage and current?",
            listOf("V × I / 1000", "V × I × √3 / 1000", "V × I × 2 / 1000", "V × I × 3 / 1000"), 1,
            "3Φ apparent power = V × I × √3 ÷ 1000.", ""),
        q("calc_08", QuizTopic.CALCULATIONS, "Each strap/yoke (device) counts as how many conductor volumes in box fill?",
            listOf("1×", "2×", "Equal to grounds", "0"), 1, "A device on a yoke counts as 2× the largest conductor volume.", "314.16(B)(4)"),
        q("calc_09", QuizTopic.CALCULATIONS, "Dwelling range, one 12 kW unit — Table 220.55 Column C demand?",
            listOf("8 kW", "12 kW", "9.6 kW", "6 kW"), 0, "One range ≤12 kW = 8 kW demand (Column C).", "Table 220.55"),
        q("calc_10", QuizTopic.CALCULATIONS, "The base ambient temperature for Table 310.16 ampacities is?",
            listOf("20°C", "25°C", "30°C", "40°C"), 2, "Table 310.16 is based on 30°C (86°F) ambient.", "Table 310.16"),

        // ---- Grounding ----
        q("gnd_01", QuizTopic.GROUNDING, "What actually clears a ground fault by giving current a low-impedance return?",
            listOf("The earth/ground rod", "Bonding (the EGC path)", "Neutral-to-earth connection", "Surge arrester"), 1,
            "Bonding provides the low-impedance fault path that trips the breaker; the earth does not.", "250.4(A)(5)"),
        q("gnd_02", QuizTopic.GROUNDING, "Neutral and ground are bonded together at how many points in a service?",
            listOf("At every panel", "Exactly one (main bonding jumper)", "Never", "At each receptacle"), 1,
            "Bonded only at the service via the main bonding jumper; separated downstream.", "250.24 / 250.142"),
        q("gnd_03", QuizTopic.GROUNDING, "EGC for a 100 A circuit, copper (Table 250.122)?",
            listOf("10 AWG", "8 AWG", "6 AWG", "4 AWG"), 1, "Table 250.122: 100 A → 8 AWG copper.", "Table 250.122"),
        q("gnd_04", QuizTopic.GROUNDING, "GEC to a single ground rod need not exceed?",
            listOf("8 Cu", "6 Cu", "4 Cu", "2 Cu"), 1, "To a rod/pipe/plate, the GEC need not exceed 6 AWG copper.", "250.66(A)"),
        q("gnd_05", QuizTopic.GROUNDING, "A concrete-encased electrode (Ufer) requires at least?",
            listOf("20 ft of ½\" rebar or #4 Cu", "8 ft rod", "10 ft pipe", "6 AWG ring"), 0,
            "≥20 ft of ½\" rebar or #4 bare copper encased in the footing.", "250.52(A)(3)"),
        q("gnd_06", QuizTopic.GROUNDING, "Two ground rods are required unless a single rod has a resistance of?",
            listOf("≤5 Ω", "≤25 Ω", "≤100 Ω", "Any value"), 1, "A single rod >25 Ω must be supplemented by a second electrode.", "250.53(A)(2)"),
        q("gnd_07", QuizTopic.GROUNDING, "Where conductors are upsized for voltage drop, the EGC must be?",
            listOf("Left the same", "Increased proportionally by area", "Decreased", "Doubled"), 1,
            "EGC increased proportionally by circular-mil area.", "250.122(B)"),
        q("gnd_08", QuizTopic.GROUNDING, "At a subpanel in a separate structure (new install), neutrals and grounds must be?",
            listOf("Bonded together", "Kept separate (4-wire feeder)", "Tied to a local rod only", "Either way"), 1,
            "Run a 4-wire feeder and keep neutral isolated from ground.", "250.32"),

        // ---- Protection ----
        q("prot_01", QuizTopic.PROTECTION, "A Class A GFCI trips at a ground-fault current of about?",
            listOf("5 mA (4–6 mA)", "30 mA", "100 mA", "1 A"), 0, "Class A GFCIs trip at 4–6 mA to protect people.", "210.8"),
        q("prot_02", QuizTopic.PROTECTION, "Which device protects people from shock vs. fire from arcing?",
            listOf("GFCI = fire, AFCI = shock", "GFCI = shock, AFCI = fire", "Both shock", "Both fire"), 1,
            "GFCI = shock protection; AFCI = arc/fire protection.", ""),
        q("prot_03", QuizTopic.PROTECTION, "Is a dwelling dishwasher branch circuit required to be GFCI-protected (2023)?",
            listOf("No", "Yes", "Only if cord-connected", "Only at 240 V"), 1,
            "2023 requires GFCI for dwelling dishwashers.", "210.8(D)"),
        q("prot_04", QuizTopic.PROTECTION, "AFCI protection is generally required on dwelling branch circuits supplying?",
            listOf("Only bedrooms", "Most 120 V, 15/20 A habitable-room outlets", "Only kitchens", "240 V loads"), 1,
            "AFCI covers most 120 V 15/20 A outlets in habitable rooms.", "210.12"),
        q("prot_05", QuizTopic.PROTECTION, "GFCI is required for receptacles in all of these EXCEPT?",
            listOf("Bathrooms", "Garages", "Unfinished basements", "A bedroom reading-lamp receptacle"), 3,
            "General bedroom receptacles are AFCI, not GFCI.", "210.8(A)"),
        q("prot_06", QuizTopic.PROTECTION, "Under NEC 2023, dwelling kitchen GFCI applies to?",
            listOf("Only countertop receptacles", "ALL receptacles in the kitchen", "Only within 6 ft of the sink", "None"), 1,
            "2023 expanded kitchen GFCI to all receptacles, not just countertop.", "210.8(A)(6)"),
        q("prot_07", QuizTopic.PROTECTION, "A dual-function (DF) device provides?",
            listOf("GFCI only", "AFCI only", "Both GFCI and AFCI", "Surge only"), 2, "DF devices combine GFCI + AFCI protection.", ""),
        q("prot_08", QuizTopic.PROTECTION, "Dwelling GFCI protection now applies to receptacles rated up to?",
            listOf("125 V only", "250 V", "Only 240 V", "No limit"), 1, "2020+ extended 210.8 to 125–250 V receptacles.", "210.8(A)"),

        // ---- Services ----
        q("svc_01", QuizTopic.SERVICES, "Minimum service for a one-family dwelling?",
            listOf("60 A", "100 A", "125 A", "200 A"), 1, "Minimum is 100 A, 3-wire.", "230.79(C)"),
        q("svc_02", QuizTopic.SERVICES, "Working clearance depth in front of 120/240 V equipment (Condition 1)?",
            listOf("30 in", "36 in", "42 in", "48 in"), 1, "Condition 1 depth is 3 ft (36 in).", "110.26(A)(1)"),
        q("svc_03", QuizTopic.SERVICES, "Service-entrance conductors must have an ampacity not less than?",
            listOf("The calculated load", "50% of load", "The smallest branch", "2× the load"), 0, "Sized to the calculated load.", "230.42"),
        q("svc_04", QuizTopic.SERVICES, "Where is the main bonding jumper installed?",
            listOf("Any subpanel", "The service equipment enclosure", "The meter only", "Any junction box"), 1,
            "MBJ is installed at the service equipment.", "250.24(B)"),
        q("svc_05", QuizTopic.SERVICES, "A 10-ft feeder tap's conductors must have an ampacity at least ___ of the feeder OCPD.",
            listOf("1/10 (10%)", "1/3", "1/2", "Equal"), 0, "10-ft tap rule: tap ampacity ≥ 1/10 of the protecting OCPD.", "240.21(B)(1)"),
        q("svc_06", QuizTopic.SERVICES, "Maximum height of a disconnect operating handle above the floor/platform?",
            listOf("6 ft", "6 ft 7 in", "7 ft", "No limit"), 1, "Highest position of the handle ≤ 6 ft 7 in.", "404.8(A) / 240.24"),
        q("svc_07", QuizTopic.SERVICES, "Minimum width of working space at electrical equipment?",
            listOf("24 in", "30 in (or width of equipment)", "36 in", "12 in"), 1,
            "Width = 30 in or the width of the equipment, whichever is greater.", "110.26(A)(2)"),
        q("svc_08", QuizTopic.SERVICES, "An outdoor emergency disconnect (2023) is required for?",
            listOf("All commercial", "One- and two-family dwellings", "Only services > 400 A", "Nothing"), 1,
            "2023 requires an emergency disconnect for 1- and 2-family dwellings.", "230.85"),

        // ---- Motors ----
        q("mot_01", QuizTopic.MOTORS, "Branch-circuit conductors for a single continuous-duty motor: % of FLC?",
            listOf("100%", "115%", "125%", "150%"), 2, "Sized at 125% of table FLC.", "430.22"),
        q("mot_02", QuizTopic.MOTORS, "Motor branch-circuit conductors are sized from which value?",
            listOf("Nameplate FLA", "Table FLC (430.250)", "Locked-rotor amps", "Service factor"), 1,
            "Use the table FLC for conductors and branch OCPD.", "430.6(A)"),
        q("mot_03", QuizTopic.MOTORS, "Max inverse-time breaker for a typical motor: % of FLC (then next size up)?",
            listOf("175%", "200%", "250%", "300%"), 2, "Inverse-time breaker max 250% of FLC, then next standard size.", "Table 430.52"),
        q("mot_04", QuizTopic.MOTORS, "Overload protection is sized from?",
            listOf("Table FLC", "Nameplate FLA", "250% of FLC", "Locked-rotor"), 1, "Overloads use the nameplate FLA, not the table FLC.", "430.32"),
        q("mot_05", QuizTopic.MOTORS, "A 5 HP, 230 V, 3Φ motor table FLC?",
            listOf("13.2 A", "15.2 A", "16.7 A", "28 A"), 1, "Table 430.250: 5 HP @ 230 V = 15.2 A.", "Table 430.250"),
        q("mot_06", QuizTopic.MOTORS, "A motor disconnecting means must be rated at least ___ of FLC?",
            listOf("100%", "110%", "115%", "125%"), 2, "Motor disconnect ≥ 115% of FLC.", "430.110(A)"),
        q("mot_07", QuizTopic.MOTORS, "A feeder for several motors = sum of the FLCs + ___ of the largest motor's FLC?",
            listOf("0%", "25%", "50%", "125%"), 1, "Add 25% of the largest motor FLC to the sum of the rest.", "430.24"),

        // ---- Theory ----
        q("thy_01", QuizTopic.THEORY, "Ohm's Law: V =", listOf("I / R", "I × R", "R / I", "I² × R"), 1, "V = I × R.", ""),
        q("thy_02", QuizTopic.THEORY, "Power P =", listOf("V / I", "V × I", "I / V", "V \u2212 I"), 1, "P = V × I.", ""),
        q("thy_03", QuizTopic.THEORY, "Power factor =", listOf("kVA / kW", "kW / kVA", "kVAR / kW", "kW × kVA"), 1,
            "PF = real power ÷ apparent power = kW / kVA.", ""),
        q("thy_04", QuizTopic.THEORY, "A 120 V RMS sine wave peaks at approximately?",
            listOf("120 V", "170 V", "240 V", "85 V"), 1, "Peak = RMS × √2 ≈ 170 V.", ""),
        q("thy_05", QuizTopic.THEORY, "Resistances in series?", listOf("Add", "Reciprocals add", "Multiply", "Subtract"), 0, "Series resistances add directly.", ""),
        q("thy_06", QuizTopic.THEORY, "In a parallel circuit, total resistance is?",
            listOf("Larger than any branch", "Less than the smallest branch", "Equal to the sum", "Always zero"), 1,
            "Parallel total is always less than the smallest branch.", ""),
        q("thy_07", QuizTopic.THEORY, "A smaller AWG number means?",
            listOf("Smaller wire", "Larger wire", "Same size", "Higher resistance"), 1, "Smaller gauge number = physically larger conductor.", ""),

        // ---- extra: calculations ----
        q("calc_11", QuizTopic.CALCULATIONS, "The voltage-drop K constant for copper (ohm-cmil/ft) is about?",
            listOf("6.4", "12.9", "21.2", "17.0"), 1, "K ≈ 12.9 for copper, 21.2 for aluminum.", ""),
        q("calc_12", QuizTopic.CALCULATIONS, "On a 240 V circuit, a 7.9 V drop is about what percent?",
            listOf("1.6%", "3.3%", "5%", "7.9%"), 1, "7.9 ÷ 240 ≈ 3.3% — just over the 3% branch recommendation.", "210.19 IN"),

        // ---- extra: grounding / protection / services ----
        q("gnd_09", QuizTopic.GROUNDING, "The grounding electrode conductor (GEC) connects the system to the?",
            listOf("Neutral bus only", "Grounding electrode(s)", "Nearest receptacle", "Breaker"), 1,
            "The GEC ties the grounded system to the earth electrodes.", "250.66"),
        q("gnd_10", QuizTopic.GROUNDING, "A metal underground water-pipe electrode must contact earth for at least?",
            listOf("3 ft", "10 ft", "20 ft", "No minimum"), 1, "At least 10 ft of metal water pipe in direct earth contact.", "250.52(A)(1)"),
        q("prot_09", QuizTopic.PROTECTION, "AFCI protection is generally NOT required in a?",
            listOf("Bedroom", "Detached garage (no living space)", "Living room", "Hallway"), 1,
            "Garages are a GFCI area; AFCI applies to habitable rooms.", "210.12"),
        q("prot_10", QuizTopic.PROTECTION, "How often should occupants test GFCI/AFCI devices (typical guidance)?",
            listOf("Never", "Monthly", "Yearly", "Only at install"), 1, "Manufacturers recommend monthly test-button checks.", ""),
        q("svc_09", QuizTopic.SERVICES, "A 200 A dwelling service using the 83% rule needs copper of about?",
            listOf("#2", "1/0", "2/0", "4/0"), 2, "200 × 0.83 = 166 A → 2/0 Cu per Table 310.12.", "310.12"),
        q("svc_10", QuizTopic.SERVICES, "The two required small-appliance branch circuits serve the?",
            listOf("Kitchen / dining area", "Bathrooms", "Bedrooms", "Garage"), 0,
            "Two 20 A small-appliance circuits serve kitchen/dining counters.", "210.11(C)(1)"),

        // ---- extra: motors ----
        q("mot_08", QuizTopic.MOTORS, "Motor full-load currents for conductor/OCPD sizing come from?",
            listOf("The nameplate", "Tables 430.247–430.250", "430.6(B)", "The manufacturer only"), 1,
            "Use the NEC FLC tables (430.248/430.250), not the nameplate.", "430.6(A)"),
        q("mot_09", QuizTopic.MOTORS, "A motor overload device protects against?",
            listOf("Short circuits", "Ground faults", "Sustained overcurrent / overheating", "Lightning"), 2,
            "Overloads protect the motor from prolonged overcurrent heating.", "430.31"),

        // ---- extra: theory ----
        q("thy_08", QuizTopic.THEORY, "Doubling the voltage across a fixed resistor changes power by?",
            listOf("2×", "4×", "½×", "No change"), 1, "P = V²/R, so doubling V quadruples power.", ""),
        q("thy_09", QuizTopic.THEORY, "On a 208Y/120 V system, the line-to-neutral voltage is?",
            listOf("120 V", "208 V", "240 V", "277 V"), 0, "208Y/120: line-to-line 208 V, line-to-neutral 120 V.", "")
    )

    /**
     * Scans the whole list on every call and keeps the entries whose topic equals the argument. It
     * returns a new list in declaration order and caches nothing, so the cost grows with the size
     * of the bank. For QuizTopic.MOTORS the result is mot_01 through mot_07 from the first block,
     * then mot_08 and mot_09 from the later one. A topic with no entries gives an empty list, not
     * null. Inside the body, the bare name questions has no argument list, so it resolves to the
     * property above and not to this function, and there is no recursion.
     */
    fun questions(topic: QuizTopic): List<QuizQuestion> = questions.filter { it.topic == topic }
}
