/*
 * Carries one recharge option's values; every property is nullable and defaults to null, so any
 * argument can be omitted at construction.
 */
package com.quanetia.xindao.entity.skinshop

import androidx.annotation.Keep

@Keep
data class RechargeVOEntity(
    var rechargeId: Int? = null,
    var name: String? = null,
    var price: Int? = null,
    var acorns: Float? = null,
    var acornIcon: String? = null,
    var iosOriginId: String? = null,
    var iosProductId: String? = null,
    var groupId: Int? = null,
)
