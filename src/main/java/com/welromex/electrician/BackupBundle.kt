package com.welromex.electrician

import kotlinx.serialization.Serializable

/** A portable snapshot of jobs, estimates, checklist runs, settings, quiz scores and photos. */
@Serializable
data class BackupBundle(
    val schema: Int = 1,
    val jobs: List<Job> = emptyList(),
    val estimates: List<Estimate> = emptyList(),
    val runs: List<ChecklistRun> = emptyList(),
    val settings: AppSettings = AppSettings(),
    val quizScores: Map<String, Int> = emptyMap(),
    val photos: List<PhotoBlob> = emptyList(),
)
