/*
 * Hooks IM setup into the app's startup and home-screen stages, and does so only in the main
 * process. On the IO init stage the IM SDK starts only after the stored privacy flag is true. The
 * app init stage registers the process lifecycle observer and the logout watcher, and refreshes
 * the IM login if the user is already logged in. Creating the home screen forces a new login
 * ticket, and each home start refreshes the login. All IM work goes through the router registered
 * at "/imsg/feature_router", which is looked up again on each use.
 */
package com.quanetia.xindao.imconnect

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.storage.appValue
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.router.IIMsgRouter
import com.quanetia.xindao.route.util.getUserInfoLive
import com.quanetia.xindao.route.util.getUserIsLogin
import com.quanetia.xindao.route.util.imSDKInit
import com.quanetia.xindao.route.util.isMainProcess
import com.tencent.imsdk.v2.V2TIMManager
import logging.AppLogger
import org.kodein.di.DI

@Route(path = "/imsg/init")
class IMConnInitProvider : InitProvider() {

    /**
     * Created on first access, which happens in initWithApp, where it is added to the process
     * lifecycle.
     */
    private val processObserver by lazy { ProcessLifecycleObserver() }

    /** 获取IM路由服务 */
    private fun imRouter(): IIMsgRouter {
        // The route is found by path alone, so the cast below depends on that path pointing to an
        // IIMsgRouter.
        val router = ARouter.getInstance().build("/imsg/feature_router").navigation()
        if (router == null) {
            Log.e("aRoute", "route not found: /imsg/feature_router, target=${IIMsgRouter::class.java.name}")
        }
        return (router as IIMsgRouter?)!!
    }

    /** 刷新连接 */
    private fun refreshLogin() {
        val imModule = imRouter()
        // first is whether the SDK reports a logged-in status, second is the SDK's login user or
        // an empty string.
        val pair = imModule.imLoginStat()
        if (!pair.first) {
            val gId: String? = pair.second
            // A ticket is forced only when the SDK has no login user. For example, status not
            // logged in with user "" gives updateToken(true), and with user "u1" gives
            // updateToken(false).
            imRouter().updateToken(gId.isNullOrEmpty())
        } else {
            // When already logged in, no ticket is fetched and only the connection status is
            // refreshed.
            IMKit.updateConnStatus()
        }
    }

    /** 注册IM退出登录 */
    private fun registerLogout() {
        // The observer is never removed, so it runs for every user info change for the life of the
        // process.
        getUserInfoLive().observeForever {
            val log = "registerLogout:: ${it?.id} ${V2TIMManager.getInstance().loginUser}"
            AppLogger.tag("").d(log)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(log)
            }
            // IM logs out only when the app user has no id but the SDK still holds a login user. A
            // null id with SDK user "u1" logs out, and if both are empty nothing happens.
            if (it?.id.isNullOrEmpty() && !V2TIMManager.getInstance().loginUser.isNullOrEmpty()) {
                IMKit.logout(null)
            }
        }
    }

    override fun initWithAppOnIO(app: Application, kodein: DI, debug: Boolean) {
        // The privacy flag defaults to false, so the SDK is not initialised until it has been
        // stored as true.
        if (app.isMainProcess() && appValue("privacy@hasAgree", false)) {
            app.imSDKInit()
        }
    }

    override fun initOnHomeCreate(activity: FragmentActivity) {
        super.initOnHomeCreate(activity)
        // Passing true makes the ticket request ask the server for a forced ticket.
        imRouter().updateToken(true)
    }

    override fun refreshOnHomeActStart(activity: Activity) {
        super.refreshOnHomeActStart(activity)
        refreshLogin()
    }

    override fun initWithApp(app: Application, kodein: DI, debug: Boolean) {
        if (app.isMainProcess()) {
            // Lifecycle, logout and login work is set up only in the main process, so other
            // processes never register these observers.
            ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
            registerLogout()
            if (getUserIsLogin().value!!) {
                refreshLogin()
            }
        }
    }
}
