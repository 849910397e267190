/*
 * Draws the calculators tab: a two-column grid of tiles and one screen per calculator.
 * CalculatorsHome builds its tiles from calcs and reports the chosen route through onOpen. Each
 * calculator keeps its inputs as remembered strings, or as choices from pickers and dropdowns, and
 * re-parses them on every recomposition. It calls ElectricalMath directly in the composable body,
 * so results follow each keystroke. When a required value is missing or can't be computed,
 * NoResult shows a hint in place of the result. Shared helpers turn strings into numbers and map
 * picker display names back to the ConductorMaterial and Phase enums.
 */
package com.welromex.electrician

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// ---------------------------------------------------------------------------
// Calculators tab: the tile grid and the 14 calculators. Each screen recomputes with
// ElectricalMath as its inputs change, and says so when the inputs can't give a result.
// ---------------------------------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalculatorsHome(onOpen: (String) -> Unit) {
    Scaffold(topBar = { TopAppBar(title = { Text("Calculators") }) }) { pad ->
        LazyVerticalGrid(
            GridCells.Fixed(2), Modifier.padding(pad).fillMaxSize(),
            contentPadding = PaddingValues(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Each tile is keyed by its route, so tiles keep their identity if calcs is reordered.
            // Every tile spans exactly one of the two columns.
            items(
                count = calcs.size,
                key = CalculatorsHomeItemsKeyLookup({ it.route }, calcs),
                span = CalculatorsHomeItemsSpanLookup({ GridItemSpan(1) }, calcs),
                contentType = CalculatorsHomeItemsContentTypeLookup(CalculatorsHomeItemsDefaultContentType, calcs),
            ) { CalculatorsHomeItemsContent(calcs, onOpen)(this, it) }
        }
    }
}

/**
 * Each call site remembers its own state by position. This works because every screen calls
 * field() unconditionally at its top, in a fixed order.
 */
@Composable
private fun field(init: String = ""): MutableState<String> = remember { mutableStateOf(init) }

/**
 * Leading and trailing spaces are ignored. A blank or non-numeric entry gives null, so " 12.5 "
 * gives 12.5 and "12a" gives null.
 */
private fun MutableState<String>.num(): Double? = value.trim().toDoubleOrNull()

@Composable
private fun Num(label: String, state: MutableState<String>, suffix: String = "") =
    NumberField(label, state.value, { state.value = it }, suffix)

@Composable
private fun Toggle(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The whole row handles the toggle. The Switch has a null handler, so a tap on it goes through
    // the row and is counted only once.
    Row(Modifier.fillMaxWidth().toggleable(checked, onValueChange = onChange),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(label)
        Switch(checked, null)
    }
}

/** What a screen shows in place of a result its inputs can't give. */
@Composable
private fun NoResult(text: String) {
    Text(text, color = Brand.warn, style = MaterialTheme.typography.bodyMedium)
}

/**
 * Pickers show display names, and material() and phase() map a chosen name back to its entry.
 * first() throws NoSuchElementException for a name that is not in these lists.
 */
private val materials = ConductorMaterial.entries.map { it.display }
private val phases = Phase.entries.map { it.display }
private fun material(name: String) = ConductorMaterial.entries.first { it.display == name }
private fun phase(name: String) = Phase.entries.first { it.display == name }
/**
 * Turns a limit check into the word shown in the result rows.
 */
private fun verdict(ok: Boolean) = if (ok) "OK" else "Exceeds"

@Composable
fun OhmsLawScreen(onBack: () -> Unit) {
    // Blank fields reach ohmsLaw as null, and a null result means it could not solve from the
    // values given.
    val v = field(); val i = field(); val r = field(); val p = field()
    DetailScaffold("Ohm's Law", onBack) {
        NoteText("Enter any two values.")
        Num("Voltage", v, "V"); Num("Current", i, "A"); Num("Resistance", r, "Ω"); Num("Power", p, "W")
        // Recomputed on every recomposition, so editing any field updates all four results.
        val res = ElectricalMath.ohmsLaw(v.num(), i.num(), r.num(), p.num())
        if (res == null) NoResult("Enter two of voltage, current, resistance and power.") else {
            SectionLabel("Result")
            ResultRow("Voltage", fmtNum(res.volts) + " V")
            ResultRow("Current", fmtNum(res.amps) + " A")
            ResultRow("Resistance", fmtNum(res.ohms) + " Ω")
            ResultRow("Power", fmtNum(res.watts) + " W")
        }
    }
}

