package com.quanetia.xindao.push

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.ValueObservable
import com.quanetia.user.AppSavedStore
import com.quanetia.xindao.entity.WrapOfflineMessageBean
import com.quanetia.xindao.entity.WrapPushMessageBean
import com.quanetia.xindao.entity.message.MessageBean
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

/**
 * desc: 友盟推送
 */
object PushRepo {

    // 用户设备id
    val pushDeviceToken = AppSavedStore<String>("umeng_device_token", "")
    /**
     * Kept under its own key, separate from the Umeng token; empty until stored.
     */
    val extraPushDeviceToken = AppSavedStore<String>("extra_device_token", "")

    // 消息推送通知
    val messagePushEvent = LiveEvent<MessageBean>()

    // 友盟推送收到的点击
    val PackPushClick = LiveEvent<WrapPushMessageBean>()

    // IM 推送收到的点击
    val IMPushClick = LiveEvent<WrapOfflineMessageBean>()


    // 推送相关的单例绑定
    val pushKodein = DI.Module("PushKodein") {
        // Lookups must use the same type and tag: the token stores as ValueObservable<String>, the
        // click events as LiveEvent, each under its storage key.
        bind<ValueObservable<String>>(tag = "umeng_device_token") with singleton { pushDeviceToken }
        bind<ValueObservable<String>>(tag = "extra_device_token") with singleton { extraPushDeviceToken }
        bind<LiveEvent<WrapPushMessageBean>>(tag = "packed_all_click") with singleton { PackPushClick }
        bind<LiveEvent<WrapOfflineMessageBean>>(tag = "push_im_click") with singleton { IMPushClick }
    }
}
