/*
 * Side-by-side comparison data: four nullable left/right text pairs plus a note.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingSideBySideBean(
    val left: String?,
    val right: String?,
    val left1: String?,
    val right1: String?,
    val left2: String?,
    val right2: String?,
    val left3: String?,
    val right3: String?,
    val note: String?
)
