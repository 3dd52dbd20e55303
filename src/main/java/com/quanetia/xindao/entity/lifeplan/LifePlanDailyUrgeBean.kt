package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

/**
 *@Path：com.quanetia.xindao.entity.lifeplan
 */
@Keep
data class LifePlanDailyUrgeBean(
    var emoji : String? = null,
    var urge: String? = null
)
