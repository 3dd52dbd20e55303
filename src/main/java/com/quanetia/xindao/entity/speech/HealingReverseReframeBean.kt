/*
 * Reverse-reframe data: one criticism text and a list of points.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson fills criticism from either a "criticism" or a "summary" JSON key.
 */
@Keep
data class HealingReverseReframeBean(
    @field:SerializedName(value = "criticism", alternate = ["summary"])
    val criticism: String?,
    val points: List<String>?
)
