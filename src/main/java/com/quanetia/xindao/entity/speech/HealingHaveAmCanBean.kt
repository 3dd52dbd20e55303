package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import p5.c_2

/**
 * Kept from code shrinking, and every text field here may be null.
 */
@Keep
data class HealingHaveAmCanBean(

    @c_2(value = "have", alternate = ["has"])
    val have: String?,

    val can: String?,

    val am: String?,
    val challenge: String?
)
