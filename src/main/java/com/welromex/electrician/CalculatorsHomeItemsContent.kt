/*
 * Draws the lazy-grid cell at an index as a calculator tile; the index must lie within items.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** One tile per calculator; tapping it passes the calculator's route to onOpen. */
class CalculatorsHomeItemsContent(
    private val items: List<Calc>,
    private val onOpen: (String) -> Unit,
) : @Composable ((LazyGridItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        val calc = items[index]
        // The click action is remembered per onOpen and calc pair, so the tile keeps one lambda
        // instance until either changes.
        FeatureTile(
            title = calc.title,
            subtitle = calc.subtitle,
            icon = calc.icon,
            tint = Brand.calc,
            onClick = remember(onOpen, calc) { CalculatorsHomeOpenAction(onOpen, calc) },
        )
    }
}
