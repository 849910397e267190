package com.welromex.electrician

/** Key function adapter for LazyListScope.items. */
internal class ItemKeyAdapter<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    /**
     * Index must lie within items; returned keys must not repeat across items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
