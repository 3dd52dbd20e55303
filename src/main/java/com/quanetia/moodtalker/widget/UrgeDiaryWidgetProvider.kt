/*
 * Drives the life-plan widget, which shows a day count, one sentence and a randomly chosen urge
 * with an emoji image. onEnabled, onUpdate and onReceive for WidgetService.ACTION each collect
 * instance ids and call request. request fetches a LifePlanDailyUrgeMeta and, for each id, builds
 * a fresh RemoteViews and hands it to initData. initData switches between the data and no-data
 * groups, wires the click intent, and asks randomData for an urge. randomData records shown
 * indices in saveIndex and persists them under "showed". Only onUpdate reloads that list from
 * storage.
 */
package com.quanetia.moodtalker.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.HomeMainAct
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.json.GsonTypeToken
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyUrgeBean
import com.quanetia.xindao.entity.lifeplan.LifePlanDailyUrgeMeta
import com.quanetia.xindao.route.util.routeHttp

/**
 * des:生命计划widget
 **/
class UrgeDiaryWidgetProvider : AppWidgetProvider() {
    //数据list
    private var urgesList: List<LifePlanDailyUrgeBean> = emptyList()

    //保存随机数显示index
    private var saveIndex: List<Int> = emptyList()

    /**
     * The widget is pushed once at the end of this method. If an emoji loads, it is pushed a
     * second time from the Glide callback with the same RemoteViews.
     */
    private fun initData(
        data: LifePlanDailyUrgeMeta?,
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
        remoteView: RemoteViews
    ) {
        //有数据
        if (!data?.urges.isNullOrEmpty()) {
            remoteView.setViewVisibility(R.id.widget_urge_noData, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.widget_urge_hasData, View.VISIBLE)
            remoteView.setViewVisibility(R.id.widget_urge_ani, View.VISIBLE)
            // The click target is the hasData container, so taps on the text open the app.
            onClick(context, remoteView, R.id.widget_urge_hasData)

            // urges is non-null and non-empty here because of the check above. It must be assigned
            // before randomData runs, since randomData picks from urgesList.
            urgesList = data?.urges!!
            val randomData = randomData()

            // A null dayNum gives null text.
            remoteView.setTextViewText(R.id.widget_urge_day, data.dayNum?.toString())
            remoteView.setTextViewText(R.id.widget_urge_title, data.oneSentence)
            remoteView.setTextViewText(R.id.widget_urge_words, randomData.urge)
            randomData.emoji?.let {
                // The emoji string is parsed as a Uri and loaded asynchronously. The widget
                // therefore first shows the text while widget_urge_ani still holds its previous
                // image.
                Glide.with(context).asBitmap().load(Uri.parse(it))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {}
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // This mutates the shared remoteView and re-sends it, carrying the
                            // text set above along with the bitmap.
                            remoteView.setImageViewBitmap(R.id.widget_urge_ani, resource)
                            appWidgetManager.updateAppWidget(widgetId, remoteView)
                        }

                    })
            }
        } else {//无数据
            remoteView.setViewVisibility(R.id.widget_urge_noData, View.VISIBLE)
            remoteView.setViewVisibility(R.id.widget_urge_hasData, View.INVISIBLE)
            // GONE, unlike INVISIBLE on the other two views, removes the animation view from
            // layout.
            remoteView.setViewVisibility(R.id.widget_urge_ani, View.GONE)
            onClick(context, remoteView, R.id.widget_urge_noData)
        }
        appWidgetManager.updateAppWidget(widgetId, remoteView)
    }

    /**
     * The view id is used both as the request code and in the action. This keeps the hasData and
     * noData PendingIntents distinct, so FLAG_UPDATE_CURRENT only refreshes extras within one of
     * them.
     */
    private fun onClick(context: Context, remoteView: RemoteViews, id: Int) {
        val intent = Intent(context, HomeMainAct::class.java).apply {
            putExtra("extras_arg", 109)
            action = "com.quanetia.moodtalker.widget.OPEN_${id}"
        }
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteView.setOnClickPendingIntent(id, pendingIntent)
    }

    //随机生成展示内容 不能连续两次显示同一个 最多记录10次
    private fun randomData(): LifePlanDailyUrgeBean {
        // Example with three urges and saveIndex [0,1]: the loop redraws until it gets 2, and
        // saveIndex becomes [0,1,2]. On the next call every index is recorded, so the list resets
        // and the fresh draw is stored as [x]. With twenty urges, a reset happens once ten are
        // recorded. Callers must ensure urgesList is non-empty, since random() on an empty range
        // throws.
        var index: Int = urgesList.indices.random()
        if (saveIndex.size >= 10 || urgesList.indices.all { saveIndex.contains(it) }) {
            saveIndex = emptyList()
        } else {
            while (saveIndex.contains(index)) {
                index = urgesList.indices.random()
            }
        }
        saveIndex = saveIndex + index
        // The list is persisted so a later onUpdate can restore the history.
        saveUserValue("showed", saveIndex)
        return urgesList[index]
    }

    //请求数据
    private fun request(
        widgetIds: IntArray,
        context: Context,
        appWidgetManager: AppWidgetManager
    ) {
        // With no instances, no network call is made.
        if (widgetIds.isEmpty()) return
        routeHttp({
            lifePlanService.getWidgetUrge()
        }, { meta ->
            for (widgetId in widgetIds) {
                // A separate RemoteViews per id keeps each instance's text and image independent.
                val remoteViews =
                    RemoteViews(context.packageName, R.layout.diary_widget_urge)
                initData(meta, context, appWidgetManager, widgetId, remoteViews)
            }
        })
    }

    //第一次添加时的回调
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        if (context == null) return

        // At first placement, all current instances of this provider are refreshed.
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context,
                UrgeDiaryWidgetProvider::class.java
            )
        )
        request(widgetIds, context, appWidgetManager)
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        // super first dispatches the standard widget actions, such as update. The custom ACTION is
        // handled only after that.
        super.onReceive(context, intent)
        if (context == null) return
        if (intent?.action == WidgetService.ACTION) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, UrgeDiaryWidgetProvider::class.java)
            )
            request(widgetIds, context, appWidgetManager)
        }
    }

    //UPDATE_PERIODS和手动添加组件到桌面
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (context == null || appWidgetManager == null) return
        //初始化数据
        saveIndex = userValue("showed", object : GsonTypeToken<List<Int>>() {}) ?: emptyList()
        // If the system passes no ids, every instance of this provider is refreshed.
        val widgetIds = appWidgetIds ?: appWidgetManager.getAppWidgetIds(
            ComponentName(
                context,
                UrgeDiaryWidgetProvider::class.java
            )
        )
        request(widgetIds, context, appWidgetManager)
    }
}
