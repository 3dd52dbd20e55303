/*
 * Registers, at app init, the hooks that keep the analytics session id current: a login-state
 * observer regenerates it on every change, and in the main process a process lifecycle observer
 * regenerates it when the app returns to the foreground after a long enough absence.
 */
package com.quanetia.xindao.feature.base.analyse

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.observeForever
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.util.isMainProcess
import com.quanetia.xindao.route.util.timeProvider
import com.quanetia.xindao.route.util.userIsLogin
import logging.AppLogger
import org.kodein.di.DI

@Route(path = "/statistics/init")
class StatisticsInitProvider : InitProvider() {

    override fun initWithApp(app: Application, kodein: DI, debug: Boolean) {
        super.initWithApp(app, kodein, debug)
        if (app.isMainProcess()) {
            // 监听整个app的前后台切换
            ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        }
        // 登录状态变化时重新生成 sessionId
        userIsLogin.observeForever{
            StatisticManager.genSessionId()
        }
    }

    private val observer: AppSessionObserver by lazy { AppSessionObserver() }

    class AppSessionObserver : DefaultLifecycleObserver {
        /**
         * serverTime of the last onStop or regeneration; it starts at 0, and the empty-session
         * check covers the first start.
         */
        private var lastShowTime: Long = 0

        //离开超过一分钟就重新生成一次
        private val leaveTime = 1 * 60 * 1000L

        override fun onStart(owner: LifecycleOwner) {
            AppLogger.tag("").d("userStatistics :: app onStart")
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog("userStatistics :: app onStart")
            }
            val sessionId = StatisticManager.sessionId
            // Example with leaveTime 60000: stopped at 10000 and restarted at 80000 gives 70000 >
            // 60000, so a new id is made; restarted at 50000, the old one is kept.
            if (sessionId.isEmpty() || (timeProvider.serverTime - lastShowTime > leaveTime)) {
                lastShowTime = timeProvider.serverTime
                StatisticManager.genSessionId()
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            AppLogger.tag("").d("userStatistics :: app onStop")
            if (isFileLoggingEnabled()) {
                fileLogger?.writeLog("userStatistics :: app onStop")
            }
            // Marks when the app went to the background, which the next onStart measures against.
            lastShowTime = timeProvider.serverTime
        }
    }
}
