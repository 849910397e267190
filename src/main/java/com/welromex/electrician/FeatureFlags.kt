/*
 * Const values are inlined where they are used, so changing them requires a rebuild.
 */
package com.welromex.electrician

// Compile-time feature switches.
object FeatureFlags {
    const val monetizationEnabled: Boolean = false
    const val FREE_AI_PER_DAY = 3
}
