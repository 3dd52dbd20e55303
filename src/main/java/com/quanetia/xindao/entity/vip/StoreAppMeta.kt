/*
 * Carries the player count and store rating as text, plus a comments list.
 */
package com.quanetia.xindao.entity.vip

import androidx.annotation.Keep

@Keep
data class StoreAppMeta(
    val userNum: String?, //玩家数
    val score: String?, //商店评分
    val appraise: List<StoreCommentBean>?,
)
