package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * @Pakcage: com.quanetia.xindao.entity.speech
 * @Description: 星图各星模型 - unlockFlag 是否解锁标识，1-是
 */
@Keep
data class StarInfo constructor(
    val id: Int,
    val starCluster: String,
    val starName: String,
    val image: String?,
    val imageUnlock: String?,
    val starDescription: String?,
    val unlockFlag: Int,
    val updateTime: String?,
    val readFlag: Int,
    val readNum: Int,
    val unreadNum: Int,
    val totalNum: Int,
    val mergedNum: Int,
) {

    // 是否已解锁
    val isAlreadyUnlocked get() = unlockFlag == 1

    // 是否存在未读内容
    val isUnread get() = unreadNum > 0
}
