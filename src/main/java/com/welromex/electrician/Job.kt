/*
 * Describes one electrician job as a serializable data record in which only the title has no
 * default.
 */
package com.welromex.electrician

import kotlinx.serialization.Serializable

/**
 * When decoding, missing fields take their defaults, so a record without id or createdAt gets
 * newly generated values.
 */
@Serializable
data class Job(
    val id: String = newId(),
    val title: String,
    val clientName: String = "",
    val address: String = "",
    val phone: String = "",
    val notes: String = "",
    val status: JobStatus = JobStatus.LEAD,
    val createdAt: Long = nowMillis(),
    val photos: List<JobPhoto> = emptyList()
)
