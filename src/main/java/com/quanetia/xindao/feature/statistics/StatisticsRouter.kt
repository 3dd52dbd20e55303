/*
 * Forwards app analytics calls to Umeng's MobclickAgent, but only once the stored
 * "privacy@hasAgree" flag is true, read fresh on every call. Before that, lifecycle, error and
 * profile calls are dropped, while onEvent queues events in stored app values. onUserPrivacy
 * initializes the SDK, then after a delay replays that queue through onEvent and clears it.
 */
package com.quanetia.xindao.feature.statistics

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.app
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.cookielib.channelName
import com.quanetia.storage.appValue
import com.quanetia.storage.removeAppValue
import com.quanetia.storage.saveAppValue
import com.quanetia.xindao.route.router.FeatureStatisticsRouter
import com.quanetia.xindao.route.util.userInfo
import com.quanetia.xindao.route.util.userIsLogin
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

@Route(path = "/feature_statistics/router")
internal class StatisticsRouter : FeatureStatisticsRouter() {

    private val pendingTypeToken = PendingEventTypeToken()

    /**
     * Stored form of a queued event; params is null when the event had none, so empty maps are not
     * persisted.
     */
    data class PendingEvent(val key: String, val params: Map<String, String>?)

    private val isPrivacyAgreed: Boolean
        get() = appValue("privacy@hasAgree", false) ?: false

    /**
     * Picks the key-only overload when there are no parameters.
     */
    private fun umengEvent(key: String, params: Map<String, String>) {
        when {
            params.isEmpty() -> MobclickAgent.onEvent(app, key)
            else -> MobclickAgent.onEvent(app, key, params)
        }
    }

    override fun onActivityPause(activity: Activity) {
        if (!isPrivacyAgreed) return
        MobclickAgent.onPause(activity)
    }

    override fun onActivityResume(activity: Activity) {
        if (!isPrivacyAgreed) return
        MobclickAgent.onResume(activity)
    }

    /**
     * Adds the Umeng device id (an empty string if unavailable) into the caller's map, then
     * reports the key and map flattened into one text.
     */
    override fun onError(key: String, params: MutableMap<String, String>) {
        if (!isPrivacyAgreed) return
        val umid = UMConfigure.getUMIDString(app) ?: ""
        params["UmengId"] = umid
        MobclickAgent.reportError(app, "$key:\n $params")
    }

    override fun onEvent(key: String, params: MutableMap<String, String>) {
        if (!isPrivacyAgreed) {
            // Before agreement the event is appended to the stored list (a new list if none
            // exists) and saved back; params are copied so later changes to the caller's map are
            // not kept.
            val list = appValue("privacy@keyPendingEvents", pendingTypeToken)
                ?: mutableListOf()
            list += PendingEvent(
                key, params.takeUnless { it.isEmpty() }?.let {
                    HashMap(it)
                }
            )
            saveAppValue("privacy@keyPendingEvents", list)
            return
        }
        val isLogin: Boolean = userIsLogin.value
        if (isLogin) {
            val birth = userInfo?.birthday ?: ""
            val sex = userInfo?.sexName ?: ""
            params["user_sex"] = sex
            // Only the year part is sent: "1990-05-12" becomes "1990", while values of four
            // characters or fewer pass unchanged.
            params["user_birth"] = if (birth.length > 4) birth.substring(0, 4) else birth
        }
        umengEvent(key, params)
    }

    override fun onKillProcess(context: Context) {
        if (!isPrivacyAgreed) return
        MobclickAgent.onKillProcess(context)
    }

    override fun onProfileSignIn(userId: String?, provider: String?) {
        if (!isPrivacyAgreed) return
        // A null user id makes this a no-op; a non-null provider selects the two-argument
        // overload.
        if (userId == null) return
        if (provider != null) {
            MobclickAgent.onProfileSignIn(provider, userId)
        } else {
            MobclickAgent.onProfileSignIn(userId)
        }
    }

    override fun onProfileSignOff() {
        if (!isPrivacyAgreed) return
        MobclickAgent.onProfileSignOff()
    }

    override fun onUserPrivacy() {
        UMConfigure.preInit(app, "YOUR_UMENG_APPKEY", channelName)
        // 初始化sdk
        UMConfigure.init(
            app, UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_PUSH_SECRET"
        )
        // 补发同意隐私协议前缓存的事件
        runOnMainDelay({
            // Replayed events go through onEvent again, so the sex and birth fields reflect the
            // logged-in user at replay time, not when queued.
            val list = appValue("privacy@keyPendingEvents", pendingTypeToken)
            if (!list.isNullOrEmpty()) {
                list.forEach {
                    onEvent(it.key, (it.params ?: emptyMap()).toMutableMap())
                }
                removeAppValue("privacy@keyPendingEvents")
            }
        }, 240)
    }

}
