/*
 * Models a blind box whose open state comes from its items' isOpened flags, where only 1 counts as
 * opened.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingBlindBoxBean(
    var id: String? = null,
    var boxTitle: String? = null,
    var eggId: String? = null,
    var healId: String? = null,
    var itemList: List<HealingBlindBoxOptionBean>? = null
) {
    /**
     * 是否全部打开了
     */
    val allOpened: Boolean
        get() = itemList?.find { it.isOpened != 1 } == null

    /**
     * False when itemList is null or empty.
     */
    val hasOpened: Boolean
        get() = itemList?.find { it.isOpened == 1 } != null
}
