/*
 * Holds the answered option list for open questions, which may be null.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanOpenAnswerBean(
    var problemList: List<LifePlanOpenQuestionItemOptionBean>? = null,
)
