package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

/**
 * 成就墙
 *
 * @param dayNum 坚持天数
 * @param oneSentence 我想说的话
 */
@Keep
data class LifePlanCertificateWallInfoBean(
    var dayNum: Int? = null,
    var oneSentence: String? = null
)
