/*
 * IM account ids and the debug-key switch; isDebugKey rereads isNetDebug on each call.
 */
package com.quanetia.xindao.imconnect.utils

import com.quanetia.xindao.route.util.isNetDebug

object IMCtrlConst {

    // 管理员号
    const val ADMIN_ACCOUNT = "administrator"

    // 系统通知号
    const val NOTIFY_ACCOUNT = "notificationAdmin"

    const val TALK_HEAL_ACCOUNT = "talkHealAdmin"

    // 需要忽略的会话id
    val IgnoreAccount = setOf(ADMIN_ACCOUNT, TALK_HEAL_ACCOUNT)

    fun isDebugKey() = isNetDebug
}
