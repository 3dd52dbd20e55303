package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.SectionEntity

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
) : SectionEntity {

    /**
     * Recomputed on every read via super.itemType; the type is never stored in the
     * instance.
     */
    override val itemType: Int
        get() = super.itemType
}
