/*
 * Carries one IM blind box card and converts it to a HealingBlindBoxOptionBean, renaming fields on
 * the way: title and content become the item title and description, and emotion becomes the item
 * type.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class IMHealingBlindBoxOptionBean(
    var id: String? = null,
    var emotion: String? = null,
    var title: String? = null,
    var content: String? = null,
    var itemImage: String? = null,
    var category: Int? = null,
    var sortOrder: Int? = null,
    var isOpened: Int? = null
) {
    val exBoxOption: HealingBlindBoxOptionBean
        get() {
            val healingBlindBoxOptionBean = HealingBlindBoxOptionBean()
            healingBlindBoxOptionBean.id = id
            healingBlindBoxOptionBean.itemTitle = title
            healingBlindBoxOptionBean.itemDescription = content
            healingBlindBoxOptionBean.itemImage = itemImage
            healingBlindBoxOptionBean.itemType = emotion
            healingBlindBoxOptionBean.category = category
            // A missing isOpened defaults to 0 here; every other field is copied as is, nulls
            // included.
            healingBlindBoxOptionBean.isOpened = isOpened ?: 0
            healingBlindBoxOptionBean.sortOrder = sortOrder
            return healingBlindBoxOptionBean
        }
}
