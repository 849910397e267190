/*
 * Builds the Reference tab's screens: a home list whose rows pass route ids to onOpen, and detail
 * screens that render static NEC and reference data as tables. Each table screen maps its data
 * rows into lists of strings in header order and hands them to DataTable, which draws every row
 * with TableRow, so a screen's header list and each row list must have the same length.
 * GroundingScreen is the one table screen with input: it parses a breaker rating and looks up the
 * equipment grounding conductor row with egcFor. StatesScreen and StateDetailScreen both read
 * StateData, linked by a state's abbreviation, and AboutScreen opens web resources through the
 * platform URI handler.
 */
package com.welromex.electrician

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// ---------------------------------------------------------------------------
// Reference tab: the home list, the NEC and reference tables, per-state codes and About.
// ---------------------------------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReferenceHome(onOpen: (String) -> Unit) {
    Scaffold(topBar = { TopAppBar(title = { Text("Reference") }) }) { pad ->
        LazyColumn(Modifier.padding(pad).fillMaxSize()) {
            // Rows appear in this order, and each item receives onOpen to report its own route id.
            item { AmpacityRefItem(onOpen) }
            item { ConduitRefItem(onOpen) }
            item { ConductorRefItem(onOpen) }
            item { ColorRefItem(onOpen) }
            item { GroundingRefItem(onOpen) }
            item { RacewaySupportRefItem(onOpen) }
            // These four items return a function that is then applied to the item scope, unlike
            // the rows above, which are composables called directly.
            item { BurialDepthItem(onOpen)(this) }
            item { LugTorqueItem(onOpen)(this) }
            item { NemaConfigurationsItem(onOpen)(this) }
            item { ResidentialCircuitsItem(onOpen)(this) }
            item { StatesRefItem(onOpen) }
            item { SettingsRefItem(onOpen) }
            item { AboutRefItem(onOpen) }
        }
    }
}

/** A plain table: a bold header row, then one row per entry. */
@Composable
private fun DataTable(headers: List<String>, rows: List<List<String>>) {
    // One outline border wraps the whole table; rows inside are separated only by dividers.
    Column(Modifier.fillMaxWidth().border(1.dp, MaterialTheme.colorScheme.outlineVariant)) {
        TableRow(headers, header = true)
        // A divider precedes each data row, so none sits under the last one; an empty rows list
        // shows the header alone.
        rows.forEach { HorizontalDivider(); TableRow(it, header = false) }
    }
}

@Composable
private fun TableRow(cells: List<String>, header: Boolean) {
    // Only the header row gets the surfaceVariant background; data rows have none.
    Row(Modifier.fillMaxWidth().then(if (header) Modifier.background(MaterialTheme.colorScheme.surfaceVariant) else Modifier)
        .padding(horizontal = 6.dp, vertical = 5.dp)) {
        cells.forEachIndexed { i, c ->
            Text(c, Modifier.weight(if (i == 0) 1.4f else 1f), style = MaterialTheme.typography.bodySmall,
                fontWeight = if (header) FontWeight.Bold else FontWeight.Normal)
        }
    }
}

@Composable
fun AmpacityScreen(onBack: () -> Unit) {
    DetailScaffold("Ampacity — Table 310.16", onBack) {
        NoteText("Not more than 3 current-carrying conductors, 30 °C ambient. Amperes.")
        // Local helper giving the ampacity at temperature column t, or a dash when the conductor
        // has no value for that metal.
        fun a(x: Ampacity?, t: Int) = x?.value(t)?.toString() ?: "—"
        // Each row is the size name, then copper at 60, 75 and 90, then aluminum at 60, 75 and 90:
        // seven cells for the seven headers.
        DataTable(listOf("Size", "Cu 60", "Cu 75", "Cu 90", "Al 60", "Al 75", "Al 90"),
            NEC.conductors.map { c -> listOf(c.name) + listOf(60, 75, 90).map { a(c.cu, it) } + listOf(60, 75, 90).map { a(c.al, it) } })
    }
}

@Composable
fun ConduitAreaScreen(onBack: () -> Unit) {
    DetailScaffold("Conduit Areas — Ch. 9", onBack) {
        NoteText("Chapter 9 Table 4: total internal area, and the 40 % allowed for 3 or more conductors.")
        NEC.conduitTypes.forEach { t ->
            SectionLabel(t.name)
            // The 40 % column is derived rather than stored: a total of 0.304 in² gives 0.1216
            // before formatting to three places.
            DataTable(listOf("Trade size", "Total in²", "40 % in²"),
                t.sizes.map { listOf(it.label, fmtNum(it.totalAreaIn2, 3), fmtNum(it.totalAreaIn2 * 0.4, 3)) })
        }
    }
}

