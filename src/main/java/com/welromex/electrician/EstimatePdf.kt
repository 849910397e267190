/*
 * Draws an estimate or invoice onto 612 by 792 point pages (US Letter) with Android's PdfDocument,
 * saves it in the app cache directory, and can pass the saved file to other apps. build lays out
 * the content top to bottom with one running baseline y. It draws the company header, the
 * right-hand date and invoice lines, the optional bill-to, the title and the item table. When y
 * passes 642 it starts a new page and repeats the table header, then draws the totals and a
 * footer. share needs the File that build returns, which it turns into a content URI for a
 * chooser.
 */
package com.welromex.electrician

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Renders an estimate/invoice to a PDF with the native PdfDocument API and shares it.
object EstimatePdf {

    // Build the PDF file in the cache dir and return it.
    fun build(ctx: Context, e: Estimate, s: AppSettings): File {
        // Sizes are PDF points at 72 per inch, so 612 by 792 is 8.5 by 11 inches.
        val pageW = 612; val pageH = 792; val margin = 48f
        val doc = PdfDocument()
        var pageNum = 1
        // page, canvas and y are vars because newPage replaces them, and the nested helpers
        // capture them, so drawing after a break goes to the new canvas.
        var page = doc.startPage(PdfDocument.PageInfo.Builder(pageW, pageH, pageNum).create())
        var canvas: Canvas = page.canvas
        // y is a text baseline, and the first one is at 48 + 14 = 62.
        val top = margin + 14f
        var y = top

        val body = Paint().apply { color = Color.BLACK; textSize = 10f; isAntiAlias = true }
        val small = Paint().apply { color = Color.DKGRAY; textSize = 9f; isAntiAlias = true }
        val bold = Paint().apply { color = Color.BLACK; textSize = 12f; isFakeBoldText = true; isAntiAlias = true }
        val title = Paint().apply { color = Brand.amberDeep.toArgb(); textSize = 24f; isFakeBoldText = true; isAntiAlias = true }
        val companyP = Paint().apply { color = Color.BLACK; textSize = 16f; isFakeBoldText = true; isAntiAlias = true }
        val label = Paint().apply { color = Color.DKGRAY; textSize = 9f; isFakeBoldText = true; isAntiAlias = true }
        val totalP = Paint().apply { color = Brand.amberDeep.toArgb(); textSize = 12f; isFakeBoldText = true; isAntiAlias = true }

        // For example, 1234.5 gives "$1,234.50".
        fun money(v: Double) = NumberFormat.getCurrencyInstance(Locale.US).format(v)
        fun drawR(text: String, rightX: Float, atY: Float, p: Paint) {
            // Subtracting the measured width makes the text end exactly at rightX.
            canvas.drawText(text, rightX - p.measureText(text), atY, p)
        }
        fun newPage() {
            // PdfDocument allows only one open page, so the current page must be finished before
            // the next is started.
            doc.finishPage(page); pageNum++
            page = doc.startPage(PdfDocument.PageInfo.Builder(pageW, pageH, pageNum).create())
            canvas = page.canvas; y = top
        }
        fun tableHeader(colDesc: Float, colType: Float, colQty: Float, colUnit: Float, colAmt: Float) {
            canvas.drawText("DESCRIPTION", colDesc, y, label)
            canvas.drawText("TYPE", colType, y, label)
            drawR("QTY", colQty, y, label); drawR("UNIT", colUnit, y, label); drawR("AMOUNT", colAmt, y, label)
        }
        // This is the right edge, 612 - 48 = 564, not a width.
        val contentW = (pageW - margin).toFloat()
        val COL_DESC = margin; val COL_TYPE = margin + 280f
        // QTY, UNIT and AMOUNT positions are right edges for drawR, while DESCRIPTION and TYPE are
        // left edges.
        val COL_QTY = margin + 360f; val COL_UNIT = margin + 440f; val COL_AMT = contentW

        // Header: company on the left, "ESTIMATE"/"INVOICE" + date on the right.
        val company = s.companyName.ifBlank { "Your Company" }
        canvas.drawText(company, margin, y, companyP)
        drawR(if (e.isInvoice) "INVOICE" else "ESTIMATE", contentW, y + 2, title)
        y += 20f
        val contactLines = buildList {
            if (s.licenseNumber.isNotBlank()) add("License #${s.licenseNumber}")
            if (s.businessAddress.isNotBlank()) add(s.businessAddress)
            if (s.businessPhone.isNotBlank()) add(s.businessPhone)
            if (s.businessEmail.isNotBlank()) add(s.businessEmail)
        }
        for (line in contactLines) { canvas.drawText(line, margin, y, small); y += 12f }
        val dateStr = SimpleDateFormat("MMM d, yyyy", Locale.US).format(Date(e.createdAt))
        // Right-hand lines use fixed baselines (82, 94, 106) and do not move y, so the contact
        // lines do not push them down.
        drawR("Date: $dateStr", contentW, margin + 34, small)
        if (e.isInvoice && e.invoiceNumber.isNotBlank()) {
            drawR("Invoice #${e.invoiceNumber}", contentW, margin + 46, small)
            drawR("Status: ${e.paymentStatus.display}", contentW, margin + 58, small)
        }
        y += 14f

        if (e.clientName.isNotBlank()) {
            canvas.drawText("BILL TO", margin, y, label); y += 13f
            canvas.drawText(e.clientName, margin, y, body); y += 18f
        }
        canvas.drawText(e.title, margin, y, bold); y += 20f
        tableHeader(COL_DESC, COL_TYPE, COL_QTY, COL_UNIT, COL_AMT)
        y += 14f

        for (it in e.items) {
            // The check runs before each row, so a break happens once a baseline passes 792 - 150
            // = 642.
            if (y > (pageH - 150)) {
                newPage(); tableHeader(COL_DESC, COL_TYPE, COL_QTY, COL_UNIT, COL_AMT); y += 16f
            }
            // Blank names print as "Item", and names are cut to 44 characters.
            canvas.drawText((it.name.ifBlank { "Item" }).take(44), COL_DESC, y, body)
            canvas.drawText(it.kind.display, COL_TYPE, y, small)
            drawR(fmtNum(it.quantity), COL_QTY, y, body)
            drawR(money(it.unitPrice), COL_UNIT, y, body)
            drawR(money(it.total), COL_AMT, y, body)
            y += 15f
        }
        y += 12f
        // Labels end at the UNIT edge and amounts at the AMOUNT edge, and emphasized rows use
        // larger paints and a 20-point step.
        fun totalRow(labelText: String, amount: String, emphasized: Boolean) {
            drawR(labelText, COL_UNIT, y, if (emphasized) bold else small)
            drawR(amount, COL_AMT, y, if (emphasized) totalP else body)
            y += if (emphasized) 20f else 15f
        }
        totalRow("Subtotal", money(e.subtotal), false)
        // A zero or negative tax leaves out the Tax row.
        if (e.tax > 0) totalRow("Tax", money(e.tax), false)
        totalRow(if (e.isInvoice) "Amount Due" else "Total", money(e.total), true)

        // Footer disclaimer.
        canvas.drawText(
            "Work performed to NEC and local code. Final compliance verified by the AHJ.",
            margin, pageH - margin - 16, small
        )
        // The footer is drawn only on the last page, at baseline 792 - 48 - 16 = 728.
        doc.finishPage(page)

        // A blank invoice number gives names such as "Estimate-draft.pdf", and an existing file
        // with that name is overwritten.
        val out = File(ctx.cacheDir, "${if (e.isInvoice) "Invoice" else "Estimate"}-${e.invoiceNumber.ifBlank { "draft" }}.pdf")
        FileOutputStream(out).use { doc.writeTo(it) }
        // close comes after writeTo, because a closed document can no longer be written.
        doc.close()
        return out
    }

    fun share(ctx: Context, file: File) {
        // getUriForFile throws IllegalArgumentException unless a provider with this authority
        // covers the file's directory.
        val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"; putExtra(Intent.EXTRA_STREAM, uri)
            // Without the read grant, the receiving app cannot open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // NEW_TASK lets startActivity work when ctx is not an Activity.
        ctx.startActivity(Intent.createChooser(send, "Share PDF").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
