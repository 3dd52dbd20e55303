/*
 * Holds the membership expiry timestamp and flag, both null by default, and counts of film cards,
 * bottles and healing pictures that start at zero; only the bottle and picture counts can be
 * reassigned.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class SpeechBalanceBean(
    /**
     * 会员有效期时间戳
     */
    val memberEndTimestamp: Long? = null,
    val coiledMember: Boolean? = null,
    /**
     * 影片卡剩余张数
     */
    val filmAmount: Int = 0,
    /**
     * 漂流瓶剩余张数
     */
    var bottleAmount: Int = 0,
    /**
     * 治愈画数量
     */
    var healPictureNum: Int = 0
)
