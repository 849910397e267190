package com.welromex.electrician

/** Default lazy-grid item content type: none. */
object CalculatorsHomeItemsDefaultContentType : (Calc) -> Any? {
    /**
     * Returning null gives every tile the same content type.
     */
    override fun invoke(item: Calc): Any? = null
}
