/*
 * Three nullable strings; @Keep retains the class through code shrinking.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanSituationBean(
    var situationEmoji: String? = null,
    var situation: String? = null,
    // 后续情况
    var afterSituation: String? = null
)
