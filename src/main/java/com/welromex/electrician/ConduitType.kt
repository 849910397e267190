/*
 * Groups a conduit kind's name with its ordered trade sizes.
 */
package com.welromex.electrician

data class ConduitType(val name: String, val sizes: List<ConduitTradeSize>)
