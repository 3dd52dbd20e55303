/*
 * Mutable image style with a type, a URL and a nullable width and height.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * @Des : 疗愈室小纸条 图片样式
 */
@Keep
data class HealingNoteImageBean(
    var type: String? = null,
    var url: String? = null,
    var width: Int? = null,
    var height: Int? = null,
) {

    /**
     * Null counts as 0, so width 300 with a null height gives true.
     */
    fun isZero() = (width ?: 0) <= 0 || (height ?: 0) <= 0
}
