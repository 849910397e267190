/*
 * Holds one serializable checklist entry, whose defaults mean only its text must be given.
 */
package com.welromex.electrician

import kotlinx.serialization.Serializable

@Serializable
data class CheckItem(
    val id: String = newId(),
    val text: String,
    val code: String = "",
    val isChecked: Boolean = false,
    val note: String = "",
    val order: Int = 0,
)
