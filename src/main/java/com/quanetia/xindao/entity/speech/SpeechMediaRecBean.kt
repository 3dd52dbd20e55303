/*
 * Holds five nullable string fields, and @Keep stops code shrinkers from removing or renaming
 * them.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechMediaRecBean(
    val id: String?,
    val name: String?,
    val img: String?,
    val filterBrief: String?,
    val cardSubtitle: String?,
)
