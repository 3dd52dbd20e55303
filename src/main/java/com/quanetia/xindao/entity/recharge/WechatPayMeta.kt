/*
 * Holds the signed WeChat payment parameters, all as non-null strings.
 */
package com.quanetia.xindao.entity.recharge

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WechatPayMeta(
    val appid: String,
    val noncestr: String,
    @SerializedName("package")
    val packaging: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