@Composable
fun ConductorPropsScreen(onBack: () -> Unit) {
    DetailScaffold("Conductor Properties", onBack) {
        NoteText("Chapter 9 Tables 5 and 8, Table 314.16(B). Resistance is uncoated copper at 75 °C.")
        DataTable(listOf("Size", "cmil", "mm²", "Cu Ω/kft", "THHN in²", "Box in³"),
            NEC.conductors.map {
                // The optional THHN area and box-fill volume print as a dash when absent; the box
                // volume uses fmtNum's default precision.
                listOf(it.name, fmtNum(it.circularMils, 0), fmtNum(it.areaMM2, 3), fmtNum(it.copperOhmsPerKft, 4),
                    it.thhnAreaIn2?.let { a -> fmtNum(a, 4) } ?: "—", it.boxFillVolume?.let { v -> fmtNum(v) } ?: "—")
            })
    }
}

@Composable
private fun Swatch(c: ColorPair) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // argb is converted to Int for Color's packed ARGB constructor, and each dot gets a gray
        // ring.
        Box(Modifier.size(18.dp).background(Color(c.argb.toInt()), CircleShape).border(1.dp, Color.Gray, CircleShape))
        Text(c.label, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun ColorCodeScreen(onBack: () -> Unit) {
    DetailScaffold("Wire Color Codes", onBack) {
        ReferenceData.colorCodes.forEach { row ->
            SectionLabel(row.system)
            Text("Phases", fontWeight = FontWeight.SemiBold)
            // Phase colors sit side by side; neutral and ground each get a single swatch.
            Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) { row.hot.forEach { Swatch(it) } }
            Text("Neutral", fontWeight = FontWeight.SemiBold); Swatch(row.neutral)
            Text("Ground", fontWeight = FontWeight.SemiBold); Swatch(row.ground)
        }
        NoteText(ReferenceData.colorNote)
    }
}

/** Table 250.122 as egcNote says: the first row whose OCPD rating is at least the breaker. */
fun egcFor(breakerAmps: Double): EGCRow? = ReferenceData.egc.firstOrNull { it.ocpd >= breakerAmps }

@Composable
fun GroundingScreen(onBack: () -> Unit) {
    // Holds the raw typed text, parsed again on every recomposition while this screen stays
    // composed.
    var breaker by remember { mutableStateOf("") }
    DetailScaffold("Grounding & Bonding", onBack) {
        SectionLabel("GEC — Table 250.66")
        DataTable(listOf("Service Cu", "Service Al", "GEC Cu", "GEC Al"),
            ReferenceData.gec.map { listOf(it.serviceCu, it.serviceAl, it.gecCu, it.gecAl) })
        NoteText(ReferenceData.gecNote)
        SectionLabel("EGC — Table 250.122")
        NumberField("Breaker / OCPD", breaker, { breaker = it }, "A")
        // Empty or non-numeric text parses to null, so neither a result nor a warning shows; only
        // a number reaches the lookup.
        breaker.toDoubleOrNull()?.let { b ->
            val row = egcFor(b)
            // Null means the breaker exceeds every row; the message quotes the last row's rating
            // as the table's largest.
            if (row == null) Text("Above the table's largest OCPD (${ReferenceData.egc.last().ocpd} A).", color = Brand.warn)
            else ResultRow("Minimum EGC (${row.ocpd} A row)", "${row.cu} Cu / ${row.al} Al")
        }
        // The full table shows below the lookup whether or not a breaker was entered.
        DataTable(listOf("OCPD A", "Cu", "Al"), ReferenceData.egc.map { listOf(it.ocpd.toString(), it.cu, it.al) })
        NoteText(ReferenceData.egcNote)
    }
}

@Composable
fun RacewaySupportScreen(onBack: () -> Unit) = DetailScaffold("Raceway / Cable Support", onBack) {
    DataTable(listOf("Method", "From box", "Max spacing"),
        ReferenceData.racewaySupport.map { listOf(it.method, it.withinBox, it.maxSpacing) })
    NoteText(ReferenceData.supportNote)
}

@Composable
fun BurialDepthScreen(onBack: () -> Unit) = DetailScaffold("Burial Depth (300.5)", onBack) {
    DataTable(listOf("Location", "Direct burial", "Metal", "Nonmetallic"),
        ReferenceData.burialDepth.map { listOf(it.location, it.direct, it.metal, it.nonmetallic) })
    NoteText(ReferenceData.burialNote)
}

