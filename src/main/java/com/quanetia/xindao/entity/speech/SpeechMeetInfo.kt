/*
 * An immutable record in which every field has a default, so callers can pass just the fields they
 * have.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.quanetia.xindao.entity.egg.EggModelBean
import com.quanetia.xindao.entity.user.UserInfoBean

/**
 * healCheck and imHello are non-null Ints that default to 1 when they are left out.
 */
@Keep
data class SpeechMeetInfo(
    val healId: String? = null,
    val eggId: String? = null,
    val summary: String? = null,
    val diary: String? = null,
    val tags: List<SpeechTagBean>? = null,
    val healCheck: Int = 1,
    val imHello: Int = 1,
    val eggVO: EggModelBean? = null,
    val userVO: UserInfoBean? = null,
)
