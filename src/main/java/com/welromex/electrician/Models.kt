/*
 * Shared helpers supplying default ids and epoch-millisecond timestamps.
 */
package com.welromex.electrician

import java.util.UUID

fun newId(): String = UUID.randomUUID().toString()
fun nowMillis(): Long = System.currentTimeMillis()
