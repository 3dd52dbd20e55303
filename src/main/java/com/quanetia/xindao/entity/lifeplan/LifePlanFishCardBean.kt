/*
 * Holds one fishing card's use status and use date, both nullable.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanFishCardBean(
    var useStatus: Int? = null,
    var useDate: Long? = null,
)