@Composable
fun VoltageDropScreen(onBack: () -> Unit) {
    // Source voltage starts at 120 V and the sizing target at a 3 % drop.
    val amps = field(); val feet = field(); val volts = field("120"); val maxPct = field("3")
    var size by remember { mutableStateOf("12 AWG") }
    var mat by remember { mutableStateOf(materials[0]) }
    var ph by remember { mutableStateOf(phases[0]) }
    DetailScaffold("Voltage Drop", onBack) {
        Num("Load", amps, "A"); Num("One-way length", feet, "ft")
        Dropdown("Conductor size", NEC.conductors.map { it.name }, size) { size = it }
        SegPicker(materials, mat) { mat = it }
        SegPicker(phases, ph) { ph = it }
        Num("Source voltage", volts, "V")
        val a = amps.num(); val l = feet.num(); val sv = volts.num()
        if (a == null || l == null || sv == null) NoResult("Enter the load, the length and the source voltage.") else {
            // size always holds one of the NEC.conductors names listed by the dropdown above,
            // starting at "12 AWG".
            val r = ElectricalMath.voltageDrop(a, l, NEC.conductor(size)!!, material(mat), phase(ph), sv)
            BigResult(fmtNum(r.dropVolts), "V", "voltage drop")
            ResultRow("Drop", fmtNum(r.dropPercent) + " %")
            ResultRow("Voltage at the load", fmtNum(r.endVoltage) + " V")
            // The two verdict rows show the 3 % branch and 5 % total checks from the voltageDrop
            // result.
            ResultRow("3 % branch limit", verdict(r.withinBranchLimit))
            ResultRow("5 % total limit", verdict(r.withinTotalLimit))
            SectionLabel("Size for a maximum drop")
            Num("Maximum drop", maxPct, "%")
            // The sizing part runs only when the maximum-drop percentage parses, but it reuses the
            // load, length, material, phase and voltage from above. A null result shows "None in
            // the table".
            val m = maxPct.num()
            if (m != null) {
                val best = ElectricalMath.sizeForVoltageDrop(a, l, material(mat), phase(ph), sv, m)
                ResultRow("Smallest size", best?.name ?: "None in the table")
            }
        }
    }
}

@Composable
fun WireSizeScreen(onBack: () -> Unit) {
    // Ambient starts at 30 °C and the conductor count at 3.
    val load = field(); val ambient = field("30"); val count = field("3")
    var mat by remember { mutableStateOf(materials[0]) }
    var insul by remember { mutableStateOf("75") }
    var term by remember { mutableStateOf("75") }
    var continuous by remember { mutableStateOf(false) }
    DetailScaffold("Wire Size", onBack) {
        Num("Load", load, "A")
        SegPicker(materials, mat) { mat = it }
        SectionLabel("Insulation temperature (°C)")
        SegPicker(listOf("60", "75", "90"), insul) { insul = it }
        SectionLabel("Terminal temperature (°C)")
        SegPicker(listOf("60", "75"), term) { term = it }
        Num("Ambient", ambient, "°C"); Num("Current-carrying conductors", count)
        Toggle("Continuous load (125 %)", continuous) { continuous = it }
        // The count is parsed as a number and truncated, so "3.7" becomes 3.
        val a = load.num(); val amb = ambient.num(); val n = count.num()?.toInt()
        val r = if (a == null || amb == null || n == null) null
            else ElectricalMath.recommendWireSize(a, material(mat), insul.toInt(), term.toInt(), amb, n, continuous)
        if (r == null) NoResult(if (a == null) "Enter the load." else "No size in the table carries this load.") else {
            BigResult(r.size.name, mat, "recommended conductor")
            ResultRow("Target", fmtNum(r.targetAmps) + " A")
            ResultRow("Base ampacity", "${r.result.base} A")
            ResultRow("Ambient factor", fmtNum(r.result.ambientFactor))
            ResultRow("Bundling factor", fmtNum(r.result.bundlingFactor))
            ResultRow("Terminal limit", "${r.result.terminalLimit} A")
            ResultRow("Usable ampacity", fmtNum(r.result.usable) + " A")
        }
    }
}

