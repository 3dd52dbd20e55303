/*
 * Holds a skin purchase preview: whether acorns suffice, the acorn shortfall, and recharge
 * details.
 */
package com.quanetia.xindao.entity.skinshop

import androidx.annotation.Keep

@Keep
data class SkinPreviewBuyEntity(
    var isAcornsSufficient: Boolean? = null,
    var lackAcorns: Float? = null,
    var rechargeVO: RechargeVOEntity? = null
)
