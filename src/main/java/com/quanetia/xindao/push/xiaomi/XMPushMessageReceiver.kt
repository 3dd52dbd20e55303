/*
 * Receives Xiaomi push callbacks. An arrived notification is parsed from the "pushMessage" extra
 * and posted as an event on PushRepo.messagePushEvent. A click is turned into a push or offline
 * message and dispatched, and a successful registration publishes the id. A click tries the
 * "pushMessage" extra first and falls back to the "ext" extra, which holds a wrapped offline
 * message.
 */
package com.quanetia.xindao.push.xiaomi

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.quanetia.util.json.fromJson
import com.quanetia.xindao.entity.PushMessageBean
import com.quanetia.xindao.entity.WrapOfflineMessageBean
import com.quanetia.xindao.push.PushRepo
import com.quanetia.xindao.push.sendPushMessage
import com.quanetia.xindao.push.sendOfflineMessage
import com.quanetia.xindao.push.toPushMessageBean
import com.quanetia.xindao.route.util.onBrandRegistered
import com.quanetia.xindao.route.util.toMessageBean
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import java.net.URLDecoder
import java.util.Arrays

class XMPushMessageReceiver : PushMessageReceiver() {

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageArrived(context, message)

        // Only a parsed, non-null message is posted as an event.
        fromJson<PushMessageBean>(message?.extra?.get("pushMessage"))?.let {
            xiaomiEvent(it)
        }
    }

    override fun onNotificationMessageClicked(context: Context, msg: MiPushMessage) {
        // The elvis fallback runs only when this parse returns null, since apply returns the bean
        // itself; a parsed bean never reaches the "ext" path.
        fromJson<PushMessageBean>(msg.extra["pushMessage"])?.apply {
            pushAttach?.pushLink?.let {
                // Empty links are left as they are. Non-empty ones are decoded twice, e.g. "%2526"
                // becomes "%26" and then "&".
                if (it.isNotEmpty()) pushAttach?.pushLink = URLDecoder.decode(URLDecoder.decode(it, "UTF-8"), "UTF-8")
            }
            sendPushMessage(this)
        } ?: msg.extra["ext"]?.let { info ->
            if (!TextUtils.isEmpty(info)) {
                // Parsing or click failures are logged, and nothing opens.
                try {
                    fromJson<WrapOfflineMessageBean>(info)?.let { wrap ->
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
                    Log.e("MiPushBroadcastReceiver", "onNotificationMessageClicked failed", e)
                }
            }
        }
    }

    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        val command = message.command
        val commandArguments = message.commandArguments
        // The first command argument is taken as the candidate id, or null when there are no
        // arguments.
        val cmdArg1: String? = if (commandArguments != null && commandArguments.size > 0) {
            commandArguments[0] as String
        } else {
            null
        }
        var regId: String? = null
        // The id counts only for a "register" command with result code 0. For example, arguments
        // ["abc"] with code 0 give "abc", while any other code leaves null and nothing is
        // published.
        if ("register" == command && message.resultCode == 0L) {
            regId = cmdArg1
        }
        Log.e(
            "MiPushBroadcastReceiver",
            "onReceiveRegisterResult" + Arrays.toString(arrayOf("regId", regId))
        )
        if (!TextUtils.isEmpty(regId)) {
            onBrandRegistered(regId!!)
            PushRepo.extraPushDeviceToken.postValue(regId)
        }
    }

    /**
     * The message is converted with toMessageBean before posting, so subscribers of
     * messagePushEvent receive that form.
     */
    private fun xiaomiEvent(msg: PushMessageBean) {
        PushRepo.messagePushEvent.postEvent(msg.toMessageBean())
    }
}
