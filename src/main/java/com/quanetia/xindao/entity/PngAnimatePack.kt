/*
 * Groups parentType and type strings with mutable lists of PNG strings and PngAnimateItemBean
 * entries.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class PngAnimatePack(
    val parentType: String,
    val type: String,
    val pngList: MutableList<String>,
    val playItems: MutableList<PngAnimateItemBean>,
)
