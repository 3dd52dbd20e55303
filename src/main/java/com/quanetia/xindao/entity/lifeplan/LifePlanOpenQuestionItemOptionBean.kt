/*
 * Four nullable strings, each defaulting to null, so a no-argument instance works.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanOpenQuestionItemOptionBean(
    var question: String? = null,
    var problem: String? = null,
    var options: String? = null,
    var reveal: String? = null
)
