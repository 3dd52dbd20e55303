package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * @Pakcage: com.quanetia.xindao.entity.speech
 * @Description: 星图数据
 */
@Keep
data class StarMapBean constructor(
    val starCluster: String,
    val list: List<StarInfo>?,
)
