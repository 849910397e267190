/*
 * Adapts a per-item content-type function to the index-based form by looking the item up in the
 * list.
 */
package com.welromex.electrician

/** Content-type function adapter for LazyListScope.items. */
internal class ItemContentTypeAdapter<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
