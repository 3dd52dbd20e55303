/*
 * Keeps a weak reference to the activity most recently started or resumed in a shared provider,
 * using app-wide activity lifecycle callbacks. It also counts started activities and sends a
 * widget-update broadcast when that count falls to zero. initWithApp registers the callbacks only
 * in the main process, then after a short delay logs the provider's foreground state and asks a
 * routed router to refresh its configuration if an activity is held. initOnHomeCreate sends the
 * same broadcast on each change of the login user config, and every created activity is passed to
 * a routed safety router.
 */
package com.quanetia.moodtalker.moodlike

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.router.ISafetyRouter
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.loginUserConf
import java.lang.ref.WeakReference
import cc.k
import cc.n_2
import org.kodein.type.d_2
import org.kodein.type.i
import org.kodein.type.p_2
import org.kodein.type.s
import yc.b_2

@Route(path = "/feature_observe/init")
class TopActProvider : InitProvider() {

    // Shared holder of the current top activity, resolved from the app container by tag
    private val actProvider: ActProvider by n_2.new_(
        appKodein,
        d_2(s.else_(object : p_2<ActProvider>() {}.superType) as i<ActProvider>, ActProvider::class.java),
        "top_act_provider"
    )

    /**
     * Counts activities between onStart and onStop. When moving from A to B, B starts before A
     * stops, so the count goes 1→2→1 and in-app navigation never reaches zero.
     */
    private var mStartCount: Int = 0

    private fun initTopAct(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val router = ARouter.getInstance().build("/safety/router").navigation() as ISafetyRouter
                router.safetyCheck(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                // Set on both start and resume so the reference follows whichever activity last
                // came forward. The weak reference avoids keeping that activity alive.
                actProvider.activity = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                mStartCount++
                actProvider.activity = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Clears the reference only if the destroyed activity is the one held, so a
                // destroyed background activity cannot wipe the reference to a newer one.
                if (actProvider.activity?.get() == activity) {
                    actProvider.activity = null
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStopped(activity: Activity) {
                mStartCount--
                // App went to background: refresh home screen widgets
                if (mStartCount <= 0) {
                    checkAndUpdateWidget(activity)
                }
            }
        })
    }

    fun checkAndUpdateWidget(context: Context) {
        // Setting the package limits delivery to receivers inside this app's own package.
        val widgetReceiver = "com.quanetia.moodtalker.widget.UPDATE"
        val sendReceiverIntent = Intent(widgetReceiver).apply {
            `package` = context.packageName
        }
        context.sendBroadcast(sendReceiverIntent)
    }

    override fun initOnHomeCreate(activity: FragmentActivity) {
        super.initOnHomeCreate(activity)
        // Each emission of loginUserConf sends the widget broadcast again, with the home activity
        // as the context.
        activity.observe(loginUserConf) {
            checkAndUpdateWidget(activity)
        }
    }

    override fun initWithApp(app: Application, kodein: k, debug: Boolean) {
        // Other processes of the app register no callbacks and run no delayed check.
        if (isMainProcess(app)) {
            initTopAct(app)
            // The 240 ms delay gives the first activity time to start so the provider may hold it.
            // If it is still null, refreshConf is skipped.
            runOnMainDelay({
                val text =
                    "initWithApp --- ${actProvider.isAppForeground().value} ${actProvider.activity?.get()}"
                b_2.on.new_("").d(text)
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog(text)
                }
                if (actProvider.activity?.get() != null) {
                    val router = ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter
                    router.refreshConf()
                }
            }, 240)
        }
    }
}
