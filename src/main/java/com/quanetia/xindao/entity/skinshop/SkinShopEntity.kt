/*
 * Carries skin shop state: membership flag defaulting to false, acorn balance, one egg's id and
 * uid, and an egg list.
 */
package com.quanetia.xindao.entity.skinshop

import androidx.annotation.Keep

@Keep
data class SkinShopEntity(
    var isMember: Boolean? = false,
    var acorns: Float? = null,
    var eggId: Int? = null,
    var eggUid: String? = null,
    var eggList: List<EggDataEntity>? = null
)
