package com.welromex.electrician

/**
 * Returns null for every item, so no item gets a key of its own.
 */
object NoItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
