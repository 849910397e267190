/*
 * Checks that Repo persists its data: one test writes a job, a photo, an estimate with a line
 * item, a checklist tick, a quiz score and settings, then forgets the in-memory Repo and calls
 * init again. Every assertion after restart therefore reads what init loads, not what the writes
 * left in memory.
 */
package com.welromex.electrician

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RepoTest {
    /**
     * Each test starts from a forgotten Repo initialised against the application context.
     */
    @Before fun fresh() { forgetRepo(); Repo.init(ApplicationProvider.getApplicationContext()) }

    private fun restart() { forgetRepo(); Repo.init(ApplicationProvider.getApplicationContext()) }

    @Test fun savedDataIsThereAfterAFreshLoad() {
        val job = Job(title = "Panel swap", clientName = "Ann")
        Repo.addJob(job)
        Repo.addPhoto(job.id, byteArrayOf(1, 2, 3))
        Repo.addEstimate(Estimate(title = "Swap", jobId = job.id))
        // The line item uses the default quantity, so the reloaded total is 1 × 40 = 40.
        Repo.addLineItem(Repo.estimates[0].id, LineItem(name = "Breaker", unitPrice = 40.0))
        val run = Repo.startChecklist(ChecklistData.templates[0], job.id)
        Repo.toggleCheck(run.id, run.items[0].id)
        Repo.recordScore("CALCULATIONS", 7)
        Repo.updateSettings { it.copy(companyName = "Volt Co", necEdition = "2020") }
        restart()
        assertEquals("Panel swap", Repo.jobs.single().title)
        // The photo's bytes must survive the reload exactly.
        assertEquals(listOf<Byte>(1, 2, 3), Repo.photoFile(Repo.jobs[0].photos.single().fileName).readBytes().toList())
        assertEquals(40.0, Repo.estimates.single().total, 0.001)
        // The single tick made before the restart is still counted.
        assertEquals(1, Repo.run(run.id)!!.completedCount)
        assertEquals(7, Repo.bestScore("CALCULATIONS"))
        assertEquals("Volt Co", Repo.settings.value.companyName)
        assertEquals("2020", Repo.resolvedEdition())
    }
}
