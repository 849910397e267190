package com.welromex.electrician

/** NEC 250.122 — minimum equipment grounding conductor by OCPD size. */
data class EGCRow(val ocpd: Int, val cu: String, val al: String)
