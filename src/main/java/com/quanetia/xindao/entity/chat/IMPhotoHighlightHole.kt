/*
 * Mutable record with nullable fields holding text, coordinates and a mood.
 */
package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

@Keep
data class IMPhotoHighlightHole(
    var id: String?,
    var content: String?,
    var coordinates: MutableList<Float>?,
    var mood: String?,
)