@Composable
fun ConduitFillScreen(onBack: () -> Unit) {
    val sizes = NEC.conductors.map { it.name }
    // The list starts with one row of three 12 AWG. Edits replace a row with a copy so the
    // snapshot list registers the change.
    val rows = remember { mutableStateListOf(WireRow("12 AWG", 3)) }
    var type by remember { mutableStateOf(NEC.conduitTypes[0].name) }
    // Looked up again on every recomposition from the chosen type name.
    val conduit = NEC.conduitTypes.first { it.name == type }
    var trade by remember { mutableStateOf(conduit.sizes[0].label) }
    DetailScaffold("Conduit Fill", onBack) {
        SectionLabel("Conductors (THHN)")
        rows.forEachIndexed { i, row ->
            Dropdown("Wire ${i + 1} size", sizes, row.size) { rows[i] = row.copy(size = it) }
            // A zero count shows as an empty field. Input that isn't a whole number is stored as
            // 0.
            NumberField("Wire ${i + 1} count", if (row.count > 0) row.count.toString() else "",
                { rows[i] = row.copy(count = it.toIntOrNull() ?: 0) })
        }
        OutlinedButton({ rows.add(WireRow("12 AWG", 1)) }) { Text("Add wire") }
        Dropdown("Conduit type", NEC.conduitTypes.map { it.name }, type) { t ->
            type = t; trade = NEC.conduitTypes.first { it.name == t }.sizes[0].label
        }
        Dropdown("Trade size", conduit.sizes.map { it.label }, trade) { trade = it }
        // Rows add up. For example, rows of 3 and 2 conductors give a total of 5, with each row's
        // count times its THHN area added to the area.
        val total = rows.sumOf { it.count }
        // A size missing from the table contributes no area.
        val area = rows.sumOf { it.count * (NEC.conductor(it.size)?.thhnAreaIn2 ?: 0.0) }
        // Null when the chosen label isn't among the current type's sizes.
        val tradeSize = conduit.sizes.firstOrNull { it.label == trade }
        if (total <= 0 || tradeSize == null) NoResult("Enter at least one conductor.") else {
            val r = ElectricalMath.conduitFill(area, total, tradeSize)
            BigResult(fmtNum(r.fillPercent, 1), "%", "fill of $type $trade")
            ResultRow("Allowed", "${r.allowablePercent} %")
            ResultRow("Wire area", fmtNum(r.wireArea, 4) + " in²")
            ResultRow("Result", if (r.pass) "PASS" else "FAIL")
            // minConduit searches the current conduit type. A null result shows "None".
            val min = ElectricalMath.minConduit(area, total, conduit)
            ResultRow("Smallest $type that passes", min?.first?.label ?: "None")
        }
    }
}

@Composable
fun BoxFillScreen(onBack: () -> Unit) {
    // Only sizes with a box-fill volume get a count field, and counts[i] belongs to sizes[i].
    val sizes = NEC.conductors.filter { it.boxFillVolume != null }
    // One string per listed size, all starting blank.
    val counts = remember { mutableStateListOf(*Array(sizes.size) { "" }) }
    val devices = field(); val grounds = field(); val boxVol = field()
    var clamps by remember { mutableStateOf(false) }
    DetailScaffold("Box Fill", onBack) {
        SectionLabel("Conductors by size")
        sizes.forEachIndexed { i, s -> NumberField(s.name, counts[i], { counts[i] = it }) }
        Num("Devices (yokes)", devices)
        Num("Equipment grounds", grounds)
        Toggle("Internal cable clamps", clamps) { clamps = it }
        // Blank or non-numeric counts become 0. The result appears only once at least one size has
        // a count above 0.
        val pairs = sizes.mapIndexed { i, s -> s to (counts[i].trim().toIntOrNull() ?: 0) }
        if (pairs.none { it.second > 0 }) NoResult("Enter the conductors in the box.") else {
            // Device and ground counts default to 0 when blank, and are truncated to whole
            // numbers.
            val res = ElectricalMath.boxFill(pairs, devices.num()?.toInt() ?: 0, clamps, grounds.num()?.toInt() ?: 0)
            BoxFillResultCard(res, boxVol)(this)
        }
    }
}

