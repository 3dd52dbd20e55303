/*
 * Holds the Alipay part of order payment data as one nullable string.
 */
package com.quanetia.xindao.entity.recharge

import androidx.annotation.Keep

@Keep
data class AliPayMeta(
    val queryResult: String?
)
