/*
 * Assembles the inspection checklist templates handed to callers. Six fixed templates are built
 * once, and a GFCI/AFCI template is built fresh on each request from one of two item lists, chosen
 * by an edition string. templates(edition) copies the fixed list, inserts the edition-specific
 * template at index 4 and returns the new list. Both the templates property and template(id,
 * edition) go through it and default to "2023". Nothing is changed after initialization, so
 * concurrent callers each get their own list.
 */
package com.welromex.electrician

/** Code-referenced inspection checklist templates.
 *
 *  The GFCI/AFCI template is generated from the selected NEC edition so
 *  edition-specific requirements are reflected without duplicating the
 *  shared templates. */
object ChecklistData {

    /**
     * The 2023 list has 17 items: 12 GFCI locations, 4 AFCI entries and the dual-function entry.
     * Entries (11) and (12) exist only here, and entries (5) and (6) carry different text from the
     * pre-2023 list. ChecklistItemTemplate is a data class, so entries with the same text and code
     * in both lists compare equal even though each i() call creates a separate object.
     */
    private val gfci2023: List<ChecklistItemTemplate> = listOf(
        i("GFCI: Bathrooms", "210.8(A)(1)"),
        i("GFCI: Garages & accessory buildings", "210.8(A)(2)"),
        i("GFCI: Outdoors", "210.8(A)(3)"),
        i("GFCI: Crawl spaces at/below grade", "210.8(A)(4)"),
        i("GFCI: Basements — ALL areas (2023 change)", "210.8(A)(5)"),
        i("GFCI: Kitchens — ALL receptacles (2023 change)", "210.8(A)(6)"),
        i("GFCI: Within 6 ft of any sink (non-kitchen)", "210.8(A)(7)"),
        i("GFCI: Boathouses", "210.8(A)(8)"),
        i("GFCI: Within 6 ft of bathtub/shower", "210.8(A)(9)"),
        i("GFCI: Laundry areas", "210.8(A)(10)"),
        i("GFCI: Indoor damp & wet locations (2023)", "210.8(A)(11)"),
        i("GFCI: Areas with sink + food/beverage prep (2023)", "210.8(A)(12)"),
        i("AFCI: Kitchens, family/living/dining, dens", "210.12(A)"),
        i("AFCI: Bedrooms, sunrooms, rec rooms", "210.12(A)"),
        i("AFCI: Closets, hallways, laundry, finished basements", "210.12(A)"),
        i("AFCI on extensions: first outlet of new work (6 ft exc.)", "210.12(D)"),
        i("Dual-function AFCI/GFCI where both are required"),
    )

    /**
     * This list is used for every edition string except exactly "2023", so "2020", "2017", "" and
     * "2023 " with a trailing space all land here. It has 15 items: GFCI (1) through (10), then
     * the same four AFCI entries and the dual-function entry, with text identical to the 2023
     * list.
     */
    private val gfciPre2023: List<ChecklistItemTemplate> = listOf(
        i("GFCI: Bathrooms", "210.8(A)(1)"),
        i("GFCI: Garages & accessory buildings", "210.8(A)(2)"),
        i("GFCI: Outdoors", "210.8(A)(3)"),
        i("GFCI: Crawl spaces at/below grade", "210.8(A)(4)"),
        i("GFCI: Unfinished basements", "210.8(A)(5)"),
        i("GFCI: Kitchens — receptacles serving countertops", "210.8(A)(6)"),
        i("GFCI: Within 6 ft of a sink (non-kitchen)", "210.8(A)(7)"),
        i("GFCI: Boathouses", "210.8(A)(8)"),
        i("GFCI: Within 6 ft of bathtub/shower", "210.8(A)(9)"),
        i("GFCI: Laundry areas", "210.8(A)(10)"),
        i("AFCI: Kitchens, family/living/dining, dens", "210.12(A)"),
        i("AFCI: Bedrooms, sunrooms, rec rooms", "210.12(A)"),
        i("AFCI: Closets, hallways, laundry, finished basements", "210.12(A)"),
        i("AFCI on extensions: first outlet of new work (6 ft exc.)", "210.12(D)"),
        i("Dual-function AFCI/GFCI where both are required"),
    )

    /**
     * Omitting the code leaves an empty string, so a row's code is never null. Rows without a
     * section reference, such as the dual-function entry, carry "" instead.
     */
    private fun i(text: String, code: String = "") = ChecklistItemTemplate(text, code)

    /** @param edition NEC edition; "2023" selects the 2023 list, anything else the pre-2023 list. */
    private fun gfciAfci(edition: String) = ChecklistTemplate(
        id = "gfci_afci",
        title = "GFCI & AFCI Locations",
        subtitle = "NEC $edition required-protection map",
        icon = "shield",
        items = if (edition == "2023") gfci2023 else gfciPre2023,
    )

