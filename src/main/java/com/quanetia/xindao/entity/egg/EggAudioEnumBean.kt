/*
 * Holds a nullable type and file URL as one value, compared by content like any data class.
 */
package com.quanetia.xindao.entity.egg

import androidx.annotation.Keep

@Keep
data class EggAudioEnumBean(
    val type: String?,
    val fileUrl: String?
)
