/*
 * Integer codes identifying the WeChat and Alipay payment types.
 */
package com.quanetia.xindao.entity.recharge

object PayType {
    const val WECHAT = 2
    const val ALIPAY = 3
}
