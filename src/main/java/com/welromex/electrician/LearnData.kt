/*
 * Holds a fixed, in-memory set of sixteen reference articles and lets callers fetch them by
 * category. The three category labels and each article's category string are plain text that must
 * match exactly. Lookup is a string-equality filter, with no enum or key linking the two. Nothing
 * is loaded or modified at runtime: both lists are built once when the object is first accessed
 * and never change afterward. Callers can therefore read them in any order without setup.
 */
package com.welromex.electrician

/**
 * Built-in, read-only educational reference: fundamentals, safety/code, and
 * business topics, grouped by category.
 */
object LearnData {
    /**
     * The order here is the order of the three labels, so a caller that iterates this list and
     * passes each entry to topics(category) gets the groups in this sequence. Each label must
     * match the category argument of its articles character for character, including the ampersand
     * and spaces in "Safety & Code". Renaming only one side makes that group come back empty.
     * Eight articles use "Fundamentals", four use "Safety & Code" and four use "Business", so no
     * label is currently empty and no article falls outside these three.
     */
    val categories = listOf("Fundamentals", "Safety & Code", "Business")

    /**
     * Each entry is built positionally from a short key, a title, a category label and the article
     * body. The sixteen keys are currently unique, but nothing here checks that, so a duplicate
     * key would be accepted silently. Bodies use "\n\n" to separate paragraphs, so splitting on
     * blank lines gives one to five paragraphs per entry; the single-paragraph one is
     * estimate_contents and the five-paragraph one is career. Some bodies name other screens (the
     * Field tab, the Reference tab, the Wire Size calculator) as plain text, so renaming those
     * screens leaves this wording stale.
     */
    val topics: List<LearnTopic> = listOf(
        LearnTopic("ohms", "Ohm's Law", "Fundamentals",
            "Ohm's Law is the foundation of electrical work: V = I x R, where V is voltage (volts), I is current (amps), and R is resistance (ohms). Rearranged: I = V/R and R = V/I. Current is directly proportional to voltage and inversely proportional to resistance.\n\nPair it with power, P = V x I (watts), and you can solve almost any basic circuit. A 120V circuit drawing 10A has 12 ohms of resistance and consumes 1,200W. The \"Ohm's Law wheel\" combines both equations so any one value can be found from any other two. Every load calc, voltage-drop check, and troubleshooting decision traces back to these relationships."),
        LearnTopic("acdc", "AC vs DC", "Fundamentals",
            "Direct current (DC) flows in one constant direction at a steady voltage — batteries, solar panels, and electronics run on DC. Alternating current (AC) reverses direction periodically; in North America it cycles 60 times per second (60 Hz).\n\nThe grid uses AC because it transforms between voltages easily: step it up for low-loss transmission, then step it back down for homes. AC voltage is stated as RMS — 120V RMS actually peaks near 170V. A key safety note: DC arcs don't self-extinguish at a zero-crossing like AC, so DC switching and arc faults are more hazardous."),
        LearnTopic("phase", "Single-Phase vs Three-Phase", "Fundamentals",
            "Single-phase power uses one alternating waveform — standard for homes (120/240V from a center-tapped transformer). Three-phase uses three waveforms offset 120 degrees apart, delivering smoother, more constant power.\n\nThree-phase is the backbone of commercial/industrial systems: it transmits more power on less copper and lets motors start and run efficiently with naturally rotating torque. Common configurations: 208Y/120V (line-to-line 208V, line-to-neutral 120V) and 480Y/277V (480V for motors, 277V for commercial lighting). You can derive single-phase from three-phase, but not the reverse without a phase converter or VFD."),
        LearnTopic("series_parallel", "Series vs Parallel", "Fundamentals",
            "In a series circuit, components share one path: the same current flows through each, voltage divides among them, and resistances add (R = R1 + R2 + ...). Break any point and everything stops.\n\nIn a parallel circuit, components share the same two nodes: each gets the full source voltage, current divides among branches, and total resistance is less than the smallest branch. House wiring is parallel — every receptacle sees full 120V, and unplugging one device doesn't affect the others. Series drops voltage and limits current; parallel maintains voltage and increases total draw."),
        LearnTopic("vd", "Voltage Drop", "Fundamentals",
            "Voltage drop is the voltage \"lost\" pushing current through conductor resistance over distance — energy turned into heat in the wire instead of delivered to the load. Longer runs, smaller wire, and higher current all increase it.\n\nIt matters because low voltage at the load means motors run hot and lose torque, heaters underperform, and electronics misbehave. The NEC recommends (informational, not mandatory) keeping it under 3% on a branch circuit and 5% total. Single-phase: VD = (2 x K x I x L) / cmil, where K is about 12.9 for copper, L is one-way feet, and cmil is the conductor's circular-mil area (use root-3 for three-phase)."),
        LearnTopic("awg", "Wire Gauge (AWG)", "Fundamentals",
            "American Wire Gauge (AWG) is the US standard for conductor size, with a counterintuitive rule: smaller number = bigger wire. 14 AWG is thinner than 10 AWG; 4/0 is huge.\n\nEach step is about a 26% change in cross-sectional area, and every 3 gauges roughly doubles (or halves) the area — and correspondingly halves or doubles resistance. Above 4/0, sizing switches to kcmil. Reference points (60C / 240.4(D)): 14 AWG = 15A, 12 = 20A, 10 = 30A. Always confirm actual ampacity against Table 310.16 with the right temperature column and derating."),
        LearnTopic("breaker", "How a Breaker Works", "Fundamentals",
            "A circuit breaker is an automatic overcurrent switch with two trip mechanisms. The thermal element is a bimetallic strip that bends as it heats; a sustained mild overload warms it until it releases the latch — a deliberately slow \"inverse-time\" response that tolerates harmless surges like motor startup.\n\nThe magnetic element is an electromagnet that reacts instantly to a massive current spike (a short circuit), snapping the contacts open in a fraction of a cycle. Reset by pushing fully OFF, then ON. GFCI/AFCI breakers add electronic sensing on top of these two basic protections."),
        LearnTopic("pf", "Power Factor", "Fundamentals",
            "Power factor (PF) measures how effectively current becomes useful work, from 0 to 1. Real power (kW) does the work; reactive power (kVAR) is shuttled back and forth by inductive loads — motors, transformers, ballasts. Their combination is apparent power (kVA), and PF = kW / kVA.\n\nA purely resistive load has PF = 1.0; motor-heavy loads might run 0.7-0.85. Low PF means more current for the same real work, so conductors and transformers must be larger, and utilities often surcharge commercial customers. Correction adds capacitors to push PF toward 1.0. Residential customers are billed on kWh and generally aren't penalized."),
        LearnTopic("ground_bond", "Grounding vs Bonding", "Safety & Code",
            "These are different jobs that work together — and the most-confused topic in the trade.\n\nBonding connects all metal parts that could become energized into one continuous low-impedance path back to the source neutral. Its purpose is to give fault current a fast return route so the breaker trips quickly. Bonding is what actually clears a ground fault and keeps you safe.\n\nGrounding connects that system to the earth through electrodes (rods, ground rings, building rebar). Grounding does NOT clear faults — the earth is far too high-impedance to trip a breaker. Its real jobs are stabilizing voltage to ground and dissipating transients like lightning and surges.\n\nMemory hook: bonding clears faults (trips breakers); grounding handles lightning and voltage reference. The neutral and ground bond together at exactly one point — the main bonding jumper — and nowhere else downstream."),
        LearnTopic("gfci_afci", "GFCI vs AFCI", "Safety & Code",
            "Both are life/property safety devices that detect different hazards.\n\nA GFCI (Ground-Fault Circuit Interrupter) protects people from shock. It compares current leaving on the hot vs. returning on the neutral; if even ~5 mA leaks elsewhere — like through a person to ground — it trips in milliseconds. Required near water: kitchens, baths, garages, outdoors, basements, laundry.\n\nAn AFCI (Arc-Fault Circuit Interrupter) protects against fire. It recognizes the chaotic current signature of a dangerous arc — from damaged cords, loose terminals, or pinched cable — and trips before it ignites. Required on most habitable-room branch circuits.\n\nSimple split: GFCI = shock protection (people, water); AFCI = fire protection (arcs in wiring). Dual-function devices provide both."),
        LearnTopic("derating", "Ampacity & Derating", "Safety & Code",
            "Table 310.16 gives base ampacity, but the usable number is almost always lower. The method: (1) start at the conductor's insulation column (60/75/90C); (2) multiply by the ambient temperature correction (310.15(B)(1)); (3) multiply by the bundling adjustment for more than 3 current-carrying conductors (310.15(C)(1)).\n\nCrucially, the 90C column is only for the derating math — the final selection is capped by the terminal rating (110.14(C)): 60C for most equipment <=100A, 75C where lugs/equipment are listed 75C. And 240.4(D) caps small-conductor breakers regardless of ampacity: 14 AWG Cu -> 15A, 12 -> 20A, 10 -> 30A. The Wire Size calculator applies all of these for you."),
        LearnTopic("loto", "Lockout/Tagout & Live-Dead-Live", "Safety & Code",
            "Before touching a circuit, establish an electrically safe work condition (NFPA 70E 120.5). The single most important habit is the live-dead-live test: test your meter on a known-live source, test the conductors you'll work on to confirm they're dead, then re-test your meter on the known-live source to prove it still works.\n\nLockout/tagout: identify all energy sources, notify affected people, shut down normally, isolate (open disconnects), apply your own lock and tag to each source, release stored energy, then verify with live-dead-live. Match arc-flash PPE to the category (4 / 8 / 25 / 40 cal/cm2). Above 40 cal/cm2, do not work it energized — de-energize."),
        LearnTopic("estimating", "Estimating & Pricing", "Business",
            "Most shops price one of three ways. Time & Materials (bill actual hours x rate + materials + markup) suits troubleshooting and unknown scope. Flat rate (pre-priced tasks or a fixed quote) protects margin on standard work like outlet adds, breaker swaps, and EV chargers. Hybrid — flat rate for known tasks, T&M for surprises — is the most common.\n\nTypical 2025-26 US ranges (adjust for your market): billed labor ~$50-$130/hr; service-call/trip fee $40-$100 (or $100-$200 including the first hour); material markup commonly 15-50% (higher on cheap consumables); overhead ~13-20% of sales. A healthy \"thirds\" rule: ~1/3 labor, 1/3 materials, 1/3 overhead + profit. Build estimates with the line-item builder in the Field tab."),
        LearnTopic("estimate_contents", "What a Pro Estimate Contains", "Business",
            "A professional estimate protects you and builds trust. Include: company name, license #, contact, and insurance/bond statement; customer name, job-site address, date, estimate # and expiration; a plain-language scope of work; line-item or grouped pricing (labor, materials, permits); exclusions (drywall repair, painting, owner-supplied fixtures); allowances for owner-selected items; assumptions (existing service adequate, walls accessible); who pulls/pays for permits; payment terms and deposit schedule; a change-order policy (surprises priced T&M); warranty (e.g., 1-yr workmanship); a code-compliance statement; timeline; and signature/acceptance lines."),
        LearnTopic("photos", "Photo Documentation", "Business",
            "Photos protect you and speed inspections. Shoot a wide context shot AND a close-up for detail, well-lit and in focus.\n\nBefore: existing panel (door open, with directory), service entrance/meter/grounding, problem areas and code violations, and pre-existing damage around the work zone. During/rough-in (gets covered by drywall): cable routing, staples/support, box mounting and fill, nail plates at drilled/notched studs, splices and grounding in boxes, and grounding-electrode connections. After/final: finished panel with a completed legible directory, dead-front and labeled breakers, installed devices and fixtures, GFCI/AFCI test verification, and the inspection green tag. Attach them to the job in the Field tab."),
        LearnTopic("career", "Apprentice to Master Path", "Business",
            "The general path (exact hours/exams vary by state — check your board):\n\nApprentice — entry level under a licensed journeyman/master. Usually registration (often a DOL-approved apprenticeship), no exam; ~4 years on-the-job plus ~144 classroom hours/year.\n\nJourneyman — works largely independently. Typically ~8,000 hours (~4 years) plus classroom hours, then a journeyman exam (NEC + theory + calculations).\n\nMaster — can design systems, pull permits, and supervise. Usually ~2+ more years as a journeyman (~12,000 total hours) plus an advanced exam.\n\nElectrical Contractor — a business license to bid/contract and pull permits; usually requires a master/qualifying individual plus insurance/bond. See the per-state details in the Reference tab."),
    )

    /**
     * Returns a new list holding only the entries whose category equals the argument exactly,
     * case-sensitive and without trimming, in declaration order. For example, topics("Safety &
     * Code") yields ground_bond, gfci_afci, derating and loto in that order. Both topics("safety &
     * code") and any unknown label yield an empty list rather than throwing. Inside the body,
     * topics refers to the property above, not this function, because it is used without an
     * argument. Each call scans all sixteen entries again.
     */
    fun topics(category: String) = topics.filter { it.category == category }
}
