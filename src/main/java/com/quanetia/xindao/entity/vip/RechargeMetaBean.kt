/*
 * Bundles the recharge list with store info and the end timestamps of the discount and half-price
 * offers.
 */
package com.quanetia.xindao.entity.vip

import androidx.annotation.Keep

@Keep
data class RechargeMetaBean(
    val chargeList: List<RechargeItemBean>?,
    val appInfo: StoreAppMeta?,
    val discountEndTimestamp: Long?, //折扣到期
    val halfConventionEndTimestamp: Long?, //半价到期时间
    val halfConventionEggUid: String?, //半价彩蛋UID
)
