/*
 * Holds a fixed in-memory table of NEC edition adoption and electrician licensing details for each
 * US state and DC, along with a disclaimer string, the list of selectable editions and a tiered
 * career path. All values are constants built when the object is first used, and no code here
 * changes them. editionDefaultForState finds a row in `all` by abbreviation and reduces its stored
 * edition to one of the strings in `editions`, so a caller can preselect an edition. Rows that are
 * not in that list, such as "Local" or an older year, are mapped to a listed value before they are
 * returned.
 */
package com.welromex.electrician

/**
 * NEC adoption by jurisdiction + licensing.
 * Dates/tiers change — always verify with the AHJ before relying on this.
 */
object StateData {

    /** The honest caveat: state ≠ city. AHJ may differ. NEC 2026 not yet adopted anywhere. */
    const val disclaimer =
        "NEC adoption and licensing vary by jurisdiction and change often. Many cities/counties " +
        "(the Authority Having Jurisdiction) adopt a newer or older edition or add local amendments, " +
        "so always confirm the enforced edition and license requirements with your local AHJ and state " +
        "board before relying on this. Snapshot: mid-2026 — no state has yet formally adopted the 2026 NEC."

    /**
     * Oldest to newest, and each value editionDefaultForState can return appears here: its three
     * branches give "2023", a stored edition already checked to be one of these three strings, or
     * "2017". The stored values "Local" and "2008" in `all` are not listed, so a picker built from
     * this list can only show one of these three.
     */
    val editions = listOf("2017", "2020", "2023")

    // Default NEC edition for a state; unknown states and "Local" resolve to 2023.
    fun editionDefaultForState(abbr: String): String {
        // The lookup is a linear, case-sensitive match on `abbr` over all 51 rows. The
        // abbreviations in `all` are unique, so the first match is the only one. An abbreviation
        // that is not in the table, or one in lowercase such as "tn", returns "2023" at once and
        // never reaches the `when`. An empty string also returns "2023", because no row has an
        // empty `abbr`.
        val s = all.firstOrNull { it.abbr == abbr } ?: return "2023"
        // The `necEdition` values in `all` are "2017", "2020", "2023", "Local" and "2008". Worked
        // examples: "TN" stores "2017" and returns it unchanged. "AZ" stores "Local" and returns
        // "2023". "IN" stores "2008", which is the only value that reaches `else`, so it returns
        // "2017". Any new edition string added to the table that is not listed in the first branch
        // will also fall to "2017" unless this `when` is extended.
        return when (s.necEdition) {
            "2017", "2020", "2023" -> s.necEdition
            "Local" -> "2023"        // no statewide mandate; default to the newest edition
            else -> "2017"           // older adoptions (e.g. 2008) → 2017
        }
    }

