/*
 * Describes a personality dimension: its name plus trait tags.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class AstrologyRecordDimensionBean(
    /** 人格维度名称 */
    val name: String?,
    /** 人格特征 */
    val traits: List<AstrologyRecordTagBean>?
) {

    /**
     * True only with two or more traits; a null list counts as zero.
     */
    fun isValidate() = (traits?.size ?: 0) > 1
}
