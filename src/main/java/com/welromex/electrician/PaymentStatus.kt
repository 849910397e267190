/*
 * Defines three serializable payment states, each with a display label.
 */
package com.welromex.electrician

import kotlinx.serialization.Serializable

@Serializable
enum class PaymentStatus(val display: String) { UNPAID("Unpaid"), PARTIAL("Partial"), PAID("Paid") }
