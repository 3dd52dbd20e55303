package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * @Description : 疗愈室小纸条列表-数据实体
 */
@Keep
data class HealingMiniChecklistBean(
    val title: String? = null,
    val titleUrl: String? = null,
    val type: String? = null,   //无序、有顺序
    val items: List<HealingMiniChecklistItemBean>? = null,
    val quote: HealingMiniChecklistItemBean? = null
) {
    /** 是否有顺序 */
    fun isOrdered() = type == "有顺序"
}
