/*
 * Holds nullable titles and texts for a two-part summary: part one has one subsection, part two
 * has two interpreted ones.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechAnalyseSumBean(
    val firstPartTitle: String?,
    val oneOneTitle: String?,
    val oneOneContent: String?,

    val secondPartTitle: String?,
    val twoOneTitle: String?,
    val twoOneInterpretation: String?,
    val twoTwoTitle: String?,
    val twoTwoInterpretation: String?,
)
