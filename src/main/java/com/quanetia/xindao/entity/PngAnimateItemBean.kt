/*
 * Pairs a non-null Int pngIndex with a non-null Long keepTime; PngAnimatePack holds these in
 * playItems.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class PngAnimateItemBean(
    val pngIndex: Int,
    val keepTime: Long,
)
