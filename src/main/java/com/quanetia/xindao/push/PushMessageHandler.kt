/*
 * Receives Umeng custom and notification messages, lets the base handler do its default work
 * first, logs the raw payload, then turns it into a push bean and posts it to the message channel.
 */
package com.quanetia.xindao.push

import android.content.Context
import com.quanetia.cookielib.LogUtils
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage

class PushMessageHandler : UmengMessageHandler() {

    override fun dealWithCustomMessage(context: Context?, msg: UMessage) {
        super.dealWithCustomMessage(context, msg)
        LogUtils.debugCaller("msg=${msg.raw}")
        dispatchPushMessage(msg.parsePushMessage())
    }

    override fun dealWithNotificationMessage(context: Context?, msg: UMessage) {
        super.dealWithNotificationMessage(context, msg)
        LogUtils.debugCaller("msg=${msg.raw}")
        dispatchPushMessage(msg.parsePushMessage())
    }
}
