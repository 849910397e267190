/*
 * Serializable line categories, each with a human-readable display label.
 */
package com.welromex.electrician

import kotlinx.serialization.Serializable

@Serializable
enum class LineKind(val display: String) {
    LABOR("Labor"), MATERIAL("Material"), PERMIT("Permit"), OTHER("Other")
}
