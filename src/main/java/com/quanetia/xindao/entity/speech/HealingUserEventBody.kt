package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Des: 静养上报埋点数据对象
 */
@Keep
data class HealingUserEventBody(
    /**静养id*/
    var healId: String? = null,
    /**开始静养时间*/
    var startTime: String? = null,
    /**进入方式*/
    var entryMode: Int? = null,
    /**有声输入次数 默认 0*/
    var voiceInputCountSound: Int = 0,
    /**有声模式下文字输入次数 默认 0*/
    var textInputCountSound: Int = 0,
    /**无声输入次数 默认 0*/
    var inputCountSilent: Int = 0,
    /**输入字数等级 默认 0*/
    var inputWordLevel: Int = 0,
    /**第4轮交互*/
    var interactionRound4: String? = null,
    /**第7轮交互*/
    var interactionRound7: String? = null,
    /**问候是否完成*/
    var isGreetingFinished: Int = 0,
    /**离开寄言是否完成*/
    var isFarewellFinished: Int = 0,
    /**挽留弹框是否触发*/
    var isRetentionTriggered: Int = 0,
    /**挽留选项*/
    var retentionOption: String? = null
)
