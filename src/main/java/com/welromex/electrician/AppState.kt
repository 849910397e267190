package com.welromex.electrician

import kotlinx.serialization.Serializable

/** Persisted app data: jobs, estimates, checklist runs and quiz scores. */
@Serializable
data class AppState(
    val jobs: List<Job> = emptyList(),
    val estimates: List<Estimate> = emptyList(),
    val checklistRuns: List<ChecklistRun> = emptyList(),
    val quizScores: Map<String, Int> = emptyMap(),
)
