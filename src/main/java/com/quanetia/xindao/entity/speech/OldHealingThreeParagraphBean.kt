/*
 * Holds two titled text parts: the first with one titled content, the second with two titled
 * interpretations, all nullable.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Keep stops R8 or ProGuard shrinking from removing or renaming this class and its members.
 */
@Keep
data class OldHealingThreeParagraphBean(
    val firstPartTitle: String?,
    val oneOneTitle: String?,
    val oneOneContent: String?,
    val secondPartTitle: String?,
    val twoOneTitle: String?,
    val twoOneInterpretation: String?,
    val twoTwoTitle: String?,
    val twoTwoInterpretation: String?
)
