package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * 闪光点卡的内容：名称、作用与总结。
 */
@Keep
data class LightPointBean(
    val name: String? = null,
    val effect: String? = null,
    val summary: String? = null,
)
