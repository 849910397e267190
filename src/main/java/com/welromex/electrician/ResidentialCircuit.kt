/*
 * Plain value row for one typical home circuit, every field display text.
 */
package com.welromex.electrician

data class ResidentialCircuit(val name: String, val voltage: String, val breaker: String, val wire: String, val notes: String)
