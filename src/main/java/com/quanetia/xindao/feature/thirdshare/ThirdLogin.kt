/*
 * Wraps Umeng's share API to fetch a user's profile from WeChat, QQ or Sina and turn it into a
 * UserInfoBean. Construction configures the API and attaches a lifecycle observer. The observer
 * installs an ActivityCompat permission-compat delegate that forwards activity results to Umeng,
 * and on destruction removes it and releases the API. Because that delegate is process-wide, a
 * counter shared across instances decides when it may actually be cleared.
 */
package com.quanetia.xindao.feature.thirdshare

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quanetia.cookielib.arch.view.ViewElement
import com.quanetia.cookielib.async.SafeLifecycleObserver
import com.quanetia.xindao.entity.user.UserInfoBean
import com.tencent.tauth.Tencent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import logging.AppLogger
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class ThirdLogin(private val element: ViewElement) {

    private val shareApi: UMShareAPI

    /**
     * Per-instance flag that makes setOnResultDelegate and removeOnResultDelegate idempotent, so
     * the shared counter moves at most once in each direction.
     */
    private val hasDelegate = AtomicBoolean(false)

    private companion object {
        // Number of helpers that currently rely on the process-wide delegate.
        val delegateUsers = AtomicInteger(0)
    }

    init {
        val api = UMShareAPI.get(element.rootActivity)
        val config = UMShareConfig()
        // Asks Umeng to authorize before fetching the user info.
        config.isNeedAuthOnGetUserInfo = true
        api.setShareConfig(config)
        shareApi = api

        element.lifecycle.addObserver(object : SafeLifecycleObserver() {

            override fun onSafeStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Runs on every lifecycle event; from CREATED onward the set call repeats, but the
                // flag turns repeats into no-ops. DESTROYED sorts below CREATED, so it reaches the
                // else branch.
                if (source.lifecycle.currentState >= Lifecycle.State.CREATED) {
                    setOnResultDelegate()
                } else if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    removeOnResultDelegate()
                    shareApi.release()
                }
            }
        })
    }

    private fun login(
        platform: SHARE_MEDIA,
        success: ((UserInfoBean) -> Unit)? = null,
        fail: (() -> Unit)? = null
    ) {
        shareApi.getPlatformInfo(element.rootActivity, platform, object : UMAuthListener {

            override fun onStart(platform: SHARE_MEDIA?) {
                AppLogger.tag("").d("联登开始")
            }

            override fun onComplete(
                platform: SHARE_MEDIA?,
                action: Int,
                data: MutableMap<String, String>?
            ) {
                AppLogger.tag("").d("登录成功:${data?.keys}")
                // Gender text maps to 1 for male, 2 for female and 0 for anything else, including
                // a missing map or key.
                val sex = when (data?.get("gender")) {
                    "male", "男" -> 1
                    "female", "女" -> 2
                    else -> 0
                }
                success?.invoke(
                    UserInfoBean(
                        openId = data?.get("uid"),
                        nickName = data?.get("name"),
                        sex = sex,
                    )
                )
            }

            // Errors and cancellations both call fail, so callers cannot tell them apart.
            override fun onError(platform: SHARE_MEDIA?, action: Int, data: Throwable?) {
                fail?.invoke()
                AppLogger.tag("").d("登录失败:${data?.message}")
            }

            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                fail?.invoke()
                AppLogger.tag("").d("登录取消")
            }
        })
    }

    fun setOnResultDelegate() {
        if (hasDelegate.getAndSet(true)) return
        delegateUsers.incrementAndGet()
        ActivityCompat.setPermissionCompatDelegate(object :
            ActivityCompat.PermissionCompatDelegate {

            // Returning false leaves permission requests to the normal path.
            override fun requestPermissions(
                activity: Activity,
                permissions: Array<out String>,
                requestCode: Int
            ): Boolean {
                return false
            }

            override fun onActivityResult(
                activity: Activity,
                requestCode: Int,
                resultCode: Int,
                data: Intent?
            ): Boolean {
                // Passes each result to Umeng so its auth callbacks can fire; returning false
                // still lets the activity handle the result itself.
                UMShareAPI.get(activity).onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
                return false
            }
        })
    }

    fun removeOnResultDelegate() {
        if (!hasDelegate.getAndSet(false)) return
        // Only the last registered instance clears the global delegate: with two instances, the
        // first removal drops the count from 2 to 1 and returns.
        if (delegateUsers.decrementAndGet() > 0) return
        ActivityCompat.setPermissionCompatDelegate(null)
    }

    fun weichatLogin(
        success: ((UserInfoBean) -> Unit)? = null,
        fail: (() -> Unit)? = null
    ) {
        login(SHARE_MEDIA.WEIXIN, success, fail)
    }

    fun qqLogin(
        success: ((UserInfoBean) -> Unit)? = null,
        fail: (() -> Unit)? = null
    ) {
        Tencent.setIsPermissionGranted(true)
        login(SHARE_MEDIA.QQ, success, fail)
    }

    fun sinaLogin(
        success: ((UserInfoBean) -> Unit)? = null,
        fail: (() -> Unit)? = null
    ) {
        login(SHARE_MEDIA.SINA, success, fail)
    }
}