    /**
     * These are the six templates whose items do not depend on the edition, in display order:
     * service, roughin, final, grounding, safety, panel. Index 4 is "safety", so the insert in
     * templates() places gfci_afci between grounding and safety. Each code string is free text
     * that may list several sections separated by commas or cite 70E, OSHA or NFPA 72. Nothing
     * here parses it.
     */
    private val invariantTemplates: List<ChecklistTemplate> = listOf(
        ChecklistTemplate(
            id = "service",
            title = "Service / Panel Upgrade",
            subtitle = "Residential service installation & panel change",
            icon = "home",
            items = listOf(
                i("Service conductors sized for the calculated load", "220, 230.42"),
                i("Service cable/raceway secured and protected from damage", "230.50"),
                i("Weatherhead above point of attachment; drip loops formed", "230.54"),
                i("Service drop/lateral clearances met (roof, grade, windows)", "230.24"),
                i("Service disconnect rated >= load; max 6-disconnect / single-main rule", "230.71"),
                i("Outdoor emergency disconnect for 1- & 2-family, labeled", "230.85"),
                i("Service disconnect marked as service disconnect", "230.70(B)"),
                i("Meter socket rated & at utility-approved height"),
                i("Enclosures NEMA-rated for location (3R outdoors)", "110.28, 312"),
                i("Unused openings/knockouts closed; cables clamped", "110.12, 300.15"),
                i("GEC connected to all present electrodes (rods, water pipe, Ufer)", "250.50, 250.52"),
                i("Metal underground water pipe supplemented by another electrode", "250.53(D)(2)"),
                i("Two rods 6 ft apart unless single rod tests <=25 ohm", "250.53(A)"),
                i("GEC sized per table to the electrode", "250.66"),
                i("Main bonding jumper installed at service", "250.24(B), 250.28"),
                i("Neutral bonded to enclosure only at service; isolated downstream", "250.24(A)(5)"),
                i("Metal water pipe & structural steel bonded", "250.104"),
                i("Intersystem bonding termination provided", "250.94"),
                i("Working clearance: 3 ft deep, 30 in wide, 6.5 ft high, clear", "110.26"),
                i("Not in clothes closet or bathroom", "240.24(D),(E)"),
                i("Circuit directory complete, legible, specific", "408.4(A)"),
                i("Available fault current field-marked with date", "110.24"),
                i("Arc-flash & disconnect labels present", "110.16, 110.22"),
            ),
        ),
        ChecklistTemplate(
            id = "roughin",
            title = "Rough-In Inspection",
            subtitle = "Before walls close — boxes, cable, protection",
            icon = "grid",
            items = listOf(
                i("Boxes secured/supported; set to finish-surface depth", "314.20, 314.23"),
                i("Box fill calculated — not exceeded", "314.16"),
                i("Boxes accessible; no buried junction boxes", "314.29"),
                i("NM cable stapled within 12 in of box & every 4.5 ft", "334.30"),
                i("Cables protected through framing; no sharp bends", "300.4, 334.24"),
                i("Cable bundling/derating considered where applicable", "310.15(C)"),
                i("Holes >=1.25 in from edge, else steel nail plate", "300.4(A)(1)"),
                i("Notches protected with steel plate", "300.4(A)(2)"),
                i("Cables bushed/grommeted through metal studs", "300.4(B)"),
                i("EGC present and made up in every box", "250.118, 250.148"),
                i("Grounding pigtails/connections to metal boxes", "250.148"),
                i("MWBC neutrals handle-tied / correct conductor counts", "210.4"),
                i("Required wall/receptacle spacing roughed (12 ft rule)", "210.52"),
                i("Penetrations of fire-rated assemblies firestopped", "300.21"),
            ),
        ),
        ChecklistTemplate(
            id = "final",
            title = "Final / Trim-Out",
            subtitle = "Devices, GFCI/AFCI, fixtures, testing",
            icon = "check",
            items = listOf(
                i("All receptacles/switches installed, tight, correct polarity", "110.3(B), 406"),
                i("Tamper-resistant receptacles in dwellings", "406.12"),
                i("Weather-resistant + in-use covers outdoors", "406.9"),
                i("No reversed polarity, open ground, or open neutral (test)"),
                i("GFCI installed in all required locations; test/reset works", "210.8"),
                i("AFCI on all required circuits; test works", "210.12"),
                i("GFCI/AFCI breakers & faceplates labeled"),
                i("All cover plates/blanks installed; no open boxes", "406.6, 314.25"),
                i("Luminaires supported; fan boxes listed for fans", "314.27"),
                i("Recessed cans IC-rated where in insulation; clearances", "410.116"),
                i("Smoke/CO alarms installed, interconnected, powered", "NFPA 72"),
                i("Panel directory finalized & accurate", "408.4(A)"),
                i("Working clearance at panel maintained (nothing stored)", "110.26"),
            ),
        ),
        ChecklistTemplate(
            id = "grounding",
            title = "Grounding & Bonding",
            subtitle = "Electrode system, jumpers, separation",
            icon = "grounding",
            items = listOf(
                i("All present electrodes bonded into one system", "250.50"),
                i("Rod/pipe/plate electrodes meet 8 ft / depth specs", "250.52, 250.53"),
                i("Supplemental electrode where required", "250.53"),
                i("Concrete-encased (Ufer) used where available in new work", "250.52(A)(3)"),
                i("GEC sized per Table 250.66 to the electrode served", "250.66"),
                i("<= #6 Cu to rod may run unprotected; larger protected", "250.64(B)"),
                i("Listed connectors/clamps; accessible or buried-rated", "250.68, 250.70"),
                i("No splices except irreversible/listed means", "250.64(C)"),
                i("Main bonding jumper at service", "250.28"),
                i("System bonding jumper at separately derived systems", "250.30"),
                i("Equipment bonding jumpers sized per Table 250.122", "250.102"),
                i("Bonding around concentric/eccentric knockouts", "250.92(B), 250.97"),
                i("Intersystem bonding termination (>=3 terminals) provided", "250.94"),
                i("Neutral/ground bonded only at service; isolated in subpanels", "250.24, 408.40"),
                i("4-wire feeders to detached structures (no re-bond)", "250.32"),
            ),
        ),
        ChecklistTemplate(
            id = "safety",
            title = "Safety / LOTO",
            subtitle = "Establish an electrically safe work condition",
            icon = "warning",
            items = listOf(
                i("Apply hierarchy of controls — de-energize first", "70E 110.5(H)"),
                i("Identify all energy sources; interrupt load & open disconnects", "70E 120.5"),
                i("Visually verify blades open / racked out where possible"),
                i("Apply your own lock AND tag to each source", "70E 120, OSHA 1910.147"),
                i("Release stored energy (capacitors, springs)"),
                i("Test tester on known-live, test conductors dead, re-test (live-dead-live)", "70E 120.5"),
                i("Ground where induced/stored voltage possible"),
                i("Voltage-rated insulating gloves + leather protectors, inspected"),
                i("Rated CAT III/IV meter & insulated tools"),
                i("Correct arc-flash PPE for the category (4/8/25/40 cal)", "70E 130.5"),
                i(">40 cal/cm2 — do NOT work energized; de-energize"),
                i("Maintain approach boundaries; qualified persons only", "70E 130.4"),
                i("GFCI on all temp power / tools", "590.6"),
            ),
        ),
        ChecklistTemplate(
            id = "panel",
            title = "Panel / Load Center",
            subtitle = "Mounting, terminations, dead-front, labeling",
            icon = "panel",
            items = listOf(
                i("Panel rated for load & location (NEMA 1 / 3R)", "110.28, 408.37"),
                i("Working clearance maintained; not in bath/closet", "110.26, 240.24"),
                i("Mounted plumb & secure; unused openings closed", "110.12(A), 408.7"),
                i("Breakers/conductors listed & compatible with panel", "110.3(B), 408.36"),
                i("Terminations torqued to manufacturer spec (mark)", "110.14(D)"),
                i("One conductor per terminal unless listed for more", "110.14"),
                i("Conductor ampacity matched to OCPD", "240.4, 310.16"),
                i("MBJ at service only; neutral/ground isolated in subpanel", "408.40, 250.24"),
                i("One neutral per terminal; grounds & neutrals not shared", "408.41"),
                i("Conductors dressed; bending space adequate", "312.6"),
                i("MWBC handle ties / 2-pole as required", "210.4(B)"),
                i("Dead-front installed; no exposed live parts", "408.38"),
                i("Directory complete, specific, legible", "408.4(A)"),
                i("Available-fault-current marking; series-rating label if applicable", "110.24, 110.22(C)"),
            ),
        ),
    )

