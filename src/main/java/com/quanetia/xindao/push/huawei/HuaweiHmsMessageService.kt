package com.quanetia.xindao.push.huawei

import android.content.Intent
import android.os.Bundle
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.quanetia.util.json.fromJson
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.PushMessageBean
import com.quanetia.xindao.push.PushRepo
import com.quanetia.xindao.push.dispatchPushMessage
import com.quanetia.xindao.route.util.onBrandRegistered
import ta.AppLogger

class HuaweiHmsMessageService : HmsMessageService() {

    override fun handleIntentMessage(intent: Intent?) {
        super.handleIntentMessage(intent)
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        AppLogger.tag("").d("onMessageReceived is called")
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog("onMessageReceived is called")
        }

        if (message == null) {
            AppLogger.tag("").d("Received message entity is null!")
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog("Received message entity is null!")
            }
        } else {
            val msg = "msg=getCollapseKey: ${message.collapseKey}\n getData: ${message.data}" +
                    "\n getFrom: ${message.from}\n getTo: ${message.to}\n getMessageId: ${message.messageId}\n " +
                    "getSendTime: ${message.sentTime}\n getDataMap: ${message.dataOfMap}\n getMessageType: " +
                    "${message.messageType}\n getTtl: ${message.ttl}\n getToken: " +
                    "${message.token}"
            AppLogger.tag("").d(msg)
            if (isFileLoggingEnabled) {
                fileLogger?.writeLog(msg)
            }
            if (message.data.isNullOrEmpty().not()) {
                val pushMessageBean = message.data.fromJson(PushMessageBean::class.java)
                pushMessageBean?.let {
                    dispatchPushMessage(it)
                }
            }
        }
    }

    override fun onNewToken(token: String?) {
        val msg = "huawei_device_token = $token"
        AppLogger.tag("").d(msg)
        if (isFileLoggingEnabled) {
            fileLogger?.writeLog(msg)
        }
        if (!token.isNullOrEmpty()) {
            PushRepo.extraPushDeviceToken.postValue(token)
            onBrandRegistered(token)
        }
    }

    override fun onNewToken(token: String?, bundle: Bundle?) {
        if (!token.isNullOrEmpty()) {
            PushRepo.extraPushDeviceToken.postValue(token)
            onBrandRegistered(token)
        }
    }
}
