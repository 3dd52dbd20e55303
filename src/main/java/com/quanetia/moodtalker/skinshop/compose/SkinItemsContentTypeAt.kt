package com.quanetia.moodtalker.skinshop.compose

/**
 * Maps an index to its item's content type; an index outside items throws.
 */
class SkinItemsContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
