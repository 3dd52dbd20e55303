package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

/**
 * @Path：com.quanetia.xindao.entity.lifeplan
 */
@Keep
data class LifePlanDailyUrgeMeta(
    var dayNum: Int? = null,
    var oneSentence: String? = null,
    var urges: MutableList<LifePlanDailyUrgeBean>? = null,

)
