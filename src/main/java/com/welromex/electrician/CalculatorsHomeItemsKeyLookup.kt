/*
 * Maps a grid index to the key of the calculator there.
 */
package com.welromex.electrician

class CalculatorsHomeItemsKeyLookup(
    private val key: (Calc) -> Any,
    private val items: List<Calc>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