@Composable
fun ConduitBendScreen(onBack: () -> Unit) {
    val depth = field()
    // The angle choices come from the table of offset multipliers. Each one is a whole number, so
    // angle.toInt() below parses.
    val angles = NEC.offsetMultipliers.map { it.angle.toString() }
    var angle by remember { mutableStateOf("30") }
    DetailScaffold("Offset Bend", onBack) {
        Num("Offset depth", depth, "in")
        SectionLabel("Bend angle (°)")
        SegPicker(angles, angle) { angle = it }
        val d = depth.num()
        // No result until the depth parses.
        val r = d?.let { ElectricalMath.conduitOffset(it, angle.toInt()) }
        if (r == null) NoResult("Enter the offset depth.") else ConduitBendResultCardContent(r)(this)
    }
}

@Composable
fun MotorScreen(onBack: () -> Unit) {
    // phases[1] is the starting phase, and the copper or aluminium choice starts at materials[0].
    var ph by remember { mutableStateOf(phases[1]) }
    var mat by remember { mutableStateOf(materials[0]) }
    val single = phase(ph) == Phase.SINGLE
    // The horsepower list comes from the table for the chosen phase. Each value is formatted to at
    // most 3 decimals, and that label is parsed back below.
    val hps = (if (single) NEC.motorSinglePhase.map { it.hp } else NEC.motorThreePhase.map { it.hp }).map { fmtNum(it, 3) }
    val voltages = if (single) listOf("115", "230") else listOf("208", "230", "460")
    var hp by remember { mutableStateOf("") }
    var volts by remember { mutableStateOf("") }
    DetailScaffold("Motor", onBack) {
        // Switching phase clears the voltage, because the two phases offer different voltage
        // lists. The horsepower label is kept.
        SegPicker(phases, ph) { ph = it; volts = "" }
        Dropdown("Horsepower", hps, hp) { hp = it }
        SegPicker(voltages, volts) { volts = it }
        SegPicker(materials, mat) { mat = it }
        val h = hp.toDoubleOrNull(); val v = volts.toIntOrNull()
        val r = if (h == null || v == null) null else ElectricalMath.motor(h, v, phase(ph), material(mat))
        // With both picks parsed, a null result means the tables hold no value for that horsepower
        // and voltage, and the message names them.
        if (r == null) NoResult(if (h == null || v == null) "Pick the horsepower and voltage." else "No table value for $hp hp at $volts V.") else {
            BigResult(fmtNum(r.flc, 1), "A", "full-load current (430.248 / 430.250)")
            ResultRow("Conductor amps (125 %)", fmtNum(r.conductorAmps) + " A")
            ResultRow("Conductor size", r.recommendedConductor?.name ?: "None in the table")
            ResultRow("Max inverse-time breaker", r.maxInverseTimeBreaker?.let { "$it A" } ?: "None")
        }
    }
}

@Composable
fun OcpdScreen(onBack: () -> Unit) {
    val load = field()
    var continuous by remember { mutableStateOf(false) }
    DetailScaffold("OCPD Size", onBack) {
        Num("Load", load, "A")
        Toggle("Continuous load (125 %)", continuous) { continuous = it }
        val a = load.num()
        // A null size with a parsed load means the load is above the largest standard size.
        val size = a?.let { ElectricalMath.ocpd(it, continuous) }
        if (size == null) NoResult(if (a == null) "Enter the load." else "Above the largest standard size.")
        else BigResult("$size", "A", "next standard size (240.6(A))")
    }
}

@Composable
fun TransformerScreen(onBack: () -> Unit) {
    // The primary starts at 480 V and the secondary at 208 V.
    val kva = field(); val pri = field("480"); val sec = field("208")
    var ph by remember { mutableStateOf(phases[1]) }
    DetailScaffold("Transformer", onBack) {
        Num("Rating", kva, "kVA"); Num("Primary", pri, "V"); Num("Secondary", sec, "V")
        SegPicker(phases, ph) { ph = it }
        val k = kva.num(); val p = pri.num(); val s = sec.num()
        if (k == null || p == null || s == null) NoResult("Enter the kVA and both voltages.") else {
            val r = ElectricalMath.transformer(k, p, s, phase(ph))
            ResultRow("Primary current", fmtNum(r.primaryAmps, 1) + " A")
            ResultRow("Secondary current", fmtNum(r.secondaryAmps, 1) + " A")
            // Shows "None" when the result has no primary OCPD value.
            ResultRow("Primary OCPD max (125 %)", r.primaryOCPDMax?.let { "$it A" } ?: "None")
        }
    }
}

