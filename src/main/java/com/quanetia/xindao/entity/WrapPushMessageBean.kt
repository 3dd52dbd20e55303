/*
 * Carries an optional PushMessageBean and the read-only skipHome flag, defaulting to null and
 * false.
 */
package com.quanetia.xindao.entity

data class WrapPushMessageBean(
    val pushMsg: PushMessageBean? = null,
    //是否跳转至主页
    val skipHome: Boolean=false
)
