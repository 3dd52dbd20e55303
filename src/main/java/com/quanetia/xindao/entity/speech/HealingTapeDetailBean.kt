package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 *  治愈磁带详情实体类
 */
@Keep
data class HealingTapeDetailBean(
    var id: String? = null,
    var eggUid: String? = null,     // 蛋 uid
    var tapeType: Int? = null,      // 磁带类型
    var title: String? = null,      // 磁带标题
    var summary: String? = null,    // 磁带摘要
    var weatherAnimationUrl: String? = null,        // 天气动画 url
    var tapePopAnimationUrl: String? = null,        // 磁带弹出动画 url
    var tapePopEggAnimationUrl: String? = null,     // 磁带弹出蛋动画 url
    var meditateSpeakAnimationUrl: String? = null,  // 冥想说话动画 url
    var meditateNotSpeakAnimationUrl: String? = null,  // 冥想不说话动画 url
    var synthesizedAudioUrl: String? = null,  // 合成音频 url

    var pushedAtTimestamp: Long? = null,      // 推送时间

    var taskId: String? = null,     // 任务 id
    var tapeId: String? = null,     // 磁带 id
)