@Composable
fun DwellingScreen(onBack: () -> Unit) {
    // Only the floor area is required. Every other blank input is sent as 0, and counts are
    // truncated to whole numbers.
    val sqft = field(); val small = field("2"); val laundry = field("1"); val fixedVA = field(); val fixedN = field()
    val range = field(); val dryer = field(); val heat = field(); val ac = field(); val volts = field("240")
    DetailScaffold("Dwelling Load", onBack) {
        Num("Floor area", sqft, "ft²")
        Num("Small-appliance circuits", small); Num("Laundry circuits", laundry)
        Num("Fixed appliances total", fixedVA, "VA"); Num("Fixed appliance count", fixedN)
        Num("Range", range, "kW"); Num("Dryer", dryer, "VA")
        Num("Heat", heat, "VA"); Num("A/C", ac, "VA"); Num("Service voltage", volts, "V")
        val area = sqft.num()
        if (area == null) NoResult("Enter the floor area.") else {
            val r = ElectricalMath.dwellingLoad(ElectricalMath.DwellingInput(
                area, small.num()?.toInt() ?: 0, laundry.num()?.toInt() ?: 0, fixedVA.num() ?: 0.0,
                fixedN.num()?.toInt() ?: 0, range.num() ?: 0.0, dryer.num() ?: 0.0, heat.num() ?: 0.0,
                ac.num() ?: 0.0, volts.num() ?: 0.0))
            ResultRow("General lighting (3 VA/ft²)", fmtNum(r.generalLightingVA, 0) + " VA")
            ResultRow("Lighting + small appliance after demand", fmtNum(r.lightingAfterDemand, 0) + " VA")
            ResultRow("Fixed appliances", fmtNum(r.appliancesVA, 0) + " VA")
            ResultRow("Range", fmtNum(r.rangeVA, 0) + " VA")
            ResultRow("Dryer", fmtNum(r.dryerVA, 0) + " VA")
            ResultRow("Heat or A/C (larger)", fmtNum(r.heatOrACVA, 0) + " VA")
            ResultRow("Total", fmtNum(r.totalVA, 0) + " VA")
            BigResult(fmtNum(r.serviceAmps, 1), "A", "calculated service load")
        }
    }
}

@Composable
fun ThreePhasePowerScreen(onBack: () -> Unit) {
    val modes = listOf("V · A", "kVA", "kW")
    var mode by remember { mutableStateOf(modes[0]) }
    var ph by remember { mutableStateOf(phases[1]) }
    val volts = field("480"); val amps = field(); val kva = field(); val kw = field(); val pf = field("0.9")
    DetailScaffold("Three-Phase Power", onBack) {
        SegPicker(modes, mode) { mode = it }
        SegPicker(phases, ph) { ph = it }
        Num("Voltage", volts, "V")
        // Only the input for the current mode is shown. The other fields keep their text for when
        // the user switches back.
        when (mode) { modes[0] -> Num("Current", amps, "A"); modes[1] -> Num("Apparent power", kva, "kVA"); else -> Num("Real power", kw, "kW") }
        Num("Power factor", pf)
        val v = volts.num(); val f = pf.num()
        // Each mode goes to a different ElectricalMath function, and all three return the same
        // result shape. A blank input for the active mode gives null.
        val r = if (v == null || f == null) null else when (mode) {
            modes[0] -> amps.num()?.let { ElectricalMath.power(v, it, f, phase(ph)) }
            modes[1] -> kva.num()?.let { ElectricalMath.lineAmpsFromKVA(it, v, f, phase(ph)) }
            else -> kw.num()?.let { ElectricalMath.lineAmpsFromKW(it, v, f, phase(ph)) }
        }
        if (r == null) NoResult("Enter the voltage, power factor and the $mode value.") else {
            ResultRow("Real power", fmtNum(r.realKW) + " kW")
            ResultRow("Apparent power", fmtNum(r.apparentKVA) + " kVA")
            ResultRow("Reactive power", fmtNum(r.reactiveKVAR) + " kVAR")
            ResultRow("Line current", fmtNum(r.lineAmps, 1) + " A")
        }
    }
}

