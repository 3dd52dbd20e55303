/*
 * Converts incoming push payloads into PushMessageBean values and posts them to the PushDispatcher
 * channels for offline messages, wrapped pushes and messages. A Umeng message is parsed either
 * from its JSON custom body or from its extra key/value map. configureAgent sets up the push agent
 * with the handlers that feed both paths.
 */
package com.quanetia.xindao.push

import com.quanetia.cookielib.safeInt
import com.quanetia.util.json.GsonTypeToken
import com.quanetia.util.json.fromJson

import com.quanetia.xindao.entity.OfflineMessageBean
import com.quanetia.xindao.entity.PushAttach
import com.quanetia.xindao.entity.PushMessageBean
import com.quanetia.xindao.entity.PushMessageIdPair
import com.quanetia.xindao.entity.WrapOfflineMessageBean
import com.quanetia.xindao.entity.WrapPushMessageBean
import com.quanetia.xindao.entity.message.MessageBean
import com.quanetia.xindao.route.util.toMessageBean
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage

/**
 * Keeps only the attachment of the offline message and tags it with the fixed push type "12".
 */
fun OfflineMessageBean.toPushMessageBean(): PushMessageBean {
    val pushType = "12"
    return PushMessageBean(pushType, pushAttach)
}

fun sendOfflineMessage(msg: WrapOfflineMessageBean) {
    PushDispatcher.offline().postValue(msg)
}

fun UMessage?.parsePushMessage(): PushMessageBean {
    val extraMap = this?.extra ?: hashMapOf()
    // The custom JSON body is used only when the extra map is empty and custom text is present. A
    // null message, or one with neither, is built from an empty map. A custom body that parses to
    // null falls back to an empty PushMessageBean.
    return if (extraMap.isEmpty() && !this?.custom.isNullOrEmpty()) {
        (this?.custom ?: "").fromJson(PushMessageBean::class.java) ?: PushMessageBean()
    } else extraMap.fromExtraMap()
}

fun sendPushMessage(msg: PushMessageBean?, skipHome: Boolean = false) {
    dispatchWrappedPush(WrapPushMessageBean(msg, skipHome))
}

fun Map<String, String>.fromExtraMap(): PushMessageBean {
    val msgId = this["msgId"]
    val type = this["type"].safeInt()
    val pushType = this["pushType"]
    val pushAttach = this["pushAttach"].fromJson(PushAttach::class.java)
    val msgIds: List<PushMessageIdPair>? =
        (this["msgIds"] ?: "[]").fromJson(object : GsonTypeToken<List<PushMessageIdPair>>() {}.type)
    val category = this["category"]
    return PushMessageBean(pushType, pushAttach, msgId, type, msgIds, category)
}

fun dispatchWrappedPush(msg: WrapPushMessageBean) {
    PushDispatcher.push().postValue(msg)
}

fun dispatchPushMessage(msg: PushMessageBean) {
    PushDispatcher.message().postValue(msg.toMessageBean())
}

/**
 * Changes the given agent in place: it silences sound, lights and vibration, and installs
 * NotificationClickHandler and PushMessageHandler so that clicks and incoming messages reach this
 * package.
 */
fun configureAgent(agent: PushAgent) {
    agent.run {
        notificationPlaySound = 0
        notificationPlayLights = 0
        notificationPlayVibrate = 0

        setNotificationOnForeground(false)
        notificationClickHandler = NotificationClickHandler()
        messageHandler = PushMessageHandler()
        resourcePackageName = "com.quanetia.moodtalker.push"
    }
}

fun UMessage?.parseMessageBean(): MessageBean {
    return this?.parsePushMessage().toMessageBean()
}
