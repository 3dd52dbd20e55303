/*
 * Exposes the device token observables bound in DI and turns a push payload into a MessageBean for
 * this device.
 */
package com.quanetia.xindao.route.util

import com.quanetia.cookielib.livedata.ValueObservable
import com.quanetia.cookielib.safeInt
import com.quanetia.xindao.entity.PushMessageBean
import com.quanetia.xindao.entity.message.MessageBean
import org.kodein.di.instance

val extraDeviceToken: ValueObservable<String> by appKodein.instance("extra_device_token")

val umengDeviceToken: ValueObservable<String> by appKodein.instance("umeng_device_token")

/**
 * The id comes from a non-empty newMsgId, or else from the msgId whose deviceToken matches
 * umengDeviceToken.value, or else 0; an empty newMsgId with no match gives "0".
 */
fun PushMessageBean?.toMessageBean(): MessageBean {
    return MessageBean(
        this?.msgCategory.safeInt(),
        this?.newMsgId?.takeUnless { it.isEmpty() } ?: (this?.newMsgIds
            ?.firstOrNull { it.deviceToken == umengDeviceToken.value }?.msgId ?: 0).toString(),
        msgType = this?.msgType
    )
}
