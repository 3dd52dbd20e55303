/*
 * Runs a repeating loop on the view model scope that classifies the current local time into a
 * morning, afternoon or night division every STEP_TIME milliseconds. Each tick drives the theme
 * and star theme from that division and then normalises the global weather value. On creation it
 * also fetches the latest version once, offers it through upgradeInfo when an upgrade is needed,
 * and caches it. onCreate starts both tasks, and onDestroy cancels the loop.
 */
package com.quanetia.moodtalker.bratatro

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.quanetia.cookielib.livedata.Store
import com.quanetia.storage.appValue
import com.quanetia.storage.saveAppValue
import com.quanetia.util.TimeUtils
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.app.AppInfoBean
import com.quanetia.xindao.feature.base.theme.ThemeManager
import com.quanetia.xindao.feature.base.theme.ThemeMode
import com.quanetia.xindao.feature.base.theme.ThemeStarMode
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.feature.base.weather.globalWeather
import com.quanetia.xindao.resource.kitty.WeatherRes
import com.quanetia.xindao.route.util.appKodein
import logging.AppLogger
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.instance

abstract class BaseDivisionVM : BaseViewModel() {
    /**
     * Shared store fetched from the DI container by tag; every tick posts the division number 1, 2
     * or 3 here.
     */
    private val timeDivision by appKodein.instance<Store<Int>>(tag = "time_division")

    val upgradeInfo = Store<AppInfoBean>()

    /**
     * Handle of the running loop, kept so that a restart or destroy can cancel it and at most one
     * loop belongs to this view model.
     */
    private var mCoroutineTask: Job? = null

    /**
     * One Calendar is reused across ticks; its zone and time are reset before each read.
     */
    private val calendar by lazy {
        Calendar.getInstance()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)


        checkVersion()
        startMinCountdown()
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        destroyCountdown()
    }

    private fun checkVersion() {
        onlyNet({ commonService.getLatestVer() }, {
            if (it != null) {
                //版本更新记录
                val today = TimeUtils.getTodayStr() //记录当前日期
                val share = appValue("mt@version@lastShow", "")
                // Prompt only when the server result says an upgrade is needed and the date stored
                // under the last-show key differs from today's date string.
                if (it.isNeedUpgrade() && today != share) {
                    upgradeInfo.postValue(it)
                }
                //缓存当前的版本信息
                saveAppValue("mt@version@info", it)
            }

        })
    }

    private fun destroyCountdown() {
        AppLogger.tag("").d("destroyKittyWork:: Lifecycle.Event.ON_DESTROY")
        if (isFileLoggingEnabled){
            fileLogger?.writeLog("destroyKittyWork:: Lifecycle.Event.ON_DESTROY")
        }
        // Cancelling stops the loop at its next suspension point, such as the delay, and nulling
        // the handle lets a later start begin fresh.
        mCoroutineTask?.cancel()
        mCoroutineTask = null
    }


    /**
     * Count of completed ticks, used only in log lines.
     */
    private var exeTimes = 0
    private fun startMinCountdown() {
        AppLogger.tag("").d("startKittyWork:: Lifecycle.Event.ON_CREATE")
        if (isFileLoggingEnabled){
            fileLogger?.writeLog("startKittyWork:: Lifecycle.Event.ON_CREATE")
        }
        // Any earlier loop is cancelled first, so repeated starts never leave two loops running.
        mCoroutineTask?.cancel()
        mCoroutineTask = viewModelScope.launch {
            AppLogger.tag("").d("startKittyWork:: $mCoroutineTask ${this.isActive}")
            if (isFileLoggingEnabled){
                fileLogger?.writeLog("startKittyWork:: $mCoroutineTask ${this.isActive}")
            }
            while (isActive) {
                AppLogger.tag("").d("startKittyWork::repeat:$exeTimes $mCoroutineTask ${this.isActive}")
                if (isFileLoggingEnabled) {
                    fileLogger?.writeLog("startKittyWork::repeat:$exeTimes $mCoroutineTask ${this.isActive}")
                }
                // The store post and theme changes run on the main dispatcher, once per tick.
                withContext(Dispatchers.Main) {
                    justTimeDivision()
                    changeWeather()
                }
                exeTimes++
                delay(STEP_TIME)
            }
        }
    }

    /**
     * 循环：主要目的是时间、季节、天气，
     * 1.时间段处理：早上5.29-17.29 下午17.30-18.59 晚上19.00-05.28，
     * 2.季节：通过时间段，切换主题季节样式
     * 3.天气：根据全局天气校正后更新
     */
    internal fun justTimeDivision() {
        //1.通过时间段，可以取到当时对用的时间段
        var division: Int
        // The zone is re-read on each tick so that a change of the device zone is picked up by the
        // next classification.
        calendar.timeZone = TimeZone.getDefault()
        calendar.timeInMillis = System.currentTimeMillis()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = calendar.get(Calendar.MINUTE)
        // Boundaries traced: 17:29 is morning, 17:30 through 18:59 is afternoon, 19:00 through
        // 05:28 is night, and 05:29 is morning again, since hour 5 counts as night only while min
        // < 29.
        division = when {
            hour == 17 && min > 29 || hour == 18 -> {
                DIVISION_AFTER_NOON
            }
            hour < 5 || hour == 5 && min < 29 || hour > 18 -> {
                DIVISION_NIGHT
            }
            else -> {
                DIVISION_MORN
            }
        }
        timeDivision.postValue(division)//这段时间，主题也是根据时间切换也会跟着变
        // Only night uses the dark theme; afternoon and morning both use the normal one.
        ThemeManager.setTheme(if (division == DIVISION_NIGHT) ThemeMode.DARK else ThemeMode.NORMAL)
        ThemeManager.setStarTheme(
            when (division) {
                DIVISION_NIGHT -> ThemeStarMode.NIGHT
                DIVISION_AFTER_NOON -> ThemeStarMode.AFTER_NOON
                else -> ThemeStarMode.MORN
            }
        )
    }

    internal fun changeWeather() {
        // The corrected pair is posted only when it differs from the current value, so ticks with
        // unchanged weather emit nothing.
        val localGlobal = WeatherRes.justWeatherPair(globalWeather.value)
        if (globalWeather.value != localGlobal) {
            globalWeather.postValue(localGlobal)
        }
    }

    companion object {
        /**
         * Loop period in milliseconds, giving 9.6 seconds between ticks.
         */
        const val STEP_TIME = 9600L

        private const val DIVISION_MORN = 1
        private const val DIVISION_AFTER_NOON = 2
        private const val DIVISION_NIGHT = 3
    }
}
