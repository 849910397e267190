package com.welromex.electrician

/**
 * correctIndex must lie within options.indices; no init block enforces it.
 */
data class QuizQuestion(
    val id: String,
    val topic: QuizTopic,
    val prompt: String,
    val options: List<String>,
    /** Index into [options] of the single correct answer. */
    val correctIndex: Int,
    val explanation: String,
    val necRef: String,
)
