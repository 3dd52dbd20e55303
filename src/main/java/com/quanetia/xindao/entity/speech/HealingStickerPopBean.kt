/*
 * Immutable value pairing two nullable URL strings, either of which may be absent.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingStickerPopBean(
    val intensityUrl: String?,
    val stickerUrl: String?
)
