package com.welromex.electrician

import kotlinx.serialization.Serializable

/** A photo attached to a job. */
@Serializable
data class JobPhoto(
    val id: String = newId(),
    val fileName: String,
    val caption: String = "",
    val createdAt: Long = nowMillis(),
)
