/*
 * Gathers push state for dependency injection: a Kodein module binds PushRepo's two device-token
 * observables and two click events under string tags, each as a singleton per container, while the
 * accessors expose PushRepo's click and message events directly.
 */
package com.quanetia.xindao.push

import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.ValueObservable
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

object PushDispatcher {

    // 推送相关绑定：设备token与点击事件
    val pushKodein: DI.Builder.() -> Unit = {

        bind<ValueObservable<String>>(tag = "umeng_device_token") with singleton { PushRepo.pushDeviceToken }
        bind<ValueObservable<String>>(tag = "extra_device_token") with singleton { PushRepo.extraPushDeviceToken }

        bind<LiveEvent<Boolean>>(tag = "packed_all_click") with singleton { LiveEvent<Boolean>() }
        bind<LiveEvent<Boolean>>(tag = "push_im_click") with singleton { LiveEvent<Boolean>() }
    }

    // The events that PushProvider binds (PushRepo): vendor clicks, IM offline clicks and messages.
    fun offline() = PushRepo.IMPushClick

    /**
     * Returns PushRepo's own event object, not the "packed_all_click" LiveEvent the module
     * creates.
     */
    fun push() = PushRepo.PackPushClick

    fun message() = PushRepo.messagePushEvent
}
