/*
 * Serves the IM router: it initialises the IM SDK, fetches login tickets from the server and logs
 * into IM with them. initIM resets the SDK and then, on the main thread, watches the custom URL
 * store. When the debug key differs from the last value seen, the SDK is reset again, which
 * switches between the test and release app IDs. updateToken runs only for a logged-in user. An
 * atomic flag lets just one ticket request run at a time, and both the success and the error
 * callbacks clear it. The login status is read straight from V2TIMManager.
 */
package com.quanetia.xindao.imconnect

import android.app.Application
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.getApp
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.runOnMainThread
import com.quanetia.user.UserInfoRepository
import com.quanetia.util.ToastUtils
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.GroupTicket
import com.quanetia.xindao.entity.UserAccessBean
import com.quanetia.xindao.imconnect.base.IMKitCallBack
import com.quanetia.xindao.imconnect.utils.IMCtrlConst
import com.quanetia.xindao.route.router.IIMsgRouter
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getUserIsLogin
import com.quanetia.xindao.route.util.isNetDebug
import com.quanetia.xindao.route.util.routeHttp
import com.quanetia.xindao.route.util.setUserAccessInfo
import com.tencent.imsdk.v2.V2TIMManager
import java.util.concurrent.atomic.AtomicBoolean
import logging.AppLogger
import org.kodein.di.instance

/** 测试环境的IM SDKAppID */
private const val IM_SDK_APP_ID_TEST = 0

/** 正式环境的IM SDKAppID */
private const val IM_SDK_APP_ID = 0

@Route(path = "/imsg/feature_router")
class IMInitRouter : IIMsgRouter() {

    /**
     * Injected by tag. Each value it emits runs netObserver.
     */
    private val customUrl: Store<String> by getAppKodein().instance(tag = "http_custom_url")

    /**
     * Holds the last debug state seen, starting from isNetDebug, and is compared with the current
     * debug key on each URL change.
     */
    private var isDebug = isNetDebug

    private val netObserver by lazy {
        Observer<String> {
            Logger.e("resetModule: netObserver  $isDebug ${IMCtrlConst.isDebugKey()}")
            // The SDK is reset only when the key flips. For example, isDebug false and key true
            // stores true and resets, and a later emission that still has key true does nothing.
            if (isDebug != IMCtrlConst.isDebugKey()) {
                isDebug = IMCtrlConst.isDebugKey()
                resetModule(getApp())
            }
        }
    }

    private fun loginIM(ticket: GroupTicket?, onSuc: ((Boolean) -> Unit)?) {
        // The current user id is sent with the ticket string as the signature, and either may be
        // null.
        IMKit.login(UserInfoRepository.userInfo?.id, ticket?.ticket, object : IMKitCallBack {

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                // A failure shows the error code and message in a toast, then reports false to the
                // optional callback.
                ToastUtils.showToast("login_fail: $errCode $errMsg")
                onSuc?.invoke(false)
            }

            override fun onSuccess(data: Any?) {
                onSuc?.invoke(true)
            }
        })
    }

    private fun resetModule(app: Application) {
        Logger.e("resetModule: 初始化IM数据")
        // The SDK is uninitialised first so that init always starts over with the app ID for the
        // current debug key.
        IMKit.unInit()
        IMKit.init(app, if (IMCtrlConst.isDebugKey()) IM_SDK_APP_ID_TEST else IM_SDK_APP_ID, getImConfigs())
    }

    override fun imLoginStat(): Pair<Boolean, String> {
        // Pairs whether the SDK status equals V2TIM_STATUS_LOGINED with the SDK login user, using
        // an empty string when it is null.
        return (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) to V2TIMManager.getInstance().loginUser.orEmpty()
    }

    override fun initIM(app: Application) {
        resetModule(app)
        runOnMainThread {
            // The observer is removed before it is added, so calling initIM more than once leaves
            // only one registration.
            customUrl.removeObserver(netObserver)
            customUrl.observeForever(netObserver)
        }
    }

    override fun updateToken(force: Boolean, onSuc: ((Boolean) -> Unit)?) {
        // When the user is not logged in nothing happens, and onSuc is never called.
        if (getUserIsLogin().value!!) {
            // getAndSet returns the old value, so only a caller that finds the flag false sends a
            // request. Calls made while a request is running only log a message, and their onSuc
            // is never called.
            if (!tokenLock.getAndSet(true)) {
                // force maps to 1 and otherwise to 0 in the ticket request.
                routeHttp({ imService.getTicket(if (force) 1 else 0) }, { data ->
                    setUserAccessInfo(UserAccessBean(data?.ticket))
                    // The access info is stored even when the ticket is empty, but IM login and
                    // onSuc happen only for a non-empty ticket.
                    if (!data?.ticket.isNullOrEmpty()) {
                        loginIM(data, onSuc)
                    }
                    // The flag is cleared as soon as the login has been started, not when it
                    // finishes.
                    tokenLock.set(false)
                }, { _, _ ->
                    tokenLock.set(false)
                })
            } else {
                AppLogger.tag("").d("TUIKit - V2TIMSDKListener locked == Login-ing")
                if (isFileLoggingEnabled()) {
                    getFileLogger()?.writeLog("TUIKit - V2TIMSDKListener locked == Login-ing")
                }
            }
        }
    }

    /**
     * Created lazily with the value false, which means no ticket request is running.
     */
    private val tokenLock by lazy { AtomicBoolean() }
}
