package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Johari 窗格子内容对象。
 *
 * potential 字段也接受 unknown 作为别名。
 */
@Keep
@StabilityInferred(parameters = 1)
data class HealingJohariBean(
    val known: String?,
    val hidden: String?,
    val blind: String?,
    @SerializedName(value = "potential", alternate = ["unknown"])
    val potential: String?,
)
