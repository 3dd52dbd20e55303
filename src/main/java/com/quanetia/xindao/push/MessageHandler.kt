package com.quanetia.xindao.push

import android.content.Context
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage
import ta.b_2

/**
 * Logs every Umeng custom or notification message, then forwards it through dispatchPushMessage.
 */
class MessageHandler : UmengMessageHandler() {
    override fun dealWithCustomMessage(context: Context?, msg: UMessage) {
        // super runs first, so the SDK's default handling happens before the message is forwarded.
        super.dealWithCustomMessage(context, msg)
        val log = "msg=${msg.getRaw()}"
        b_2.on.try_("").d(log)
        if (isFileLoggingEnabled == true) {
            fileLogger?.writeLog(log)
        }
        dispatchPushMessage(msg.parsePushMessage())
    }

    override fun dealWithNotificationMessage(context: Context?, msg: UMessage) {
        super.dealWithNotificationMessage(context, msg)
        val log = "msg=${msg.getRaw()}"
        b_2.on.try_("").d(log)
        if (isFileLoggingEnabled == true) {
            fileLogger?.writeLog(log)
        }
        dispatchPushMessage(msg.parsePushMessage())
    }
}
