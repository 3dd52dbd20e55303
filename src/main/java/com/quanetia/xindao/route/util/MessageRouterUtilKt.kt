/*
 * Pulls two device-token observables from appDi and converts a possibly null PushMessageBean into
 * a MessageBean, choosing its id by device token.
 */
package com.quanetia.xindao.route.util

import com.quanetia.cookielib.livedata.ValueObservable
import com.quanetia.cookielib.orDefault
import com.quanetia.xindao.entity.PushMessageBean
import com.quanetia.xindao.entity.message.MessageBean
import org.kodein.di.instance

val umengDeviceToken by appDi.instance<ValueObservable<String>>(tag = "umeng_device_token")

val extraDeviceToken by appDi.instance<ValueObservable<String>>(tag = "extra_device_token")

fun PushMessageBean?.toMessageBean(): MessageBean = MessageBean(
    this?.msgCategory.orDefault(),
    // Without a single message id, use the id paired with this device's token.
    if (!this?.newMsgId.isNullOrEmpty()) this!!.newMsgId else (this?.newMsgIds?.firstOrNull {
        // Only the Umeng token is compared; a null bean or no match yields id "0".
        it.deviceToken == umengDeviceToken.value
    }?.msgId ?: 0).toString(),
    msgType = this?.msgType,
)
