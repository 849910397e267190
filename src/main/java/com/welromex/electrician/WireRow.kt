package com.welromex.electrician

/** A wire size and its count. */
data class WireRow(val size: String, val count: Int)
