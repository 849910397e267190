/*
 * Holds one checklist row: display text plus an optional code-reference string.
 */
package com.welromex.electrician

data class ChecklistItemTemplate(val text: String, val code: String = "")