    /**
     * Holds 51 rows, one for each state plus DC, sorted by state name with DC last. StateCode
     * takes its arguments by position: state, abbr, necEdition, effective, notes, authority,
     * licenseTiers. All seven are Strings, so swapping two of them still compiles but mixes up the
     * data. `effective`, `notes`, `authority` and `licenseTiers` are free text that nothing here
     * parses. `isCurrent` is true only for rows whose necEdition is exactly "2023". "Local" rows
     * therefore count as not current, even though editionDefaultForState maps them to "2023".
     */
    val all: List<StateCode> = listOf(
        StateCode("Alabama", "AL", "2020", "State buildings; local for private work",
            "No mandatory statewide electrical code for private construction — counties/cities adopt locally.",
            "Alabama Electrical Contractors Board", "Journeyman, Electrical Contractor"),
        StateCode("Alaska", "AK", "2020", "Statewide",
            "Administered by the Dept. of Labor & Workforce Development.", "AK Dept. of Labor & Workforce Development",
            "Electrical Administrator (+ journeyman cert.)"),
        StateCode("Arizona", "AZ", "Local", "Varies by jurisdiction",
            "No statewide code — each county/city chooses its edition (many on 2017).", "AZ Registrar of Contractors",
            "C-11 Electrical (contractor)"),
        StateCode("Arkansas", "AR", "2020", "Statewide",
            "Administered by the AR Board of Electrical Examiners.", "AR State Board of Electrical Examiners",
            "Apprentice, Journeyman, Master"),
        StateCode("California", "CA", "2023", "Jan 1, 2026 (2025 CEC, Title 24 Pt. 3)",
            "Adopted as the California Electrical Code with state amendments (solar/ESS focus).",
            "Contractors State License Board (C-10) + DIR", "Certified electrician, C-10 Contractor"),
        StateCode("Colorado", "CO", "2023", "Aug 1, 2023",
            "Statewide; local jurisdictions may need lead time.", "CO State Electrical Board (DORA)",
            "Apprentice, Journeyman, Master, Contractor"),
        StateCode("Connecticut", "CT", "2020", "Oct 1, 2022 (2022 State Building Code)",
            "Applied via the state building code with CT amendments.", "CT Dept. of Consumer Protection",
            "Apprentice, Journeyperson (E-2), Contractor (E-1)"),
        StateCode("Delaware", "DE", "2020", "Statewide",
            "Administered by the Board of Electrical Examiners.", "DE Div. of Professional Regulation",
            "Apprentice, Journeyperson, Master, Residential"),
        StateCode("Florida", "FL", "2020", "Dec 31, 2023 (8th Ed. FBC, Ch. 27)",
            "Applied via the Florida Building Code.", "FL Electrical Contractors' Licensing Board (DBPR)",
            "Certified vs. Registered Contractor"),
        StateCode("Georgia", "GA", "2023", "Jan 1, 2025",
            "Statewide.", "GA Construction Industry Licensing Board", "Electrical Contractor (Class I / II)"),
        StateCode("Hawaii", "HI", "2023", "State code eff. Sept 1, 2024",
            "Counties adopt within 2 yrs; interim county code until then.", "HI Board of Electricians & Plumbers (DCCA)",
            "Apprentice, Journey Worker, Industrial, Supervising"),
        StateCode("Idaho", "ID", "2023", "Full enforcement Jan 1, 2025",
            "Authority moved to the Division of Occupational & Professional Licenses.",
            "ID Division of Occupational & Professional Licenses", "Apprentice, Journeyman, Master, Contractor"),
        StateCode("Illinois", "IL", "Local", "Varies by jurisdiction",
            "No statewide code or state electrician license; Chicago has its own code.", "Local municipalities", "Set locally"),
        StateCode("Indiana", "IN", "2008", "In effect since June 2, 2009",
            "Long-outdated base; a 2023-based replacement was in rulemaking in 2025 — verify.", "Local municipalities", "Set locally"),
        StateCode("Iowa", "IA", "2023", "~2024",
            "Statewide via the Electrical Examining Board.", "IA Dept. of Public Safety – Electrical Examining Board",
            "Apprentice, Journeyman, Master, Contractor, Residential"),
        StateCode("Kansas", "KS", "Local", "Varies (home-rule)",
            "No mandatory statewide code; 2008 only for state-owned buildings. Cities/counties adopt their own.", "Local municipalities", "Set locally"),
        StateCode("Kentucky", "KY", "2023", "~2024",
            "Statewide via the Dept. of Housing, Buildings & Construction.", "KY DHBC – Electrical Licensing",
            "Apprentice, Journeyman, Master, Contractor"),
        StateCode("Louisiana", "LA", "2020", "~2021",
            "State Fire Marshal adopts the NEC; LSLBC handles contractor licensing.", "LA State Licensing Board for Contractors",
            "Master, Electrical Contractor"),
        StateCode("Maine", "ME", "2023", "~2024",
            "Statewide via the Electricians' Examining Board.", "ME Electricians' Examining Board",
            "Apprentice, Journeyman, Master"),
        StateCode("Maryland", "MD", "2023", "Adopted eff. Aug 1, 2023",
            "State sets the minimum; counties enforce and may add local codes/registration.", "MD State Board of Electricians (Dept. of Labor)",
            "Apprentice, Journeyman (local), Master (state)"),
        StateCode("Massachusetts", "MA", "2023", "Feb 17, 2023 (527 CMR 12)",
            "MA amendments via 527 CMR.", "MA Board of State Examiners of Electricians",
            "Apprentice, Journeyman, Master, Contractor"),
        StateCode("Michigan", "MI", "2023", "Mar 12, 2024",
            "Commercial vs. 1-2 family residential split possible.", "MI Dept. of Licensing & Regulatory Affairs (LARA)",
            "Apprentice, Journeyman, Master, Contractor"),
        StateCode("Minnesota", "MN", "2023", "Jul 1, 2023",
            "Statewide.", "MN Board of Electricity (DLI)", "Apprentice, Journeyman, Master, Contractor"),
        StateCode("Mississippi", "MS", "2020", "State buildings; local for general work",
            "No broad mandatory statewide electrical code; localities adopt.", "MS State Board of Contractors",
            "Commercial Contractor, Residential Contractor"),
        StateCode("Missouri", "MO", "Local", "Varies by jurisdiction",
            "Cities/counties adopt; varies widely. Limited state role.", "Local municipalities", "Set locally"),
        StateCode("Montana", "MT", "2023", "Apr 26, 2024",
            "MT amendments; certified locals may amend.", "MT State Electrical Board",
            "Apprentice, Journeyman, Master, Contractor, Residential"),
        StateCode("Nebraska", "NE", "2023", "~2023",
            "Statewide via the State Electrical Division.", "NE State Electrical Division",
            "Apprentice, Journeyman, Master, Contractor"),
        StateCode("Nevada", "NV", "Local", "Varies (most on 2017)",
            "Regional bodies adopt; NEC 2017 widely enforced.", "NV State Contractors Board", "C-2 Electrical Contractor"),
        StateCode("New Hampshire", "NH", "2020", "~2021",
            "Statewide via the Electricians' Board.", "NH Electricians' Licensing Board",
            "Apprentice, Journeyman, Master"),
        StateCode("New Jersey", "NJ", "2020", "Sep 6, 2022 (UCC, NJAC 5:23)",
            "Uniform statewide — local amendments not permitted.", "NJ Board of Examiners of Electrical Contractors",
            "Electrical Contractor"),
        StateCode("New Mexico", "NM", "2020", "Statewide",
            "Administered by the Electrical Bureau.", "NM Construction Industries Div. – Electrical Bureau",
            "Apprentice, Journeyman, Electrical Contractor"),
        StateCode("New York", "NY", "2023", "Statewide ~Jan 1, 2026 (NYC = 2020)",
            "NYC maintains its own 2020-based electrical code with amendments.", "Local municipalities (NYC DOB in NYC)",
            "Set locally / NYC master & special electrician"),
        StateCode("North Carolina", "NC", "2020", "2023 adopted but delayed",
            "2020 still enforced; the 2023 code's effective date was indefinitely delayed.", "NC State Board of Examiners of Electrical Contractors",
            "Limited, Intermediate, Unlimited"),
        StateCode("North Dakota", "ND", "2023", "~2023",
            "Statewide via the State Electrical Board.", "ND State Electrical Board",
            "Apprentice, Journeyman, Master, Class B, Power Limited"),
        StateCode("Ohio", "OH", "2023", "Commercial Mar 1, 2024; residential Apr 15, 2024",
            "Different effective dates by occupancy.", "OH Construction Industry Licensing Board",
            "Electrical Contractor (journeyman often local)"),
        StateCode("Oklahoma", "OK", "2023", "~2023",
            "Statewide via the Construction Industries Board.", "OK Construction Industries Board",
            "Apprentice, Journeyman, Contractor"),
        StateCode("Oregon", "OR", "2023", "Oct 1, 2023 (OESC)",
            "OR amendments; 2026 OESC anticipated ~Oct 1, 2026.", "OR Building Codes Division",
            "Apprentice, Journeyman, General/Limited, Supervising"),
        StateCode("Pennsylvania", "PA", "2020", "Jul 13, 2025 (UCC)",
            "Recently upgraded 2017 to 2020; many trackers still show 2017.", "Local municipalities", "Set locally"),
        StateCode("Rhode Island", "RI", "2020", "~2022",
            "Statewide via the Dept. of Labor & Training.", "RI Dept. of Labor & Training",
            "Apprentice, Journeyperson (B), Contractor (A)"),
        StateCode("South Carolina", "SC", "2020", "~2022",
            "Statewide.", "SC Contractor's Licensing Board (LLR)", "Residential / Commercial Electrical Contractor"),
        StateCode("South Dakota", "SD", "2023", "~2023",
            "Statewide via the State Electrical Commission.", "SD State Electrical Commission",
            "Apprentice, Journeyman, Contractor"),
        StateCode("Tennessee", "TN", "2017", "Oct 1, 2018",
            "Statewide; some locals do their own plan review.", "TN Board for Licensing Contractors",
            "Limited Licensed Electrician (LLE), Electrical Contractor"),
        StateCode("Texas", "TX", "2023", "Sep 1, 2023",
            "Statewide minimum; municipalities may add amendments.", "TX Dept. of Licensing & Regulation (TDLR)",
            "Apprentice, Journeyman, Master, Electrical Contractor"),
        StateCode("Utah", "UT", "2023", "Eff. Jan 1, 2026",
            "UT amendments (e.g., 210.8 edits); residential was 2020 in transition.", "UT Div. of Professional Licensing",
            "Apprentice, Journeyman, Master, Residential, Contractor"),
        StateCode("Vermont", "VT", "2020", "Apr 15, 2022",
            "VT AFCI/GFCI amendments.", "VT Electricians' Licensing Board", "Apprentice, Journeyman, Master"),
        StateCode("Virginia", "VA", "2020", "Jan 18, 2024 (USBC)",
            "Applied via the Uniform Statewide Building Code.", "VA Board for Contractors (DPOR)",
            "Apprentice, Journeyman, Master"),
        StateCode("Washington", "WA", "2023", "Apr 1, 2024",
            "WA amendments; targeting 2026 NEC by Dec 31, 2026.", "WA Dept. of Labor & Industries",
            "Trainee, Journeyman (01), Specialty, Contractor"),
        StateCode("West Virginia", "WV", "2023", "Transitioning (~2025-2026)",
            "Exams 2023-based as of Jan 1, 2026; confirm the formal adoption ordinance.", "WV State Fire Marshal – Regulatory & Licensing Div.",
            "Apprentice, Journeyman, Master, Contractor"),
        StateCode("Wisconsin", "WI", "2017", "Comm. 2018; res. 2020",
            "2023 update under review, not yet adopted.", "WI Dept. of Safety & Professional Services (DSPS)",
            "Registered Electrician, Journeyman, Master"),
        StateCode("Wyoming", "WY", "2023", "~2023",
            "Early mover — scheduled to move to 2026 NEC by ~July 2026.", "WY Dept. of Fire Prevention & Electrical Safety",
            "Apprentice, Journeyman, Master, Contractor"),
        StateCode("Washington DC", "DC", "2017", "~2020 (DC Electrical Code)",
            "DC runs ~1 cycle behind (based on NFPA 70-2014).", "DC Dept. of Licensing & Consumer Protection (DLCP)",
            "Apprentice, Journeyman, Master")
    )

    // Rough career path: tier name to description.
    val careerPath: List<Pair<String, String>> = listOf(
        "Apprentice" to "Entry level under a licensed journeyman/master. Usually requires registration (often a DOL-approved apprenticeship), no exam. ~4 years combining on-the-job training with ~144 classroom hours/year.",
        "Journeyman" to "Works largely independently. Typically ~8,000 hours (~4 years) of documented experience plus classroom hours, then a journeyman exam (NEC + theory + calculations). ~37 of 51 jurisdictions require the exam (Hawaii ~10,000 hrs).",
        "Master Electrician" to "Highest individual tier — can design systems, pull permits, and supervise. Usually ~2+ additional years as a journeyman (~12,000 total hours) plus an advanced exam covering code, theory, and business. ~35 of 51 jurisdictions issue a master license.",
        "Electrical Contractor" to "A business license to bid/contract work and pull permits. Usually requires holding (or employing) a master/qualifying individual, plus insurance/bond and a business-law exam."
    )
}
