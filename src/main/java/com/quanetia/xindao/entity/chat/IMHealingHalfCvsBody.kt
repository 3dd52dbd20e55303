package com.quanetia.xindao.entity.chat

import androidx.annotation.Keep

/**
 * Half-conversation message: the egg that speaks, its letter, the spoken lead-in with its audio, and the mood it is spoken in.
 */
@Keep
data class IMHealingHalfCvsBody(
    val eggUid: String? = null,
    val letter: String? = null,
    val induct: String? = null,
    val inductUrl: String? = null,
    val mood: String? = null,
)