@Composable
fun LugTorqueScreen(onBack: () -> Unit) = DetailScaffold("Lug Torque (110.14)", onBack) {
    DataTable(listOf("Size", "in-lb"), ReferenceData.lugTorque.map { listOf(it.size, it.inLb) })
    NoteText(ReferenceData.lugTorqueNote)
}

@Composable
fun NemaScreen(onBack: () -> Unit) = DetailScaffold("NEMA Configurations", onBack) {
    val headers = listOf("NEMA", "Volts", "Amps", "Wires", "Use")
    // Local helper that maps each NEMA row to cells in the headers' order, shared by both tables.
    fun rows(l: List<NEMARow>) = l.map { listOf(it.config, it.volts, it.amps, it.wires, it.use) }
    SectionLabel("Straight blade")
    DataTable(headers, rows(ReferenceData.nemaStraight))
    SectionLabel("Locking")
    DataTable(headers, rows(ReferenceData.nemaLocking))
}

@Composable
fun ResidentialScreen(onBack: () -> Unit) = DetailScaffold("Residential Circuits", onBack) {
    DataTable(listOf("Circuit", "Volts", "Breaker", "Wire", "Notes"),
        ReferenceData.residentialCircuits.map { listOf(it.name, it.voltage, it.breaker, it.wire, it.notes) })
    NoteText("Typical sizes; the nameplate, local amendments and the full NEC govern.")
}

/**
 * The value "Local" shows as "Local (varies)"; any other value v shows as "NEC v".
 */
private fun editionLabel(s: StateCode) = if (s.necEdition == "Local") "Local (varies)" else "NEC ${s.necEdition}"

@Composable
fun StatesScreen(onOpenState: (String) -> Unit, onBack: () -> Unit) {
    // The saved state abbreviation is read once here and compared with each state's abbr below.
    val mine = Repo.settings.value.stateAbbr
    DetailScaffold("Per-State Code & Licensing", onBack) {
        StateData.all.forEach { s ->
            ListItem(
                headlineContent = { Text(s.state) },
                supportingContent = { Text(editionLabel(s)) },
                trailingContent = { if (s.abbr == mine) EditionChipNeutral("Your state") },
                modifier = Modifier.clickable { onOpenState(s.abbr) }
            )
            HorizontalDivider()
        }
    }
}

@Composable
fun StateDetailScreen(abbr: String, onBack: () -> Unit) {
    // Looks the abbreviation up again in StateData.all, the same list StatesScreen drew its rows
    // from.
    val s = StateData.all.firstOrNull { it.abbr == abbr }
    DetailScaffold(s?.state ?: "State", onBack) {
        // An abbreviation not in StateData shows a message and skips the detail rows, with the
        // title falling back to "State".
        if (s == null) { Text("No data for \"$abbr\"."); return@DetailScaffold }
        BigResult(editionLabel(s), "", "adopted edition")
        ResultRow("Effective", s.effective)
        Text(s.notes)
        ResultRow("Authority", s.authority)
        ResultRow("License tiers", s.licenseTiers)
        SectionLabel("Career path")
        // The career path is the same for every state; each entry destructures into a tier name
        // and its text.
        StateData.careerPath.forEach { (tier, text) ->
            Text(tier, fontWeight = FontWeight.SemiBold)
            Text(text, style = MaterialTheme.typography.bodySmall)
        }
        NoteText(StateData.disclaimer)
    }
}

/**
 * Title and address pairs, listed in this order on the About screen.
 */
private val webResources = listOf(
    "NFPA 70 (NEC) free access" to "https://www.nfpa.org/70",
    "OSHA electrical safety" to "https://www.osha.gov/electrical",
    "NFPA 70E workplace safety" to "https://www.nfpa.org/70E",
)

@Composable
fun AboutScreen(onBack: () -> Unit) {
    // Read here during composition because the click lambda below runs outside composition and
    // cannot read a CompositionLocal.
    val uri = LocalUriHandler.current
    DetailScaffold("About & Web Resources", onBack) {
        Text("Master Electrician Guide", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        Text("Calculators, NEC tables, per-state code data, job records with photos, estimates and invoices, " +
            "checklists, lessons, quizzes and an AI code assistant for working electricians.")
        SectionLabel("Disclaimer")
        NoteText(StateData.disclaimer)
        NoteText("Results are aids, not engineering. The NEC as adopted and the AHJ govern every installation.")
        SectionLabel("Web resources")
        // Tapping a row hands its address to the URI handler captured above.
        webResources.forEach { (title, url) ->
            ListItem(headlineContent = { Text(title) }, supportingContent = { Text(url) },
                modifier = Modifier.clickable { uri.openUri(url) })
        }
    }
}
