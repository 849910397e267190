package com.welromex.electrician

/** Content-type function that always returns null. */
internal object NoContentType : (Any?) -> Nothing? {
    /**
     * A null type for every item puts all items in one reuse group.
     */
    override fun invoke(item: Any?): Nothing? = null
}
