package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 *
 * <p>Description: 对应一个蛋的胶带资源文件</p>
 */
@Keep
data class HealingTapeResBean (
    /**
     * 解放锁点击时，对应说话动画
     */
    var meditateSpeakAnimationUrl: String ?= null,
    /**
     * 解放锁点击时，对应不说话动画
     */
    var meditateNotSpeakAnimationUrl: String ?= null,
    /**
     * 白天标志-点击时，对应说话动画
     */
    var dayMeditateSpeakAnimationUrl: String ?= null,
    /**
     * 白天标志-点击时，对应不说话动画
     */
    var dayMeditateNotSpeakAnimationUrl: String ?= null,
    /**
     * 白天-点击胶带时，蛋的动画
     */
    var dayTapePopEggAnimationUrl: String ?= null,
    /**
     * 白天-点击胶带时，胶带的动画
     */
    var dayTapePopAnimationUrl: String ?= null,

    /**
     * 夜晚-点击胶带时，蛋的动画
     */
    var nightTapePopEggAnimationUrl: String ?= null,
    /**
     * 夜晚-点击胶带时，胶带的动画
     */
    var nightTapePopAnimationUrl: String ?= null,
)
