/*
 * Nullable list of item beans plus a read-only total count.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanOpenQuestionListBean(
    var problemList: List<LifePlanOpenQuestionItemBean>? = null,
    val problemTotal: Int? = null
)
