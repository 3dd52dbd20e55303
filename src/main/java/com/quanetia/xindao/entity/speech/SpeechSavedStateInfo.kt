package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.quanetia.xindao.entity.egg.EggModelBean

/**
 * SavedState 保存信息
 */
@Keep
data class SpeechSavedStateInfo(
    val healId: String,
    val eggInfo: EggModelBean?,
    val hasSayHi: Boolean,
    val sessionStartTime: Long,
    val logCount: Int,
    val inputMode: Int,
    val speechAnalysis: HealingInteractionMsg?,
    val keyQuestion: Pair<Int, String>?,
    val rcMusic: EnvSceneBean?,
    val imageryLoc: Int,
    val portraitState: HealingPortraitClientState? = null  // 画像状态
)
