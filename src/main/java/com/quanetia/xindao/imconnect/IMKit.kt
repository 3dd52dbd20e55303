/*
 * Acts as a single entry point for IM configuration, startup, login, logout, listeners and
 * connection status, and passes every call straight to IMKitImpl. Only init and unInit are
 * @Synchronized on this object. Because of that, those two calls from different threads never
 * overlap, while the other calls have no locking.
 */
package com.quanetia.xindao.imconnect

import android.content.Context
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.quanetia.xindao.imconnect.base.IMKitCallBack
import com.quanetia.xindao.imconnect.config.IMKitConfigs
import com.tencent.imsdk.v2.V2TIMGroupListener

object IMKit {

    /** 获取到当前的配置 */
    @JvmStatic
    val configs: IMKitConfigs
        get() = IMKitImpl.configs

    /** 添加事件回调 */
    fun addIMEventListener(listener: IMEventListener) {
        IMKitImpl.addIMEventListener(listener)
    }

    /** 添加回调 */
    fun addIMGroupListener(listener: V2TIMGroupListener) {
        IMKitImpl.addIMGroupListener(listener)
    }

    /**
     * 初始化
     * @param sdkAppID IM的appid。
     * @param configs 配置。
     */
    @Synchronized
    fun init(context: Context, sdkAppID: Int, configs: IMKitConfigs) {
        // Callers such as resetModule call unInit before this when they start the SDK again.
        IMKitImpl.init(context, sdkAppID, configs)
    }

    /**
     * IM的登录
     */
    fun login(userid: String?, usersig: String?, callback: IMKitCallBack?) {
        // The user id and signature may be null and are passed on unchanged.
        IMKitImpl.login(userid, usersig, callback)
    }

    /**
     * IM的登出
     */
    fun logout(callback: IMKitCallBack?) {
        IMKitImpl.logout(callback)
    }

    /** 移除事件回调 */
    fun removeIMEventListener(listener: IMEventListener?) {
        IMKitImpl.removeIMEventListener(listener)
    }

    /** 移除回调 */
    fun removeIMGroupListener(listener: V2TIMGroupListener?) {
        IMKitImpl.removeIMGroupListener(listener)
    }

    /**
     * 反初始化。
     */
    @Synchronized
    fun unInit() {
        IMKitImpl.unInit()
    }

    /** 更新连接状态 */
    fun updateConnStatus() {
        // refreshLogin calls this when the SDK already reports a logged-in user.
        IMKitImpl.updateConnStatus()
    }
}
