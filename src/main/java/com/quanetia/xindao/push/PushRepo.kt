package com.quanetia.xindao.push

import aa.g0_2
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.LiveSticky
import com.quanetia.cookielib.livedata.LiveValue
import com.quanetia.user.AppSavedStore
import com.quanetia.xindao.entity.WrapOfflineMessageBean
import com.quanetia.xindao.entity.WrapPushMessageBean
import com.quanetia.xindao.entity.message.MessageBean
import org.kodein.type.generic
import x9.k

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
    val pushKodein = k.i("PushKodein") {
        // Lookups must use the same type and tag. The token stores are bound as LiveValue<String>
        // under their storage keys.
        catch_(generic<LiveValue<String>>(), "umeng_device_token", null)
            .on(g0_2(scope, on(), finally_(), generic<AppSavedStore<String>>(), null, true) { pushDeviceToken })
        catch_(generic<LiveValue<String>>(), "extra_device_token", null)
            .on(g0_2(scope, on(), finally_(), generic<AppSavedStore<String>>(), null, true) { extraPushDeviceToken })
        // Click events are bound as LiveSticky under "packed_all_click" and "push_im_click".
        // Requesting them as LiveEvent will not match these bindings.
        catch_(generic<LiveSticky<WrapPushMessageBean>>(), "packed_all_click", null)
            .on(g0_2(scope, on(), finally_(), generic<LiveEvent<WrapPushMessageBean>>(), null, true) { PackPushClick })
        catch_(generic<LiveSticky<WrapOfflineMessageBean>>(), "push_im_click", null)
            .on(g0_2(scope, on(), finally_(), generic<LiveEvent<WrapOfflineMessageBean>>(), null, true) { IMPushClick })
    }
}
