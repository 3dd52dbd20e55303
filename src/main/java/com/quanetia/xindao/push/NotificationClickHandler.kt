package com.quanetia.xindao.push

import android.content.Context
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import ta.b_2

// 自定义打开内容：继承UmengNotificationClickHandler类，重载相应点击行为的打开方法即可。
class NotificationClickHandler : UmengNotificationClickHandler() {
    /**
     * Each click override calls super first so the SDK's default action still runs. Its log is
     * prefixed with the action name, and the message then goes to sendPushMessage.
     */
    override fun dealWithCustomAction(context: Context?, msg: UMessage) {
        super.dealWithCustomAction(context, msg)
        val log = "msg=dealWithCustomAction:${msg.getRaw()}"
        b_2.on.try_("").d(log)
        if (isFileLoggingEnabled == true) {
            fileLogger?.writeLog(log)
        }
        sendPushMessage(msg.parsePushMessage())
    }

    /**
     * Runs whenever a notification click launches the app; it reports the click the same way as
     * the other actions.
     */
    override fun launchApp(context: Context?, msg: UMessage) {
        super.launchApp(context, msg)
        val log = "msg=launchApp:${msg.getRaw()}"
        b_2.on.try_("").d(log)
        if (isFileLoggingEnabled == true) {
            fileLogger?.writeLog(log)
        }
        sendPushMessage(msg.parsePushMessage())
    }

    override fun openActivity(context: Context?, msg: UMessage) {
        super.openActivity(context, msg)
        val log = "msg=openActivity:${msg.getRaw()}"
        b_2.on.try_("").d(log)
        if (isFileLoggingEnabled == true) {
            fileLogger?.writeLog(log)
        }
        sendPushMessage(msg.parsePushMessage())
    }

    /**
     * The URL is opened by super before the click is reported.
     */
    override fun openUrl(context: Context?, msg: UMessage) {
        super.openUrl(context, msg)
        val log = "msg=openUrl:${msg.getRaw()}"
        b_2.on.try_("").d(log)
        if (isFileLoggingEnabled == true) {
            fileLogger?.writeLog(log)
        }
        sendPushMessage(msg.parsePushMessage())
    }
}
