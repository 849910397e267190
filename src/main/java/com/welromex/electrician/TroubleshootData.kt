/*
 * Holds a fixed, in-memory catalog of fourteen residential electrical problems as `TroubleProblem`
 * values. Each entry pairs a one-line summary with a list of likely causes and an ordered list of
 * diagnostic steps. Four entries set a `hazard` warning: hot_outlet, flicker, shocks and
 * buzz_panel. The other ten leave it at its null default, so readers of the field must handle
 * null. `icon` holds a short plain key rather than an image, and keys repeat across entries:
 * "outlet" is used three times and "lightbulb" three times.
 */
package com.welromex.electrician

/**
 * Being a Kotlin `object`, this is a single instance initialized on first access. The list below
 * is therefore built once and shared by every caller.
 */
object TroubleshootData {

 /**
  * The list is read-only and keeps the numbered order shown, 1 through 14. Each `id` is a distinct
  * string, but nothing here enforces uniqueness, so a new entry with a repeated id would not be
  * rejected. List sizes vary per entry: two_prong has one cause while dead_outlet has seven, so
  * callers cannot assume fixed lengths. Steps are written to be followed in sequence. For example,
  * dead_outlet first checks the breaker and upstream GFCI before pulling the device.
  */
 val problems: List<TroubleProblem> = listOf(
  // 1
  TroubleProblem(
   id = "breaker",
   title = "Breaker trips repeatedly",
   icon = "bolt",
   summary = "Distinguish an overload (delayed trip under load) from a short/ground fault (instant trip).",
   causes = listOf(
    "Overload — too many loads on the circuit",
    "Short circuit (hot-to-neutral/ground)",
    "Ground fault",
    "Failing breaker",
    "Loose / aluminum connection",
    "Motor inrush"),
   steps = listOf(
    "Note instant trip (short/ground) vs. delayed trip under load (overload)",
    "Unplug everything, reset, then add loads one at a time to find the culprit",
    "Inspect cords/devices for damage",
    "Measure circuit load vs. breaker rating",
    "With power off, check for hot-to-ground short with a meter",
    "Inspect breaker/lug for heat or discoloration; swap a known-good breaker if suspect")),
  // 2
  TroubleProblem(
   id = "afci_gfci_trip",
   title = "AFCI/GFCI nuisance tripping",
   icon = "shield",
   summary = "Confirm it isn't a real fault, then chase shared neutrals and neutral-ground contact.",
   causes = listOf(
    "Real arc or ground fault",
    "Shared neutral (MWBC) on AFCI/GFCI",
    "Neutral-ground contact downstream",
    "Long runs / capacitive leakage",
    "Incompatible electronics or older AFCI",
    "Pinched cable at a staple"),
   steps = listOf(
    "Press test/reset to confirm the device functions",
    "Isolate by disconnecting branch loads",
    "Verify the neutral lands only on its own breaker (no shared neutrals)",
    "Look for a neutral touching ground in boxes",
    "Check for pinched cable at staples",
    "Update to a newer dual-function breaker if a known compatibility issue")),
  // 3
  TroubleProblem(
   id = "gfci_reset",
   title = "GFCI won't reset",
   icon = "outlet",
   summary = "Most often no upstream power, line/load reversed, or a real downstream fault.",
   causes = listOf(
    "No power upstream (tripped breaker / open line)",
    "Line & load reversed at the GFCI",
    "Actual ground fault downstream",
    "Moisture in box/device",
    "End-of-life GFCI (self-test lockout)",
    "Open neutral"),
   steps = listOf(
    "Confirm line voltage at the LINE terminals",
    "Verify LINE vs. LOAD wiring",
    "Disconnect LOAD wires — if it resets, the fault is downstream",
    "Check for moisture (outdoor/bath)",
    "Test downstream receptacles for a ground fault",
    "Replace the GFCI if it won't latch with the load removed")),
  // 4
  TroubleProblem(
   id = "dead_outlet",
   title = "Dead outlet",
   icon = "outlet",
   summary = "Check upstream GFCI and breaker first, then failed back-stab connections.",
   causes = listOf(
    "Tripped GFCI upstream on the same circuit",
    "Tripped breaker",
    "Failed backstabbed connection",
    "Loose wire / broken pigtail",
    "Burned terminal",
    "Switch-controlled (half-hot) outlet",
    "Open neutral"),
   steps = listOf(
    "Check the breaker and any upstream GFCI first",
    "Test for voltage hot-neutral and hot-ground",
    "Pull the device; inspect terminations for backstab failures, loose screws, scorching",
    "Trace back to the last working outlet on the circuit",
    "Check wall switches for a switched receptacle")),
  // 5
  TroubleProblem(
   id = "hot_outlet",
   title = "Hot / scorched outlet or switch",
   icon = "flame",
   summary = "A loose, high-resistance connection generating heat — a fire hazard.",
   causes = listOf(
    "Loose connection (high-resistance heating)",
    "Overloaded circuit",
    "Backstab failure",
    "Undersized wire / over-fused",
    "Failed device",
    "Aluminum wiring without proper terminations"),
   steps = listOf(
    "Inspect for melted plastic, char, or a burnt smell",
    "Check terminations and torque",
    "Verify breaker size vs. wire gauge",
    "Replace the damaged device and any heat-damaged wire",
    "Pigtail aluminum with AL-rated connectors; address overloading habits"),
   hazard = "De-energize immediately — this is an active fire hazard."),
  // 6
  TroubleProblem(
   id = "flicker",
   title = "Flickering / dimming lights",
   icon = "lightbulb",
   summary = "Whole-house flicker or brightness swings between circuits points to a loose service neutral.",
   causes = listOf(
    "Loose connection (fixture, switch, panel, or service neutral)",
    "Dimmer/LED incompatibility",
    "Large motor load on the same circuit",
    "Overloaded circuit",
    "Utility/service issue",
    "Loose bulb"),
   steps = listOf(
    "Single fixture -> bulb/socket/switch/dimmer",
    "Whole-room -> circuit or a shared device",
    "Whole-house flicker or swings between circuits -> suspect an open/loose service neutral",
    "Check panel main lugs and the neutral",
    "Confirm the dimmer is LED-rated; note correlation with appliance cycling"),
   hazard = "A loose service neutral is urgent — it can damage electronics. Address promptly."),
  // 7
  TroubleProblem(
   id = "bulb_burnout",
   title = "Frequent bulb burnout",
   icon = "lightbulb",
   summary = "House-wide fast burnout usually means overvoltage / open neutral.",
   causes = listOf(
    "Overvoltage (>125V — loose service neutral)",
    "Vibration (fans)",
    "Excessive heat / enclosed fixture",
    "Over-wattage bulb",
    "Cheap bulbs",
    "Loose socket connection",
    "Non-dimmable bulb on a dimmer"),
   steps = listOf(
    "Measure voltage at the socket (should be ~120V)",
    "Check the enclosed-fixture rating",
    "Verify bulb wattage <= fixture max",
    "Use vibration/rough-service bulbs in fans",
    "Inspect socket contacts — multiple fixtures burning out fast strongly suggests overvoltage")),
  // 8
  TroubleProblem(
   id = "shocks",
   title = "Shocks / tingles",
   icon = "bolt",
   summary = "Treat as serious — usually a missing ground, open neutral, or appliance fault.",
   causes = listOf(
    "Missing/broken equipment ground",
    "Reversed polarity",
    "Ground fault in an appliance",
    "Open neutral",
    "Improper neutral-ground bond in a subpanel",
    "Stray/objectionable current"),
   steps = listOf(
    "Use a receptacle tester + meter: check open ground, reversed polarity, neutral/ground-to-earth voltage",
    "Test the appliance frame-to-ground",
    "Verify EGC continuity",
    "Check the subpanel for an improper neutral-ground bond",
    "Add/verify GFCI protection and repair the fault — don't dismiss 'just a little' shock"),
   hazard = "Any shock indicates a real fault. Find and fix it; add GFCI protection."),
  // 9
  TroubleProblem(
   id = "mwbc",
   title = "Weird voltages / part of a circuit dead",
   icon = "voltage",
   summary = "Some lights bright, some dim, odd readings -> open neutral on a multiwire branch circuit.",
   causes = listOf(
    "Tripped breaker/GFCI on that circuit",
    "Open neutral on a multiwire branch circuit (MWBC)",
    "Loose splice in a feed-through box"),
   steps = listOf(
    "Map the circuit",
    "For MWBCs, measure for ~0V / 240V abnormalities -> open shared neutral",
    "Find the common junction box upstream; check splices/wire nuts",
    "Confirm handle-ties are present on the MWBC")),
  // 10
  TroubleProblem(
   id = "spark",
   title = "Outlet sparks when plugging in",
   icon = "sparkles",
   summary = "A small blue spark can be normal inrush; persistent sparking is not.",
   causes = listOf(
    "Normal small inrush spark",
    "Short in cord/device",
    "Loose connection",
    "Worn receptacle"),
   steps = listOf(
    "A small blue spark on plug-in can be normal",
    "Persistent sparking, sound, or scorching -> de-energize",
    "Inspect/replace the receptacle",
    "Check for a short in the cord/device and loose terminations")),
  // 11
  TroubleProblem(
   id = "buzz_panel",
   title = "Burning smell / buzzing at panel",
   icon = "warning",
   summary = "Arcing at a loose lug or a failing breaker — act immediately.",
   causes = listOf(
    "Loose lug/connection arcing",
    "Overloaded breaker",
    "Failing breaker",
    "Aluminum connection",
    "Backstab failure"),
   steps = listOf(
    "Use a thermal/IR camera if available",
    "Inspect lugs, breaker stabs, and the neutral bar for heat/char",
    "Re-torque to spec or replace the damaged breaker/lug/conductor",
    "A buzzing breaker that won't trip = replace it"),
   hazard = "De-energize the affected circuit or main before investigating."),
  // 12
  TroubleProblem(
   id = "two_prong",
   title = "Two-prong outlets / no ground",
   icon = "outlet",
   summary = "Original ungrounded wiring — three compliant options exist.",
   causes = listOf("Original ungrounded wiring (no EGC)"),
   steps = listOf(
    "Option 1: replace with another 2-prong receptacle",
    "Option 2: install GFCI (or GFCI-protect upstream) and label 'No Equipment Ground'",
    "Option 3: run a proper equipment ground",
    "Verify with a tester — don't assume an added 3-prong is actually grounded")),
  // 13
  TroubleProblem(
   id = "half_house",
   title = "Half the house dead / one leg out",
   icon = "house",
   summary = "Loss of one 120V leg — lost service leg or open main lug.",
   causes = listOf(
    "Utility outage",
    "Main breaker trip",
    "Lost service leg / open main lug",
    "Meter/service damage"),
   steps = listOf(
    "Check neighbors / utility status",
    "Measure both legs at the main (~120V each, 240V across)",
    "One leg at 0V -> service/utility/main-lug issue",
    "Heat/damage at the meter or main -> call the utility / repair",
    "Verify the main breaker and lugs")),
  // 14
  TroubleProblem(
   id = "dimmer",
   title = "Dimmer / LED buzzing or flicker",
   icon = "lightbulb",
   summary = "Almost always a compatibility or minimum-load mismatch.",
   causes = listOf(
    "Non-dimmable LED",
    "Incompatible dimmer (leading vs. trailing edge)",
    "Below the dimmer's minimum load",
    "Mixed bulb types"),
   steps = listOf(
    "Confirm the bulbs are dimmable and compatible with the dimmer model",
    "Use an LED/CFL-rated (CL) dimmer",
    "Meet the dimmer's minimum-load rating",
    "Replace mismatched bulbs so the fixture is uniform"))
 )
}
