/*
 * Handles vivo notification clicks by turning the click's params into a message and handing it to
 * sendPushMessage or sendOfflineMessage, and logs registration ids. A click without an "ext" value
 * is built from the whole params map, while a click with one is parsed as a wrapped offline
 * message. Any push link is URL-decoded twice before dispatch. Each step is written to the debug
 * log and, when enabled, to the file log.
 */
package com.quanetia.xindao.push.vivo

import android.content.Context
import com.quanetia.util.json.fromJson
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.WrapOfflineMessageBean
import com.quanetia.xindao.push.sendPushMessage
import com.quanetia.xindao.push.sendOfflineMessage
import com.quanetia.xindao.push.toPushMessageBean
import com.quanetia.xindao.push.fromExtraMap
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import java.net.URLDecoder
import logging.AppLogger

/**
 * vivo 第三方 Push 消息接收器，做处理使用
 */
class VivoPushMessageReceiver : OpenClientPushMessageReceiver() {

    override fun onNotificationMessageClicked(context: Context, msg: UPSNotificationMessage) {

        StringBuilder().run {
            append("msg=").append(msg)
            AppLogger.tag("").d(this.toString())
            if (isFileLoggingEnabled()) fileLogger?.writeLog(this.toString())
        }
        // An absent or empty "ext" selects the params-map path below; otherwise the text is parsed
        // as JSON.
        val pushText = msg.params["ext"] as String?
        if (pushText.isNullOrEmpty()) {
            msg.params.fromExtraMap().apply {
                pushAttach?.pushLink?.let {
                    // Decoding twice undoes two layers of encoding, e.g. "%2526" becomes "%26" and
                    // then "&".
                    pushAttach?.pushLink = URLDecoder.decode(URLDecoder.decode(it, "UTF-8"), "UTF-8")
                }
                sendPushMessage(this)
            }
        } else {
            // Malformed JSON or any failure while handling the click is logged, and nothing
            // opens.
            try {
                fromJson<WrapOfflineMessageBean>(pushText)?.let { wrap ->
                    if (wrap.entity?.pushAttach != null) {
                        wrap.entity?.let { entity ->
                            entity.toPushMessageBean().apply {
                                pushAttach?.pushLink?.let {
                                    pushAttach?.pushLink = URLDecoder.decode(URLDecoder.decode(it, "UTF-8"), "UTF-8")
                                }
                                sendPushMessage(this)
                            }
                        }
                    } else if (wrap.entity != null) {
                        sendOfflineMessage(wrap)
                    }
                }
            } catch (e: Exception) {
                StringBuilder().run {
                    append("onNotificationMessageClicked failed: ").append(android.util.Log.getStackTraceString(e))
                    AppLogger.tag("").d(this.toString())
                    if (isFileLoggingEnabled()) fileLogger?.writeLog(this.toString())
                }
            }
        }
    }

    override fun onReceiveRegId(context: Context, regId: String) {
        StringBuilder().run {
            append("regId=").append(regId)
            AppLogger.tag("").d(this.toString())
            if (isFileLoggingEnabled()) fileLogger?.writeLog(this.toString())
        }
    }
}
