/*
 * Holds one serializable estimate or invoice with its line items, and recomputes subtotal, tax,
 * total and heading from those items on every read, so the figures track the current items.
 */
package com.welromex.electrician

import kotlinx.serialization.Serializable

@Serializable
data class Estimate(
    val id: String = newId(),
    val title: String,
    val clientName: String = "",
    val notes: String = "",
    val taxRatePercent: Double = 0.0,
    val createdAt: Long = nowMillis(),
    val items: List<LineItem> = emptyList(),
    val jobId: String? = null,
    val isInvoice: Boolean = false,
    val invoiceNumber: String = "",
    val paymentStatus: PaymentStatus = PaymentStatus.UNPAID,
    val dueDate: Long? = null
) {
    val subtotal: Double get() = items.sumOf { it.total }
    // Only material lines are taxed.
    val taxableSubtotal: Double get() = items.filter { it.kind == LineKind.MATERIAL }.sumOf { it.total }
    /**
     * Example: a 100 material line plus a 50 non-material line at 8 percent gives tax 8 and total
     * 158.
     */
    val tax: Double get() = taxableSubtotal * taxRatePercent / 100.0
    val total: Double get() = subtotal + tax
    val docTitle: String get() = if (isInvoice) "INVOICE" else "ESTIMATE"
}
