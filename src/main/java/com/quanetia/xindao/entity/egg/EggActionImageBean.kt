/*
 * Pairs a required action type with two nullable image strings; only img can be reassigned after
 * construction.
 */
package com.quanetia.xindao.entity.egg

import androidx.annotation.Keep

@Keep
data class EggActionImageBean(
    val actionType: String,
    var img: String?,
    val imgDynamic: String?
)
