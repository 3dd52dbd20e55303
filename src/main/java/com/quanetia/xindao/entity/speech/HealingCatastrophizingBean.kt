package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import p5.c_2

/**
 * c_2 gives "questions" as value and "doubts" as alternate for this field; every field may be
 * null.
 */
@Keep
data class HealingCatastrophizingBean(val question: String?,
                                      val outcome: String?,
                                      val chains: List<String>?,
                                      @c_2(alternate = ["doubts"], value = "questions")
                                      val questions: List<String>?)
