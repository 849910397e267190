/*
 * Describes a checklist layout: display text plus the item templates it holds.
 */
package com.welromex.electrician

data class ChecklistTemplate(
    val id: String,
    val title: String,
    val subtitle: String,
    val icon: String,
    val items: List<ChecklistItemTemplate>,
)
