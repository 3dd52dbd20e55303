package com.quanetia.moodtalker.skinshop.compose

/**
 * Maps an index to its item's content type; p1 outside items throws.
 */
class SkinItemsContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
