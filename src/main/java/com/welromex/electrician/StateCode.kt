package com.welromex.electrician

/**
 * necEdition holds an edition year such as "2023" or the word "Local".
 */
data class StateCode(
    val state: String,
    val abbr: String,
    val necEdition: String,
    val effective: String,
    val notes: String,
    val authority: String,
    val licenseTiers: String
) {
    // "current" for guidance purposes = already enforces the 2023 NEC.
    val isCurrent get() = necEdition == "2023"
}
