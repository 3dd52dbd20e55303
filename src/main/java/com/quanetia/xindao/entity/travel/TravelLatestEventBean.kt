/*
 * Pairs the latest event, as a SimpleTravelEventBean, with optional status and scene icon.
 */
package com.quanetia.xindao.entity.travel

import androidx.annotation.Keep

@Keep
data class TravelLatestEventBean(
    val separateId: String? = null,
    val status: String? = null,
    val sceneIcon: String? = null,
    val eventVO: SimpleTravelEventBean?
)
