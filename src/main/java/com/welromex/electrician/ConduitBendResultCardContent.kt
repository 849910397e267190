/*
 * Lays out a computed conduit offset in a column, showing the distance between bends prominently,
 * then the multiplier and shrink as labelled rows.
 */
package com.welromex.electrician

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class ConduitBendResultCardContent(
        private val result: ElectricalMath.OffsetResult,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Distance and shrink use two decimals in inches, while the multiplier uses one.
        BigResult(fmtNum(result.distanceBetweenBends, 2), "in", "distance between the two bends")
        ResultRow("Multiplier", "×" + fmtNum(result.multiplier, 1))
        // Shrink is labelled as an amount to add to the stub.
        ResultRow("Shrink (add to stub)", fmtNum(result.shrink, 2) + " in")
    }
}
