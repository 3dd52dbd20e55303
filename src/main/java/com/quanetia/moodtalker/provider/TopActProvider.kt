/*
 * Tracks the top activity and measures daily foreground usage time, and sets this up only in the
 * main process. On init it registers activity lifecycle callbacks and observes the app's
 * foreground flag through ForegroundObserver, which calls onAppForeground and onAppBackground.
 * Entering the foreground resets the stored total when the date has changed, records an
 * elapsed-realtime start, and schedules a runnable that adds the elapsed time to the stored total
 * every minute. Going to the background flushes once and cancels that runnable. Widgets are told
 * to refresh when the count of started activities drops to zero, and whenever the login config
 * emits on the home screen.
 */
package com.quanetia.moodtalker.provider

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.appwidget.AppWidgetProvider
import android.util.Log

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.runOnMainDelay
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.router.ISafetyRouter
import com.quanetia.xindao.route.util.isMainProcess
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.route.util.loginUserConf
import com.quanetia.moodtalker.widget.ListDiaryWidgetProvider
import com.quanetia.moodtalker.widget.MediumDiaryWidgetProvider
import com.quanetia.moodtalker.widget.MomentMediumWidget
import com.quanetia.moodtalker.widget.MomentSmallBearWidget
import com.quanetia.moodtalker.widget.MomentSmallDeerWidget
import com.quanetia.moodtalker.widget.MomentSmallFoxWidget
import com.quanetia.moodtalker.widget.SmallDiaryWidgetProvider
import com.quanetia.moodtalker.widget.UrgeDiaryWidgetProvider
import com.quanetia.moodtalker.widget.WidgetService

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import logging.AppLogger

import org.kodein.di.instance
import org.kodein.di.DI

@Route(path = "/feature_observe/init")
@StabilityInferred(parameters = 0)
class TopActProvider : InitProvider() {
    /** 持有当前前台 activity 及前后台状态 **/
    private val actProvider by appKodein.instance<ActProvider>("top_act_provider")

    private val foregroundObserver by lazy { ForegroundObserver(this) }

    /** 应用使用时长统计 **/
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Counts activities that have started but not yet stopped; at zero or below, no activity is
     * visible, so onActivityStopped triggers a widget refresh.
     */
    private var mStartCount: Int = 0
    /**
     * Elapsed-realtime millisecond at which the current unflushed foreground span began; while it
     * is still 0, flushForegroundDuration does nothing.
     */
    private var foregroundEnterTime: Long = 0
    private val usageHandler = Handler(Looper.getMainLooper())

    /** 每隔1分钟将前台时长写入存储 **/
    private val usageFlushRunnable = object : Runnable {
        override fun run() {
            flushForegroundDuration()
            // Reposts itself, so once started it runs every 60000 ms until onAppBackground or
            // onAppForeground removes it.
            usageHandler.postDelayed(this, 60 * 1000L)
        }
    }

    /** 将当前前台累计时长写入存储 **/
    private fun flushForegroundDuration() {
        if (foregroundEnterTime <= 0) return

        // elapsedRealtime is used instead of wall-clock time, so changing the device clock does
        // not change the measured durations.
        val ct = SystemClock.elapsedRealtime()
        val duration = ct - foregroundEnterTime
        val accumulated = stickyUserValue("usageTime@totalDuration", 0L) + duration
        saveStickyUserValue("usageTime@totalDuration", accumulated)
        // Moving the start to now stops the next flush from counting the same span again; entering
        // at 10000 and flushing at 70000 adds 60000, then a flush at 130000 adds another 60000.
        foregroundEnterTime = ct
    }

    private fun initTopAct(app: Application) {
        // 监听前后台切换
        actProvider.isAppForeground.observeForever(foregroundObserver)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                // 安全检查
                val router = ARouter.getInstance().build("/safety/router").navigation()
                if (router == null) {
                    Log.e("aRoute", "route not found: /safety/router, target=${ISafetyRouter::class.java.name}")
                }
                (router as ISafetyRouter?)?.safetyCheck(activity)
            }

