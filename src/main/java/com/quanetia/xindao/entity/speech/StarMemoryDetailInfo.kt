package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * @Pakcage: com.quanetia.xindao.entity.speech
 * @Description: 单颗星的记忆详情
 */
@Keep
data class StarMemoryDetailInfo constructor(
    val starCluster: String?,
    val starName: String?,
    val image: String?,
    val imageUnlock: String?,
    val starDescription: String?,
    val memoryList: List<MemoryMetaBean>?
)
