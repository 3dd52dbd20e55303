/*
 * Immutable error payload pairing an Int code with an optional message.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class SpeechErrorBean(val code: Int, val msg: String? = null)
