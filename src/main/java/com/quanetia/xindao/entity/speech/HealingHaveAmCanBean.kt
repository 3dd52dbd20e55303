/*
 * Holds four nullable strings that Gson fills from JSON; the "have" property also accepts a "has"
 * key.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HealingHaveAmCanBean(

    @SerializedName(value = "have", alternate = ["has"])
    val have: String?,

    val can: String?,

    val am: String?,
    val challenge: String?
)
