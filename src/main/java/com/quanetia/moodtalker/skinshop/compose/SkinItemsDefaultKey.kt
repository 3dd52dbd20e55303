/*
 * Maps every item to a null key, whatever the item is.
 */
package com.quanetia.moodtalker.skinshop.compose

object SkinItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
