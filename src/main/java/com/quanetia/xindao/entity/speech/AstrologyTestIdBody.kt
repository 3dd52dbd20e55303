package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

/**
 * Id of the astrology test record to unlock.
 */
@Keep
data class AstrologyTestIdBody(val id: String?)