            // Both start and resume record the activity, so the stored weak reference follows
            // whichever activity most recently became visible or active.
            override fun onActivityStarted(activity: Activity) {
                mStartCount++
                actProvider.activity = WeakReference(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                mStartCount--
                if (mStartCount <= 0) {
                    checkAndUpdateWidget(activity)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                actProvider.activity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                val chk = actProvider.activity?.get()
                // Clears the reference only when the destroyed activity is the recorded one, so
                // destroying some other activity keeps the current top reference.
                if (chk == activity) {
                    // 当前记录的 activity 已销毁，清除引用
                    actProvider.activity = null
                }
            }
        })
    }

    /** 通知所有桌面小组件刷新 **/
    fun checkAndUpdateWidget(context: Context) {
        // Each provider class gets its own broadcast with an explicit component, so only that
        // provider receives the update action; WidgetService.schedule runs after all of them.
        WIDGET_PROVIDER_CLASSES.forEach { cls ->
            val intent = Intent("com.quanetia.moodtalker.widget.UPDATE").apply {
                setComponent(ComponentName(context, cls))
            }
            context.sendBroadcast(intent)
        }
        WidgetService.schedule(context)
    }

    override fun initOnHomeCreate(activity: FragmentActivity) {
        super.initOnHomeCreate(activity)
        // Refreshes the widgets each time loginUserConf emits while the home activity is observing
        // it.
        activity.observe(loginUserConf) {
            checkAndUpdateWidget(activity)
        }
    }

    override fun initWithApp(app: Application, kodein: DI, debug: Boolean) {
        // 仅主进程
        if (app.isMainProcess()) {
            initTopAct(app)
            // The delayed block logs the foreground flag and the recorded activity, and asks the
            // router to refresh its config only if an activity is recorded by then.
            runOnMainDelay({
                val s = "initWithApp --- ${actProvider.isAppForeground.value} ${actProvider.activity?.get()}"
                AppLogger.tag("").d(s)
                if (isFileLoggingEnabled()) fileLogger?.writeLog(s)
                if (actProvider.activity?.get() != null) {
                    val router = ARouter.getInstance().build("/bratatro/router").navigation()
                    if (router == null) {
                        Log.e("aRoute", "route not found: /bratatro/router, target=${IBrataTroRouter::class.java.name}")
                    }
                    (router as IBrataTroRouter?)!!.refreshConf()
                }
            }, 240)
        }
    }

    fun onAppBackground() {
        flushForegroundDuration()
        usageHandler.removeCallbacks(usageFlushRunnable)
    }

    fun onAppForeground() {
        val today = dateFormat.format(Date())
        // Compares the stored date with today's yyyy-MM-dd string; on a mismatch the total is
        // reset to 0 and today is saved, so the total covers only the current local day.
        if (stickyUserValue("usageTime@lastRecordDate", "") != today) {
            saveStickyUserValue("usageTime@totalDuration", 0L)
            saveStickyUserValue("usageTime@lastRecordDate", today)
        }
        foregroundEnterTime = SystemClock.elapsedRealtime()
        // Removing before posting prevents a second copy of the runnable if the foreground is
        // reported twice; the first flush comes 5000 ms after entry, then every 60000 ms.
        usageHandler.removeCallbacks(usageFlushRunnable)
        usageHandler.postDelayed(usageFlushRunnable, 5 * 1000L)
    }
}

/**
 * The widget providers that checkAndUpdateWidget notifies; a widget missing from this array gets
 * no update broadcast.
 */
private val WIDGET_PROVIDER_CLASSES = arrayOf<Class<out AppWidgetProvider>>(
    MomentMediumWidget::class.java,
    MomentSmallFoxWidget::class.java,
    MomentSmallBearWidget::class.java,
    MomentSmallDeerWidget::class.java,
    UrgeDiaryWidgetProvider::class.java,
    ListDiaryWidgetProvider::class.java,
    MediumDiaryWidgetProvider::class.java,
    SmallDiaryWidgetProvider::class.java
)
