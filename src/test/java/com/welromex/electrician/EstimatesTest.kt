/*
 * Builds estimates and invoices through the Field tab and checks totals, numbering, payment status
 * and the shared PDF. Tests seed Repo before launch(2), then edit line items through labelled text
 * fields, which can repeat, so inputAt picks one by index. The PDF is read back from the app's
 * cache directory as ISO-8859-1 text, and its strings are matched in the parenthesised form that
 * PDF literal strings take. Sharing is checked through the chooser intent that the test reads back
 * as the next started activity.
 */
package com.welromex.electrician

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Estimates and invoices through the Field tab, with the PDF read back from the stand-in's file. */
class EstimatesTest : AppTest() {
    /**
     * Several line items share field labels, so index selects the row; scrolling first brings it
     * on screen, and replacement clears the old value.
     */
    private fun inputAt(label: String, index: Int, text: String) =
        compose.onAllNodes(hasSetTextAction() and hasText(label))[index].performScrollTo().performTextReplacement(text)

    /**
     * The labor line is 2.5 × 80 = 200 and the material line uses the default quantity, which the
     * totals tests treat as 1 × 200.
     */
    private fun withItems() = Estimate(title = "Panel swap", clientName = "Ann Lee", taxRatePercent = 8.0, items = listOf(
        LineItem(name = "Labor", quantity = 2.5, unitPrice = 80.0, kind = LineKind.LABOR),
        LineItem(name = "200 A panel", unitPrice = 200.0, kind = LineKind.MATERIAL)))

    /**
     * The estimate must exist before launch so that its row is listed under Estimates.
     */
    private fun openEstimate(e: Estimate) {
        Repo.addEstimate(e); pastWelcome(); launch(2)
        tap("Estimates"); tap("ESTIMATE · " + e.title)
    }

    @Test fun lineItemsAndTotalsFromAJob() {
        Repo.updateSettings { it.copy(defaultLaborRate = 80.0, defaultTaxRate = 8.0) }
        Repo.addJob(Job(title = "Panel swap", clientName = "Ann Lee"))
        pastWelcome(); launch(2)
        tap("Panel swap"); tap("New estimate")
        // A new estimate made from a job is linked to it by jobId.
        assertEquals(Repo.jobs[0].id, Repo.estimates.single().jobId)
        shows("ESTIMATE", "Ann Lee")
        tap("Add line item")
        inputAt("Quantity", 0, "2.5")
        tap("Add line item")
        // The second occurrence of "Material" belongs to the second line item, whose kind this
        // switches.
        compose.onAllNodesWithText("Material")[1].performScrollTo().performClick()
        inputAt("Unit price", 1, "200")
        // Subtotal 2.5 × 80 + 200 = 400; tax 8 % applies only to the 200 material line, giving 16
        // and a total of 416.
        shows("$400.00", "$16.00", "$416.00")
        inputAt("Quantity", 0, "3")
        // Three labor hours make 240 + 200 = 440, and the tax stays 16 because labor is untaxed.
        shows("$440.00", "$456.00")
        compose.onAllNodesWithText("Delete line")[0].performScrollTo().performClick()
        compose.onAllNodesWithText("Delete line").assertCountEquals(1)
        compose.onNode(hasSetTextAction() and hasText("Unit price")).assert(hasText("200", substring = true))
        // Deleting the labor line leaves 200 + 16 = 216, and Repo holds the same total the screen
        // shows.
        assertEquals(216.0, Repo.estimates[0].total, 1e-9)
    }

    @Test fun convertToInvoiceNumbersItAndKeepsThePaymentStatus() {
        openEstimate(withItems())
        tap("Convert to invoice")
        shows("INVOICE #1001", "Amount Due")
        // Invoices are numbered from 1001, so the next number reported is 1002.
        assertEquals("1002", Repo.nextInvoiceNumber())
        tap("Paid")
        assertEquals(PaymentStatus.PAID, Repo.estimates[0].paymentStatus)
    }

    @Test fun sharePdfWritesTheInvoiceAndSendsAChooser() {
        Repo.updateSettings { it.copy(companyName = "Volt Co") }
        openEstimate(withItems())
        tap("Convert to invoice"); tap("Share PDF")
        // ISO-8859-1 maps each byte to one character, so any byte sequence in the file reads back
        // without decoding errors.
        val pdf = File(ctx.cacheDir, "Invoice-1001.pdf").readText(Charsets.ISO_8859_1)
        listOf("(Volt Co)", "(200 A panel)", "(Amount Due)", "($416.00)", "(Invoice #1001)").forEach { assertTrue(it, it in pdf) }
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.welromex.electrician.fileprovider", uri.authority)
        // The shared uri comes from the app's FileProvider and carries a read grant, so the
        // receiving app can open it.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test fun anEmptyEstimateShowsZeroAndStillBuildsItsPdf() {
        pastWelcome(); launch(2)
        tap("Estimates"); tap("New estimate")
        // Every total on an empty estimate is $0.00.
        compose.onAllNodesWithText("$0.00").assertCountEquals(3)
        tap("Share PDF")
        // An unconverted estimate is written under a draft name rather than a number.
        val pdf = File(ctx.cacheDir, "Estimate-draft.pdf").readText(Charsets.ISO_8859_1)
        assertTrue("(Total)" in pdf && "($0.00)" in pdf)
    }
}
