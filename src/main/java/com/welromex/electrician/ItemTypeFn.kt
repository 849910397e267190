/*
 * Maps a lazy-list index to the content type of the Job there, which may be null.
 */
package com.welromex.electrician

class ItemTypeFn(
    private val contentType: (Job) -> Any?,
    private val items: List<Job>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
