/*
 * Describes one blind box item, which a HealingBlindBoxBean lists. Its isOpened value 1 means
 * opened, and every field may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingBlindBoxOptionBean(
    var id: String? = null,
    var boxId: String? = null,
    var itemTitle: String? = null,
    var itemDescription: String? = null,
    var itemImage: String? = null,
    var itemType: String? = null,
    var category: Int? = null,
    var isOpened: Int? = null,
    var sortOrder: Int? = null
)
