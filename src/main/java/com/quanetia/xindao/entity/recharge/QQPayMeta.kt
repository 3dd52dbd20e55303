/*
 * Holds the non-null string fields of a QQ payment request, including its signature, signature
 * type and token.
 */
package com.quanetia.xindao.entity.recharge

import androidx.annotation.Keep

@Keep
data class QQPayMeta(
    val appId: String,
    val bargainorId: String,
    val nonce: String,
    val pubAcc: String,
    val sig: String,
    val sigType: String,
    val tokenId: String
)
