/*
 * Renders the box-fill verdict into a column; the box-volume text lives in a MutableState owned by
 * the caller, so edits persist across recomposition while the card only reads and writes it.
 */
package com.welromex.electrician

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue

/** Content of the box-fill result card: the required volume, the user's box volume
  * input and whether that box is large enough. */
internal class BoxFillResultCard(
    private val res: ElectricalMath.BoxFillResult,
    private val boxVolState: MutableState<String>,
) : @Composable ((ColumnScope) -> Unit) {
    @Composable
    override fun invoke(scope: ColumnScope) {
        BigResult(fmtNum(res.requiredVolume, 2), "in³", "required per NEC 314.16(B)")
        // Reading through the delegate subscribes this composable, so each keystroke recomposes
        // the verdict.
        val boxVol by boxVolState
        NumberField("Your box volume", boxVol,
            { value: String -> boxVolState.value = value }, "in³")
        // Blank or non-numeric text gives null, which hides the verdict.
        val bv = boxVol.toDoubleOrNull()
        if (bv != null) {
            // Equal volumes pass, e.g. 18 entered against 18 required.
            val fits = bv >= res.requiredVolume
            Text(if (fits) "Box is large enough" else "Box too small — needs " +
                fmtNum(res.requiredVolume, 2) + " in³",
                color = if (fits) Brand.positive else Brand.danger,
                style = MaterialTheme.typography.bodySmall)
        }
    }
}
