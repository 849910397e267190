/*
 * Declares five serializable job states, each carrying a human-readable label string.
 */
package com.welromex.electrician

import kotlinx.serialization.Serializable

@Serializable
enum class JobStatus(val display: String) { LEAD("Lead"), SCHEDULED("Scheduled"), IN_PROGRESS("In Progress"), COMPLETE("Complete"), INVOICED("Invoiced") }
