/*
 * Maps a grid index to the content type of the calculator there.
 */
package com.welromex.electrician

class CalculatorsHomeItemsContentTypeLookup(
    private val contentType: (Calc) -> Any?,
    private val items: List<Calc>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
