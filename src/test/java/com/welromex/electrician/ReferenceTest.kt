/*
 * Covers the Reference tab (tab 1): each data table, the grounding tables with their EGC lookup,
 * the state list and detail, web links, the settings screen and backup export and restore. The
 * picker and browser are never really opened; answerPicker registers streams for a content uri on
 * the shadowed content resolver and hands that uri back as the activity result, so the screen
 * reads and writes a real file in the cache directory. Settings changes are checked against Repo
 * after every input.
 */
package com.welromex.electrician

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Reference tab's screens opened from MainActivity through the Reference home. */
class ReferenceTest : AppTest() {
    @Test fun eachTableShowsItsData() {
        pastWelcome(); launch(1)
        // Each pair is a row title and one value that must appear on that table's screen.
        val cells = listOf(
            "Ampacity — Table 310.16" to "230", "Conduit Areas — Ch. 9" to "0.122",
            "Conductor Properties" to "211600", "Raceway / Cable Support" to "NM cable (334.30)",
            "Burial Depth (300.5)" to "Under streets / roads / public driveways", "Lug Torque (110.14)" to "375",
            "NEMA Configurations" to "L5-30", "Residential Circuits" to "EV charger (L2)",
            "Wire Color Codes" to "Orange",
        )
        for ((title, cell) in cells) {
            openRow(title); shows(cell); back()
        }
        // The color-code table also names the high leg.
        openRow("Wire Color Codes"); shows("high (stinger) leg")
    }

    @Test fun groundingTablesAndTheEgcLookup() {
        open(1, "Grounding & Bonding (250.66 / 250.122)")
        shows("Over 1100", "250.66 caps", "Size by the OCPD ahead")
        input("Breaker / OCPD", "70")
        // 70 A is not a table row, so the next larger row applies: 8 Cu / 6 Al.
        shows("8 Cu / 6 Al")
        input("Breaker / OCPD", "2500")
        // 2500 A is beyond the last row, so the screen says it is above the table.
        shows("Above the table")
    }

    @Test fun egcLookupTakesTheFirstRowAtLeastTheBreaker() {
        assertEquals(15, egcFor(15.0)!!.ocpd)
        // 15.5 A rounds up to the 20 A row because the lookup takes the first row at or above the
        // breaker.
        assertEquals(20, egcFor(15.5)!!.ocpd)
        assertEquals("8", egcFor(70.0)!!.cu)
        assertEquals(2000, egcFor(2000.0)!!.ocpd)
        // 2000 is the largest row, so 2001 has none and yields null.
        assertNull(egcFor(2001.0))
    }

    @Test fun statesListMarksMineAndOpensADetail() {
        Repo.updateSettings { it.copy(stateAbbr = "TX") }
        open(1, "Per-State Code & Licensing")
        shows("Your state", "Wyoming", "Washington DC")
        // 51 entries: the 50 states plus Washington DC.
        assertEquals(51, StateData.all.size)
        tap("North Carolina")
        shows("NEC 2020", "Authority", "License tiers", "Career path", "Journeyman", "no state has yet formally adopted")
    }

    @Test fun aboutOpensAWebResourceInTheBrowser() {
        open(1, "About & Web Resources")
        shows("Master Electrician Guide", "Disclaimer")
        tap("OSHA electrical safety")
        val sent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        // The link leaves the app as an ACTION_VIEW intent carrying the URL.
        assertEquals("https://www.osha.gov/electrical", sent.dataString)
    }

    @Test fun settingsStateEditionCompanyAndLaborRate() {
        open(1, "Settings — State & Code Edition")
        pick("State", "North Carolina")
        // Choosing North Carolina preselects its default edition, 2020.
        compose.onNodeWithText("2020").assertIsSelected()
        tap("2023")
        // An explicitly tapped edition overrides the state default in resolvedEdition.
        assertEquals("2023", Repo.resolvedEdition())
        input("Company name", "Volt Co")
        assertEquals("Volt Co", Repo.settings.value.companyName)
        input("Default labor rate", "abc")
        // Unparseable input saves 0.0 and clears the field.
        assertEquals(0.0, Repo.settings.value.defaultLaborRate, 0.0)
        compose.onNode(hasSetTextAction() and hasText("Default labor rate"))
            .assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("")))
        // A rate below one, typed a key at a time.
        "0.5".forEach { compose.onNode(hasSetTextAction() and hasText("Default tax rate")).performTextInput(it.toString()) }
        // The intermediate texts "0" and "0." must not block typing; the final value is 0.5.
        assertEquals(0.5, Repo.settings.value.defaultTaxRate, 0.0)
    }

    /** Answers the document picker the screen launched, as the host and its provider would, with [file]. */
    private fun answerPicker(file: File) {
        // The uri is built from the file name, so each file gets its own registered streams.
        val uri = Uri.parse("content://documents/" + file.name)
        scenario { a ->
            val resolver = shadowOf(a.contentResolver)
            // Both streams are registered so that the same uri serves export (write) and restore
            // (read).
            resolver.registerOutputStreamSupplier(uri) { file.outputStream() }
            resolver.registerInputStreamSupplier(uri) { file.inputStream() }
        }
        answerHost(Intent().setData(uri))
    }

    @Test fun backupExportsAndRestoresAndRejectsOtherFiles() {
        val job = Job(title = "Garage subpanel")
        Repo.addJob(job); Repo.addPhoto(job.id, byteArrayOf(7, 7))
        Repo.addEstimate(Estimate(title = "Subpanel quote"))
        Repo.updateSettings { it.copy(companyName = "Volt Co") }
        open(1, "Settings — State & Code Edition")
        tap("Export / Import Backup")
        val file = File(ctx.cacheDir, "backup.json")
        tap("Export backup"); answerPicker(file)
        // Export writes through the output stream to the file in the cache directory.
        shows("Backup saved.")
        val text = file.readText()
        // Each string must appear in the exported text, covering the job, the estimate, the
        // settings and the photo added above.
        listOf("Garage subpanel", "Subpanel quote", "Volt Co", "Bwc=").forEach { assertTrue(it, it in text) }

        // The job and the company name are removed so that the restore has something to bring
        // back.
        Repo.deleteJob(job.id); Repo.updateSettings { it.copy(companyName = "") }
        tap("Restore from backup"); answerPicker(file)
        shows("Backup restored.")
        assertEquals("Garage subpanel", Repo.jobs.single().title)
        // The restored photo file holds the original two bytes.
        assertEquals(2, Repo.photoFile(Repo.jobs[0].photos[0].fileName).length().toInt())
        assertEquals("Volt Co", Repo.settings.value.companyName)

        val junk = File(ctx.cacheDir, "notes.json").apply { writeText("hello") }
        tap("Restore from backup"); answerPicker(junk)
        // A file that is not a backup reports failure and leaves the current data unchanged.
        shows("Import failed.")
        assertEquals("Garage subpanel", Repo.jobs.single().title)
    }
}
