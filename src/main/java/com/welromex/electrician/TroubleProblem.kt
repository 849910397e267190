package com.welromex.electrician

/** One common residential electrical problem: what it is and what to do. */
data class TroubleProblem(
    val id: String,
    val title: String,
    val icon: String,
    val summary: String,
    val causes: List<String>,
    val steps: List<String>,
    val hazard: String? = null
)
