/*
 * Holds the business, tax, invoice-numbering and purchase settings in one immutable serializable
 * record.
 */
package com.welromex.electrician

import kotlinx.serialization.Serializable

/**
 * Each field has a default, so kotlinx.serialization can decode input lacking any key; invoice
 * numbering then starts at 1001.
 */
@Serializable
data class AppSettings(
    val stateAbbr: String = "", val necEdition: String = "",
    val companyName: String = "", val licenseNumber: String = "",
    val businessAddress: String = "", val businessPhone: String = "", val businessEmail: String = "",
    val defaultLaborRate: Double = 0.0, val defaultTaxRate: Double = 0.0,
    val nextInvoiceNumber: Int = 1001,
    val isProPurchased: Boolean = false,
    val hasSeenWelcome: Boolean = false
)
