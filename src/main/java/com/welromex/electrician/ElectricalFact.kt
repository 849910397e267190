/*
 * One fact: short title, detail text and reference, which may be empty.
 */
package com.welromex.electrician

data class ElectricalFact(val title: String, val detail: String, val ref: String)
