/*
 * Keeps home-screen diary widgets in step with the current user's weekly diary data. System update
 * broadcasts and the custom UPDATE action both lead to requestUpdate. It either reuses the Store's
 * cached DiaryMoodBean or fetches the week that starts last Sunday over HTTP. updateWidget then
 * builds one RemoteViews through the subclass hooks and pushes it to every widget id. A stored
 * elapsed-realtime timestamp makes calls within 10 seconds of the last fetch start reuse the
 * cached data.
 */
package com.quanetia.moodtalker.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.widget.RemoteViews
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.R
import com.quanetia.storage.saveStickyUserValue
import com.quanetia.storage.stickyUserValue
import com.quanetia.xindao.entity.DiaryMoodBean
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.route.util.getUserInfo
import com.quanetia.xindao.route.util.routeHttp
import org.kodein.di.direct
import org.kodein.di.instance
import java.util.Calendar

abstract class BaseDiaryWidgetProvider : AppWidgetProvider() {
    /**
     * Shared, and overwritten in place by every getCurSunday call, so no value from an earlier
     * call survives.
     */
    private val calendar by lazy { Calendar.getInstance() }

    /**
     * 从依赖注入容器获取日记数据 (read on first use: a test host may create the receiver before App has set up the router)
     */
    val diaryData: Store<DiaryMoodBean> by lazy { getAppKodein().direct.instance(tag = "User@DiaryList") }

    /**
     * 获取当前所在周的星期日00:00:00的时间戳
     */
    private fun getCurSunday(): Long {
        calendar.timeInMillis = System.currentTimeMillis()
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Wednesday (4) gives -3 and moves back
        // three days to Sunday, while Sunday itself gives 0.
        val day = 1 - calendar[Calendar.DAY_OF_WEEK]
        calendar.add(Calendar.DAY_OF_YEAR, day)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    /**
     * Holds SystemClock.elapsedRealtime() from when the last fetch started, or 0 when none is
     * stored or the last fetch failed.
     */
    private val lastRefresh: Long
        get() = stickyUserValue("widget@lastSvRefresh", 0L)

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // The custom action refreshes every placed instance of this provider, whatever ids the
        // intent carries.
        if (intent?.action == "com.quanetia.moodtalker.widget.UPDATE" && context != null) {
            updateAll(context, AppWidgetManager.getInstance(context))
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (context == null || appWidgetManager == null) {
            return
        }
        // With no ids given, every instance of this provider is refreshed instead.
        if (appWidgetIds == null || appWidgetIds.isEmpty()) {
            updateAll(context, appWidgetManager)
        } else {
            requestUpdate(appWidgetIds, context, appWidgetManager)
        }
    }


    abstract fun getWidgetIds(context: Context?, widgetMange: AppWidgetManager?): IntArray?

    abstract fun drawRoundBackground(remoteViews: RemoteViews, appWidget: Int)

    /**
     * Receives all ids at once, along with the single RemoteViews that each of them will be given.
     */
    abstract fun showContent(context: Context?, data: DiaryMoodBean?, remoteViews: RemoteViews, appWidgetIds: IntArray)

    abstract fun getRemoteView(context: Context?): RemoteViews

    /**
     * 设置点击事件
     */
    private fun setClickPending(context: Context?, remoteViews: RemoteViews) {
        context ?: return
        val intent = Intent()
        intent.setClass(context, Class
            .forName("com.quanetia.moodtalker.bratatro.HomeMainAct"))
        // Request code 0 with FLAG_UPDATE_CURRENT means each update replaces the same pending
        // intent rather than adding another.
        val pendingIntent = PendingIntent.getActivity(context, 0,
            intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        remoteViews.setOnClickPendingIntent(R.id.ll_widget, pendingIntent)
    }

    private fun updateWidget(
        widgetIds: IntArray, context: Context, data: DiaryMoodBean?, appWidgetManager: AppWidgetManager,
    ) {
        val remoteViews = getRemoteView(context)
        // Only one RemoteViews is built, so every per-id background call lands on that same view
        // before it is sent to all ids.
        widgetIds.forEach { widgetId ->
            drawRoundBackground(remoteViews, widgetId)
        }
        showContent(context, data, remoteViews, widgetIds)
        setClickPending(context, remoteViews)
        appWidgetManager.updateAppWidget(widgetIds, remoteViews)
    }

    fun requestUpdate(widgetIds: IntArray, context: Context, appWidgetManager: AppWidgetManager) {
        // 10秒内不重复请求，直接使用已有数据刷新
        if (SystemClock.elapsedRealtime() - lastRefresh in 0L until 10000L) {
            updateWidget(widgetIds, context, diaryData.value, appWidgetManager)
            return
        }
        // With no logged-in user id, the widgets draw with null data, no request is made and the
        // timestamp is left untouched.
        if (getUserInfo()?.id.isNullOrEmpty()) {
            updateWidget(widgetIds, context, null, appWidgetManager)
            return
        }
        // Stamped before the request, so calls arriving while it is in flight reuse the store
        // instead of fetching again.
        saveStickyUserValue("widget@lastSvRefresh", SystemClock.elapsedRealtime())
        routeHttp({
            speechService.getUserDiaryData(getCurSunday())
        }, {
            // A null body becomes an all-null bean, so the store and the views always get a
            // non-null value.
            val bean = it ?: DiaryMoodBean(null, null, null)
            diaryData.postValue(bean)
            updateWidget(widgetIds, context, bean, appWidgetManager)
        }, { _, _ ->
            updateWidget(widgetIds, context, diaryData.value, appWidgetManager)
            // A reset to 0 means the next call fetches again, unless the device booted less than
            // 10 s ago.
            saveStickyUserValue("widget@lastSvRefresh", 0)
        })
    }

    fun updateAll(context: Context, manager: AppWidgetManager? = null) {
        val appWidgetManager = manager ?: AppWidgetManager.getInstance(context)
        // javaClass is the runtime subclass, so only the ids belonging to that concrete provider
        // are returned.
        val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, javaClass))
        if (widgetIds.isEmpty()) return
        requestUpdate(widgetIds, context, appWidgetManager)

    }
}
