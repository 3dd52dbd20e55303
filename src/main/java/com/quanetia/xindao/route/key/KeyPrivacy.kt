/*
 * Privacy key names under "privacy@"; isAgree stores the text "privacy@hasAgree".
 */
package com.quanetia.xindao.route.key

object KeyPrivacy {

    private const val PRE = "privacy@"

    /**
     * 是否同意了首次登录的协议
     */
    const val isAgree = "${PRE}hasAgree"

    /**
     * 待发送事件
     */
    const val keyPendingEvents = "${PRE}keyPendingEvents"
}
