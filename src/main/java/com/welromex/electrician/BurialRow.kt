/*
 * Holds one row of four text values.
 */
package com.welromex.electrician

data class BurialRow(val location: String, val direct: String, val metal: String, val nonmetallic: String)
