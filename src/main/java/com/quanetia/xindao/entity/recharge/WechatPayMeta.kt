package com.quanetia.xindao.entity.recharge

import androidx.annotation.Keep

import json.JsonName

/**
 * The JSON key "package" is bound to packaging because package is a reserved Kotlin keyword.
 */
@Keep
data class WechatPayMeta(
    val appid: String,
    val noncestr: String,
    @JsonName("package")
    val packaging: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
