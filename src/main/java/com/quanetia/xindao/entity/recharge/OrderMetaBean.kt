/*
 * Bundles optional Alipay, QQ and WeChat payment data; isEmpty is true only when all three are
 * null.
 */
package com.quanetia.xindao.entity.recharge

import androidx.annotation.Keep

@Keep
data class OrderMetaBean(
    val aliPay: AliPayMeta?,
    val qqPay: QQPayMeta?,
    val wechatPay: WechatPayMeta?,
) {
    fun isEmpty(): Boolean {
        return aliPay == null && qqPay == null && wechatPay == null
    }
}
