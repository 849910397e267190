/*
 * A content-type function that gives every list item one shared type.
 */
package com.welromex.electrician

/**
 * Returns null for every item, so all items share one content type.
 */
object NoItemContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