    /**
     * Each call builds a new list, and the result always holds 7 templates. For example,
     * templates("2020") gives service, roughin, final, grounding, then gfci_afci with the 15
     * pre-2023 items and subtitle "NEC 2020 required-protection map", then safety and panel.
     */
    fun templates(edition: String): List<ChecklistTemplate> {
        // Copying first leaves the shared invariantTemplates list at its six entries no matter how
        // often this runs, so every call starts from the same base.
        val list = invariantTemplates.toMutableList()
        // The position is an index, not an id, so reordering or removing entries in
        // invariantTemplates moves where GFCI/AFCI appears. With fewer than four fixed templates,
        // add(4, …) would throw IndexOutOfBoundsException.
        list.add(4, gfciAfci(edition)) // GFCI/AFCI becomes the 5th template.
        return list
    }

    /**
     * A custom getter runs on every read, so each access rebuilds the seven-template list and a
     * new GFCI/AFCI template. This property can never select the pre-2023 items.
     */
    val templates: List<ChecklistTemplate> get() = templates("2023")

    /**
     * This is a linear search over a freshly built seven-entry list, and it returns null when no
     * id matches. The edition only changes the result for "gfci_afci". For example,
     * template("gfci_afci", "2017") returns the pre-2023 items with subtitle "NEC 2017
     * required-protection map", while template("panel", "2017") equals template("panel"). The ids
     * in the shown lists are unique, so returning the first match is unambiguous.
     */
    fun template(id: String, edition: String = "2023"): ChecklistTemplate? =
        templates(edition).find { it.id == id }
}
