/*
 * Holds fixed ARGB colours in one shared object. The section values calc and field are aliases of
 * electric and amberDeep, so changing either base colour also recolours its section.
 */
package com.welromex.electrician

import androidx.compose.ui.graphics.Color

// ---------------------------------------------------------------------------
// Brand palette
// ---------------------------------------------------------------------------

object Brand {
    val amber = Color(0xFFFFA000)
    val amberDeep = Color(0xFFE67A00)
    val electric = Color(0xFF1E88E5)     // calculators
    val positive = Color(0xFF2BAE66)
    val danger = Color(0xFFE0473A)
    val warn = Color(0xFFCC8800)
    val navy = Color(0xFF15273F)

    val calc = electric
    val reference = Color(0xFF5C6BC0)
    val field = amberDeep
    val learn = Color(0xFF1FA98C)
    val learnSoft = Color(0xFFD6F2EA)   // Learn home top bar
    val ink = Color(0xFF1B1F24)         // text on the soft tints
    val assistant = Color(0xFF9B59F0)
}
