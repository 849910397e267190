package com.welromex.electrician

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import java.text.NumberFormat
import java.util.Locale

// ---------------------------------------------------------------------------
// Estimates and invoices: the list, and the editor at "estimate/{id}" with its PDF.
// ---------------------------------------------------------------------------

fun money(v: Double): String = NumberFormat.getCurrencyInstance(Locale.US).format(v)

/** Every estimate and invoice; [onNavigate] when given, else [nav], opens one. */
@Composable
fun EstimatesListScreen(onNavigate: ((String) -> Unit)?, nav: NavHostController) {
    val go = onNavigate ?: { route: String -> nav.navigate(route) }
    DetailScaffold("Estimates & Invoices", { nav.popBackStack() }) {
        Button({
            val e = Estimate(title = "New estimate", taxRatePercent = Repo.settings.value.defaultTaxRate)
            Repo.addEstimate(e); go("estimate/" + e.id)
        }, Modifier.fillMaxWidth()) { Text("New estimate") }
        if (Repo.estimates.isEmpty()) NoteText("No estimates yet.")
        Repo.estimates.forEach { e ->
            ListItem(
                headlineContent = { Text("${e.docTitle}${if (e.isInvoice) " #" + e.invoiceNumber else ""} · ${e.title}") },
                supportingContent = { if (e.clientName.isNotBlank()) Text(e.clientName) },
                trailingContent = { Text(money(e.total), fontWeight = FontWeight.SemiBold) },
                modifier = Modifier.clickable { go("estimate/" + e.id) }
            )
        }
    }
}

/** A number field that keeps what is typed and stores it once it parses. */
@Composable
private fun AmountField(label: String, value: Double, suffix: String = "", onValue: (Double) -> Unit) {
    var text by remember { mutableStateOf(if (value == 0.0) "" else fmtNum(value)) }
    NumberField(label, text, { text = it; onValue(it.toDoubleOrNull() ?: 0.0) }, suffix)
}

@Composable
private fun LineItemCard(estId: String, item: LineItem) {
    fun update(change: (LineItem) -> LineItem) = Repo.estimate(estId)?.items?.firstOrNull { it.id == item.id }
        ?.let { Repo.updateLineItem(estId, change(it)) }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(item.name, { v -> update { it.copy(name = v) } }, label = { Text("Item") },
                singleLine = true, modifier = Modifier.fillMaxWidth())
            OutlinedTextField(item.detail, { v -> update { it.copy(detail = v) } }, label = { Text("Detail") },
                singleLine = true, modifier = Modifier.fillMaxWidth())
            AmountField("Quantity", item.quantity) { v -> update { it.copy(quantity = v) } }
            AmountField("Unit price", item.unitPrice, "$") { v -> update { it.copy(unitPrice = v) } }
            SegPicker(LineKind.entries.map { it.display }, item.kind.display) { d ->
                update { it.copy(kind = LineKind.entries.first { k -> k.display == d }) }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("Line total " + money(item.total), fontWeight = FontWeight.SemiBold)
                Text("Delete line", color = Brand.danger, modifier = Modifier.clickable { Repo.deleteLineItem(estId, item.id) })
            }
        }
    }
}

@Composable
fun EstimateScreen(estimateId: String, onExit: () -> Unit) {
    val ctx = LocalContext.current
    val e = Repo.estimate(estimateId)
    val heading = e?.let { if (it.isInvoice) "INVOICE #${it.invoiceNumber}" else "ESTIMATE" } ?: "Estimate"
    DetailScaffold(heading, onExit) {
        if (e == null) { Text("This estimate no longer exists."); return@DetailScaffold }
        OutlinedTextField(e.title, { v -> Repo.updateEstimate(e.copy(title = v)) }, label = { Text("Title") },
            singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(e.clientName, { v -> Repo.updateEstimate(e.copy(clientName = v)) }, label = { Text("Client") },
            singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(e.notes, { v -> Repo.updateEstimate(e.copy(notes = v)) }, label = { Text("Notes") },
            modifier = Modifier.fillMaxWidth())
        AmountField("Tax rate (materials)", e.taxRatePercent, "%") { v ->
            Repo.estimate(estimateId)?.let { Repo.updateEstimate(it.copy(taxRatePercent = v)) }
        }

        SectionLabel("Line items")
        // Keyed by id, so each card keeps its own typed text when a line above it is deleted.
        e.items.forEach { key(it.id) { LineItemCard(estimateId, it) } }
        OutlinedButton({
            Repo.addLineItem(estimateId, LineItem(name = "", kind = LineKind.LABOR, unitPrice = Repo.settings.value.defaultLaborRate))
        }) { Text("Add line item") }

        SectionLabel("Totals")
        ResultRow("Subtotal", money(e.subtotal))
        ResultRow("Tax (${fmtNum(e.taxRatePercent)} % on materials)", money(e.tax))
        ResultRow(if (e.isInvoice) "Amount Due" else "Total", money(e.total))

        if (e.isInvoice) {
            SectionLabel("Payment")
            SegPicker(PaymentStatus.entries.map { it.display }, e.paymentStatus.display) { d ->
                Repo.updateEstimate(e.copy(paymentStatus = PaymentStatus.entries.first { it.display == d }))
            }
        } else {
            OutlinedButton({ Repo.updateEstimate(e.copy(isInvoice = true, invoiceNumber = Repo.nextInvoiceNumber())) },
                Modifier.fillMaxWidth()) { Text("Convert to invoice") }
        }
        Button({ EstimatePdf.share(ctx, EstimatePdf.build(ctx, e, Repo.settings.value)) }, Modifier.fillMaxWidth()) { Text("Share PDF") }
        OutlinedButton({ Repo.deleteEstimate(estimateId); onExit() }, Modifier.fillMaxWidth()) {
            Text("Delete", color = Brand.danger)
        }
    }
}
