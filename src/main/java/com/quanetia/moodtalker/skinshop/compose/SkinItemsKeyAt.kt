package com.quanetia.moodtalker.skinshop.compose

/**
 * Looks up items[p1] and keys it; p1 outside items throws.
 */
class SkinItemsKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return key(items[p1])
    }
}
