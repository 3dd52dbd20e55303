/*
 * Holds black and white texts and three possibilities, each with its own nullable Int percent; no
 * range or total is checked.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingBlackWhiteBean(
    val black: String?,
    val blackPercent: Int?,
    val white: String?,
    val whitePercent: Int?,
    val possibility1: String?,
    val possibility1Percent: Int?,
    val possibility2: String?,
    val possibility2Percent: Int?,
    val possibility3: String?,
    val possibility3Percent: Int?
)
