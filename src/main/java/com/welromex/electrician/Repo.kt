/*
 * Keeps jobs, estimates, checklist runs, quiz scores and settings in Compose snapshot state, so UI
 * that reads them recomposes on change, and persists them as JSON in the app's private files
 * directory. init must run first. It captures the context and loads both files. Before that, save
 * and saveSettings write nothing, and the file getters would throw. Each mutator edits the
 * in-memory collection and then rewrites the whole state file, while settings go to a separate
 * file. Photos live as separate files referenced by name from jobs, and backups embed their bytes
 * as Base64.
 */
package com.welromex.electrician

import android.content.Context
import android.util.Base64
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object Repo {

    /**
     * ignoreUnknownKeys lets stored or imported JSON that carries fields the model classes lack
     * still decode instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true; prettyPrint = false }

    /**
     * Null means init has not run. init, save and saveSettings all check it as that flag.
     */
    var appContext: Context? = null
        private set

    // Live state observed by the UI.
    val jobs = mutableStateListOf<Job>()
    val estimates = mutableStateListOf<Estimate>()
    val runs = mutableStateListOf<ChecklistRun>()
    val settings = mutableStateOf(AppSettings())
    val quizScores = mutableStateMapOf<String, Int>()   // best score per topic

    /** Loads stored data on the first call; later calls do nothing. */
    fun init(ctx: android.content.Context) {
        // Later calls return here, so data is loaded once per process.
        if (appContext != null) return
        // Only the application context is kept, not the caller's context.
        appContext = ctx.applicationContext
        load()
    }

    /**
     * These getters are re-evaluated on every access. checkNotNull throws IllegalStateException if
     * init has not run.
     */
    private val stateFile get() = File(checkNotNull(appContext).filesDir, "appstate.json")
    private val settingsFile get() = File(checkNotNull(appContext).filesDir, "settings.json")
    /**
     * mkdirs runs on every access, so the directory exists before any photo write.
     */
    private val photosDir get() = File(checkNotNull(appContext).filesDir, "photos").apply { mkdirs() }

    /** Resolves a stored photo file name to its on-disk file. */
    fun photoFile(name: String) = File(photosDir, File(name).name)

    /**
     * The two runCatching blocks are independent. A corrupt state file leaves the collections
     * untouched but settings still load, and the reverse also holds. Collections are cleared only
     * after decoding succeeds.
     */
    private fun load() {
        runCatching {
            if (stateFile.exists()) {
                val s = json.decodeFromString<AppState>(stateFile.readText())
                jobs.clear(); jobs.addAll(s.jobs)
                estimates.clear(); estimates.addAll(s.estimates)
                runs.clear(); runs.addAll(s.checklistRuns)
                quizScores.clear(); quizScores.putAll(s.quizScores)
            }
        }
        runCatching {
            if (settingsFile.exists()) settings.value = json.decodeFromString(settingsFile.readText())
        }
    }

    /**
     * Write failures are swallowed, so in-memory settings can differ from the file.
     */
    private fun saveSettings() {
        if (appContext == null) return
        runCatching { settingsFile.writeText(json.encodeToString(settings.value)) }
    }

    // ---- Settings ----
    fun updateSettings(transform: (AppSettings) -> AppSettings) {
        settings.value = transform(settings.value)
        saveSettings()
    }

    /** The NEC code edition actually in effect (state default if unset). */
    fun resolvedEdition(): String =
        settings.value.necEdition.ifBlank { StateData.editionDefaultForState(settings.value.stateAbbr) }

    /**
     * Hands out the current counter and persists the increment. A stored 42 returns "42" and
     * leaves 43 saved.
     */
    fun nextInvoiceNumber(): String {
        val n = settings.value.nextInvoiceNumber
        updateSettings { it.copy(nextInvoiceNumber = n + 1) }
        return n.toString()
    }

    /**
     * toList and toMap copy the snapshot collections into the serializable AppState. Every change
     * rewrites the whole file.
     */
    private fun save() {
        if (appContext == null) return
        runCatching {
            stateFile.writeText(
                json.encodeToString(AppState(jobs.toList(), estimates.toList(), runs.toList(), quizScores.toMap()))
            )
        }
    }

    // ---- Jobs ----
    fun addJob(j: Job) { jobs.add(0, j); save() }
    /**
     * An unknown id leaves the list unchanged, but the file is still rewritten.
     */
    fun updateJob(j: Job) {
        val i = jobs.indexOfFirst { it.id == j.id }
        if (i >= 0) jobs[i] = j
        save()
    }
    /**
     * Photo files are deleted before the job entry is removed, because their names are read from
     * it. Estimates and runs with this jobId are removed as well.
     */
    fun deleteJob(id: String) {
        // Clean up photo files belonging to the job.
        jobs.firstOrNull { it.id == id }?.photos?.forEach { photoFile(it.fileName).delete() }
        jobs.removeAll { it.id == id }
        estimates.removeAll { it.jobId == id }
        runs.removeAll { it.jobId == id }
        save()
    }
    fun job(id: String) = jobs.firstOrNull { it.id == id }

    /** Stores a photo file and attaches it to the job; nothing is attached when the write fails. */
    fun addPhoto(jobId: String, bytes: ByteArray) {
        val name = "${newId()}.jpg"
        // The return exits addPhoto itself, so a failed write adds no photo record and skips save.
        runCatching { photoFile(name).writeBytes(bytes) }.onFailure { return }
        val i = jobs.indexOfFirst { it.id == jobId }
        if (i >= 0) {
            val j = jobs[i]
            // The new photo is prepended, so the list stays newest first.
            jobs[i] = j.copy(photos = listOf(JobPhoto(fileName = name)) + j.photos)
        }
        save()
    }

    fun deletePhoto(jobId: String, photoId: String) {
        val i = jobs.indexOfFirst { it.id == jobId }
        if (i >= 0) {
            val j = jobs[i]
            // A file is deleted only if a photo with this id exists on the job.
            j.photos.firstOrNull { it.id == photoId }?.let { photoFile(it.fileName).delete() }
            jobs[i] = j.copy(photos = j.photos.filterNot { it.id == photoId })
        }
        save()
    }

    // ---- Estimates ----
    fun addEstimate(e: Estimate) { estimates.add(0, e); save() }
    fun updateEstimate(e: Estimate) {
        val i = estimates.indexOfFirst { it.id == e.id }
        if (i >= 0) estimates[i] = e
        save()
    }
    fun deleteEstimate(id: String) { estimates.removeAll { it.id == id }; save() }
    fun estimate(id: String) = estimates.firstOrNull { it.id == id }
    /**
     * A null jobId yields every estimate. Either branch returns a new list, not the live state.
     */
    fun estimatesFor(jobId: String?) = if (jobId == null) estimates.toList() else estimates.filter { it.jobId == jobId }

    fun addLineItem(estId: String, item: LineItem) = mutateEstimate(estId) { it.copy(items = it.items + item) }
    fun updateLineItem(estId: String, item: LineItem) = mutateEstimate(estId) { e ->
        e.copy(items = e.items.map { if (it.id == item.id) item else it })
    }
    fun deleteLineItem(estId: String, itemId: String) = mutateEstimate(estId) { e ->
        e.copy(items = e.items.filterNot { it.id == itemId })
    }

    /**
     * Shared by the line-item operations. The transform receives the current stored estimate, and
     * a missing estId changes nothing.
     */
    private fun mutateEstimate(estId: String, transform: (Estimate) -> Estimate) {
        val i = estimates.indexOfFirst { it.id == estId }
        if (i >= 0) estimates[i] = transform(estimates[i])
        save()
    }

    // ---- Checklists ----
    fun startChecklist(t: ChecklistTemplate, jobId: String?): ChecklistRun {
        // Only the gfci_afci template gets the edition suffix, fixed at the edition resolved when
        // the run starts.
        val title = if (t.id == "gfci_afci") "${t.title} (NEC ${resolvedEdition()})" else t.title
        // order records each item's 0-based position in the template.
        val run = ChecklistRun(
            templateId = t.id, title = title, jobId = jobId,
            items = t.items.mapIndexed { i, s ->
                CheckItem(text = s.text, code = s.code, order = i)
            },
        )
        runs.add(0, run); save()
        return run
    }
    fun run(id: String) = runs.firstOrNull { it.id == id }
    fun runsFor(jobId: String?) = if (jobId == null) runs.toList() else runs.filter { it.jobId == jobId }

    fun toggleCheck(runId: String, itemId: String) = mutateRun(runId) { r ->
        r.copy(items = r.items.map { if (it.id == itemId) it.copy(isChecked = !it.isChecked) else it })
    }
    fun updateRunNotes(runId: String, notes: String) = mutateRun(runId) { it.copy(notes = notes) }
    fun deleteRun(id: String) { runs.removeAll { it.id == id }; save() }

    private fun mutateRun(runId: String, transform: (ChecklistRun) -> ChecklistRun) {
        val i = runs.indexOfFirst { it.id == runId }
        if (i >= 0) runs[i] = transform(runs[i])
        save()
    }

    // ---- Backup / restore (includes photo bytes) ----
    fun exportJson(): String {
        // Photos whose file cannot be read are dropped from the bundle by getOrNull, while their
        // jobs still list them.
        val blobs = jobs.flatMap { it.photos }.mapNotNull { p ->
            runCatching {
                PhotoBlob(p.fileName, Base64.encodeToString(photoFile(p.fileName).readBytes(), Base64.NO_WRAP))
            }.getOrNull()
        }
        val bundle = BackupBundle(
            1,
            jobs = jobs.toList(), estimates = estimates.toList(),
            runs = runs.toList(), settings = settings.value,
            quizScores = quizScores.toMap(), photos = blobs,
        )
        return json.encodeToString(bundle)
    }

    /** Replaces ALL data with the backup contents. Returns true on success. */
    fun importJson(text: String): Boolean = runCatching {
        // Decoding comes first, so malformed text throws here and returns false with current data
        // untouched.
        val b = json.decodeFromString<BackupBundle>(text)
        // Drop the existing photo files.
        jobs.flatMap { it.photos }.forEach { runCatching { photoFile(it.fileName).delete() } }

        jobs.clear(); jobs.addAll(b.jobs)
        estimates.clear(); estimates.addAll(b.estimates)
        runs.clear(); runs.addAll(b.runs)
        quizScores.clear(); quizScores.putAll(b.quizScores)
        settings.value = b.settings
        // Each photo write fails on its own without aborting the import, which still returns true.
        b.photos.forEach { blob ->
            runCatching { photoFile(blob.fileName).writeBytes(Base64.decode(blob.base64, Base64.NO_WRAP)) }
        }
        // Both files are rewritten so the restored data survives a restart.
        save(); saveSettings()
        true
    }.getOrDefault(false)

    // ---- Quiz scores ----
    fun bestScore(topic: String) = quizScores[topic] ?: 0
    /**
     * Only a higher score is stored, and a missing topic counts as 0. With a best of 7, recording
     * 5 changes nothing, while 9 replaces it and saves.
     */
    fun recordScore(topic: String, score: Int) {
        if (score > (quizScores[topic] ?: 0)) { quizScores[topic] = score; save() }
    }
}
