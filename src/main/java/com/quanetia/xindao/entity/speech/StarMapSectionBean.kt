package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import section.SectionItem
import section.SectionTypes

/**
 * @Pakcage: com.quanetia.xindao.entity.speech
 * @Description: 星图分层section item
 */
@Keep
data class StarMapSectionBean constructor(
    // 是否是头-星星分类
    override val isHeader: Boolean = false,
    // 头标题
    val headerTitle: String? = null,
    // 星信息
    val starInfo: StarInfo? = null,
) : SectionItem {

    /**
     * Recomputed on every read via SectionTypes.typeOf(this); the type is never stored in the
     * instance.
     */
    override val itemType: Int
        get() = SectionTypes.typeOf(this)
}
