/*
 * Pairs an experienceId with an integer confirm value; @Keep keeps names through shrinking.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class ReadMindExpBody(
    val experienceId: String,
    val confirm: Int
)
