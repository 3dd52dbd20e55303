package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SerializedName gives "questions" as value and "doubts" as alternate for this field; every field may be
 * null.
 */
@Keep
data class HealingCatastrophizingBean(val question: String?,
                                      val outcome: String?,
                                      val chains: List<String>?,
                                      @SerializedName(alternate = ["doubts"], value = "questions")
                                      val questions: List<String>?)