@Composable
fun FaultCurrentScreen(onBack: () -> Unit) {
    val kva = field(); val volts = field("480"); val z = field(); val ohms = field(); val len = field(); val sets = field("1")
    var ph by remember { mutableStateOf(phases[1]) }
    DetailScaffold("Fault Current", onBack) {
        Num("Transformer", kva, "kVA"); Num("Secondary voltage", volts, "V"); Num("Impedance", z, "%Z")
        SegPicker(phases, ph) { ph = it }
        val v = volts.num()
        // Needs the kVA, %Z and voltage all parsed. The nested lets give null as soon as any one
        // is missing.
        val r = kva.num()?.let { k -> z.num()?.let { zz -> v?.let { ElectricalMath.faultAtTransformer(k, it, phase(ph), zz) } } }
        if (r == null || v == null) NoResult("Enter the kVA, voltage and a %Z above 0.") else {
            ResultRow("Full-load current", fmtNum(r.fla, 0) + " A")
            BigResult(fmtNum(r.sca, 0), "A", "available fault current at the transformer")
            SectionLabel("At the end of a run")
            Num("Conductor resistance", ohms, "Ω/kft"); Num("Length", len, "ft"); Num("Parallel sets", sets)
            val o = ohms.num(); val l = len.num(); val n = sets.num()?.toInt()
            // The end-of-run row appears only when resistance, length and parallel sets all parse.
            // Sets are truncated to a whole number.
            if (o != null && l != null && n != null)
                ResultRow("Fault current at the end", fmtNum(ElectricalMath.faultAtEndOfRun(r.sca, o, l, v, phase(ph), n), 0) + " A")
        }
    }
}

@Composable
fun SeriesParallelScreen(onBack: () -> Unit) {
    val values = field()
    DetailScaffold("Series / Parallel", onBack) {
        Num("Resistances (Ω, comma-separated)", values)
        // Splits on commas, spaces or semicolons and drops empty pieces. "10, 20;30" gives 10, 20
        // and 30, while "10,x" holds a null and shows the hint.
        val list = values.value.split(',', ' ', ';').filter { it.isNotBlank() }.map { it.toDoubleOrNull() }
        if (list.isEmpty() || list.any { it == null }) NoResult("Enter resistances separated by commas.") else {
            val r = ElectricalMath.combineResistances(list.filterNotNull())
            ResultRow("Series total", fmtNum(r.series) + " Ω")
            // A parallel total that is not above 0 is shown as a dash with the note.
            ResultRow("Parallel total", if (r.parallel > 0) fmtNum(r.parallel) + " Ω" else "— (every value must be above 0)")
        }
    }
}

@Composable
fun WireConvertScreen(onBack: () -> Unit) {
    val modes = listOf("Size", "kcmil", "mm²")
    var mode by remember { mutableStateOf(modes[0]) }
    var size by remember { mutableStateOf("12 AWG") }
    val amount = field()
    DetailScaffold("Wire Convert", onBack) {
        SegPicker(modes, mode) { mode = it }
        if (mode == modes[0]) Dropdown("Conductor size", NEC.conductors.map { it.name }, size) { size = it }
        else Num(mode, amount, mode)
        val cmil = when (mode) {
            // Size mode reads circular mils from the table. The other modes convert the typed
            // amount, and a blank amount gives null.
            modes[0] -> NEC.conductor(size)?.circularMils
            modes[1] -> amount.num()?.let { ElectricalMath.cmilFromKcmil(it) }
            else -> amount.num()?.let { ElectricalMath.cmilFromMM2(it) }
        }
        if (cmil == null) NoResult("Enter a value.") else {
            val r = ElectricalMath.wireConvert(cmil)
            ResultRow("Circular mils", fmtNum(r.circularMils, 0))
            ResultRow("mm²", fmtNum(r.mm2, 3))
            ResultRow("kcmil", fmtNum(r.kcmil, 3))
            // The nearest-size label comes from wireConvert, so it may differ from the size picked
            // in Size mode.
            ResultRow("Nearest size", r.awgLabel)
        }
    }
}
