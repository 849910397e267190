/*
 * Maps a grid index to a span by running the span lambda on the given scope with the calculator at
 * that index.
 */
package com.welromex.electrician

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class CalculatorsHomeItemsSpanLookup(
    private val span: LazyGridItemSpanScope.(Calc) -> GridItemSpan,
    private val items: List<Calc>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
