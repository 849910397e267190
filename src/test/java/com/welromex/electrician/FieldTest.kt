/*
 * Exercises jobs, their photos and checklist runs through the Field tab (launch(2)). The field
 * helper seeds an optional job into Repo before launch and then opens it by title. Tests act on
 * the UI and then assert directly on Repo's lists and files, so both the screen and the stored
 * state must agree, including the cascade when a job is deleted.
 */
package com.welromex.electrician

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs, photos and checklists through MainActivity's Field tab. */
class FieldTest : AppTest() {
    /**
     * The job is added before launch so that it appears in the list and can be tapped open.
     */
    private fun field(job: Job? = null) {
        job?.let { Repo.addJob(it) }
        pastWelcome(); launch(2)
        job?.let { tap(it.title) }
    }

    @Test fun newJobIsListedAndAnEmptyTitleIsRefused() {
        field()
        tap("New job"); tap("Save job")
        shows("A job needs a title.")
        // The refused save leaves Repo without any job.
        assertTrue(Repo.jobs.isEmpty())
        input("Job title", "Panel upgrade"); input("Client", "Ann Lee"); input("Address", "12 Oak St")
        input("Phone", "555-0100"); input("Notes", "200 A service")
        tap("Save job")
        // The list row joins client and address with " · " and shows the default status Lead.
        shows("Panel upgrade", "Ann Lee · 12 Oak St", "Lead")
        assertEquals("555-0100", Repo.jobs.single().phone)
    }

    @Test fun editStatusThenDeleteTheJobWithItsRecords() {
        val job = Job(title = "Kitchen remodel")
        Repo.addEstimate(Estimate(title = "Kitchen", jobId = job.id))
        Repo.startChecklist(ChecklistData.templates[0], job.id)
        field(job)
        // The photo is added through Repo after the job screen is open, and its file is kept to
        // check that it is deleted later.
        Repo.addPhoto(job.id, byteArrayOf(1))
        val photo = Repo.photoFile(Repo.job(job.id)!!.photos[0].fileName)
        tap("Edit"); pick("Status", "In Progress"); tap("Save job")
        back()
        shows("In Progress")
        tap("Kitchen remodel"); tap("Delete job")
        compose.onAllNodesWithText("Kitchen remodel").assertCountEquals(0)
        // Deleting a job also removes its estimates, its checklist runs and its photo file.
        assertTrue(Repo.estimates.isEmpty() && Repo.runs.isEmpty())
        assertFalse(photo.exists())
    }

    private fun answerCamera() {
        val shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // The assertion on the returned intent's action ensures the screen launched a camera
        // capture before it received the result.
        assertEquals("android.media.action.IMAGE_CAPTURE", answerHost(Intent().putExtra("data", shot)).action)
    }

    @Test fun photosFromTheCameraAreKeptAndDeleted() {
        val job = Job(title = "Service change")
        field(job)
        tap("Take photo"); answerCamera()
        tap("Take photo"); answerCamera()
        compose.onAllNodesWithContentDescription("Delete photo").assertCountEquals(2)
        val files = Repo.job(job.id)!!.photos.map { Repo.photoFile(it.fileName) }
        // Each captured photo is written to a non-empty file.
        assertTrue(files.all { it.length() > 0 })
        compose.onAllNodesWithContentDescription("Delete photo").onFirst().performClick()
        compose.onAllNodesWithContentDescription("Delete photo").assertCountEquals(1)
        // Deleting one photo removes exactly one of the two files.
        assertEquals(1, files.count { it.exists() })
    }

    @Test fun checklistRunFollowsTheEditionAndKeepsTicksAndNotes() {
        Repo.updateSettings { it.copy(necEdition = "2020") }
        field()
        tap("GFCI & AFCI Locations")
        val run = Repo.runs.single()
        // The checklist title carries the chosen edition, and the run is created when the template
        // is opened.
        shows("GFCI & AFCI Locations (NEC 2020)", "GFCI: Unfinished basements", "0 of 15 done")
        tap("GFCI: Bathrooms"); tap("GFCI: Outdoors"); tap("GFCI: Boathouses")
        // Each tapped item counts toward the done total: 3 of 15.
        shows("3 of 15 done")
        input("Notes", "Panel B pending")
        // Notes are saved to Repo as they are typed, with no save button.
        assertEquals("Panel B pending", Repo.run(run.id)!!.notes)
        tap("Delete checklist")
        assertNull(Repo.run(run.id))
    }

    @Test fun aChecklistStartedFromAJobIsListedOnIt() {
        val job = Job(title = "Warehouse")
        field(job)
        tap("Start checklist"); tap("Grounding & Bonding")
        back()
        shows("Warehouse", "0 of")
        // A run started from a job's screen is linked to that job by jobId.
        assertEquals(job.id, Repo.runs.single().jobId)
    }
}
