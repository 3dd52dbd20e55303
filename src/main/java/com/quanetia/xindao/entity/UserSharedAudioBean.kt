/*
 * Holds a nickname, morning, dusk and evening values, and shared audio strings.
 */
package com.quanetia.xindao.entity

import androidx.annotation.Keep

@Keep
data class UserSharedAudioBean(
    val nickname: String?,
    val morning: String?,
    val dusk: String?,
    val evening: String?,
    val mainSharedAudios: List<String>?,
)
