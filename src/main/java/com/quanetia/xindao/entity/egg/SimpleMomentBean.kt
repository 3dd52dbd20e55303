package com.quanetia.xindao.entity.egg

import androidx.annotation.Keep

/**
 * 彩蛋时刻列表元素
 *
 * @param eggId 对应彩蛋id
 * @param largerImage（self） 彩蛋纪念品大图
 * @param smallImage（self） 彩蛋白色小图
 */
@Keep
data class SimpleMomentBean(
    val latestPublishTimestamp: Long,
    val emoji: String,
    val id: String?,
    val type: String?,
    val eggId: String?,
    var largerImage: String?,
    var smallImage: String?
)
