/*
 * Maps a lazy-list index to the key of the Job there; out-of-range indices throw.
 */
package com.welromex.electrician

class ItemKeyFn(
    private val key: (Job) -> Any,
    private val items: List<Job>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any = key(items[index])
}
