/*
 * Serializable priced line whose id and createdAt default to a fresh random UUID string and the
 * current epoch milliseconds.
 */
package com.welromex.electrician

import kotlinx.serialization.Serializable

/**
 * A single priced line: name/detail/qty/price/kind/timestamp.
 */
@Serializable
data class LineItem(
    val id: String = newId(),
    val name: String,
    val detail: String = "",
    val quantity: Double = 1.0,
    /** Price per unit. */
    val unitPrice: Double = 0.0,
    val kind: LineKind = LineKind.LABOR,
    val createdAt: Long = nowMillis()
) {
    /**
     * Computed on each read and not serialized, since it has no backing field; e.g. 2.5 × 40.0
     * gives 100.0.
     */
    val total: Double get() = quantity * unitPrice
}
