/*
 * Carries a speech configuration record that nests recharge items and EnvSceneBean music lists;
 * only time and isNormal are non-null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.quanetia.xindao.entity.vip.RechargeItemBean

@Keep
data class SpeechConfigBean(
    var time: Int,
    var bizId: String?,
    val status: String?,
    val healCount: Int?,
    val sessionCount: Int?,
    val isLetter: Int?,
    val mindKeyNum: Int?,
    var healPush: Int?,
    var diaryUnlock: Int?,
    val eggBreathe: String?,
    val recharges: List<RechargeItemBean>?,
    var musics: List<EnvSceneBean>?,
    val isNormal: Int,
)
