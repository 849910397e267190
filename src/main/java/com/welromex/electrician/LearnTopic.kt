package com.welromex.electrician

/* ===========================================================================
 * MODELS
 * =========================================================================== */

data class LearnTopic(
    val id: String,
    val title: String,
    val category: String,
    val body: String
)
