/*
 * Carries an egg's name, uuid and numeric id, all nullable.
 */
package com.quanetia.xindao.entity.post

import androidx.annotation.Keep

@Keep
data class TheaterWaitingEggBean(
    val eggName: String? = null,
    val eggUuid: String? = null,
    val eggId: Int? = null,
)
