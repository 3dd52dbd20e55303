package com.quanetia.moodtalker.skinshop.compose

/**
 * Looks up items[index] and keys it; an index outside items throws.
 */
class SkinItemsKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
