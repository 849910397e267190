/*
 * Holds one serializable checklist run; its counts and progress are recomputed from its items on
 * every read.
 */
package com.welromex.electrician

import kotlinx.serialization.Serializable

@Serializable
data class ChecklistRun(
    val id: String = newId(),
    val templateId: String,
    val title: String,
    val notes: String = "",
    val createdAt: Long = nowMillis(),
    val items: List<CheckItem> = emptyList(),
    val jobId: String? = null,
) {
    val completedCount: Int get() = items.count { it.isChecked }
    val totalCount: Int get() = items.size
    /**
     * Empty items give 0 instead of dividing by zero; 3 of 4 checked gives 0.75.
     */
    val progress: Float get() = if (totalCount == 0) 0f else completedCount.toFloat() / totalCount
}
