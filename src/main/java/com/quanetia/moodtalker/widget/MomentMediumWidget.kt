/*
 * Renders a medium home-screen widget showing today's date and the title and picture of a moment
 * fetched with getWidgetPictureBook. onEnabled, onUpdate and the custom UPDATE broadcast all
 * collect widget ids and call request, which returns early on an empty array, caches a successful
 * result under KeyMoment.momentMedium and falls back to that cache on failure. updateWidget then
 * builds a fresh RemoteViews, and initData fills it, wires a click to it and pushes it either at
 * once or from the Glide callback.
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
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.HomeMainAct
import com.quanetia.storage.appValue
import com.quanetia.storage.saveAppValue
import com.quanetia.util.TimeUtils
import com.quanetia.xindao.entity.post.EggMomentBean
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.key.KeyMoment
import com.quanetia.xindao.route.util.routeHttp

class MomentMediumWidget : AppWidgetProvider() {

    /**
     * The same 460 value drives Glide's override and the resizeWidth call on the URL; unlike the
     * small widget, no corner transformation is applied.
     */
    private val talkerSize by lazy {
        460
    }

    private fun initData(
        data: EggMomentBean?,
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetIds: IntArray,
        remoteView: RemoteViews,
    ) {
        // The click target carries no moment id, so every tap routes to the same fixed deep link
        // without an id parameter.
        onClick(context, remoteView, R.id.ivBg)

        // The date shown comes from the device's current time formatted with the given pattern,
        // not from the moment.
        remoteView.setTextViewText(
            R.id.tvDate,
            TimeUtils.date2Format(System.currentTimeMillis(), "M月d日")
        )
        // With null data the title is set to null and no picture load starts.
        remoteView.setTextViewText(R.id.tvTitle, data?.title)
        // finish holds the Glide target when a URL exists, and then the push waits for
        // onResourceReady or onLoadFailed; otherwise it is null and the views are pushed straight
        // away below.
        val finish = data?.pictureUrl?.let {
            Glide.with(context)
                .asBitmap()
                .override(talkerSize)
                .load(it.resizeWidth(talkerSize))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        appWidgetManager.updateAppWidget(widgetIds, remoteView)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        remoteView.setImageViewBitmap(R.id.ivPic, resource)
                        appWidgetManager.updateAppWidget(widgetIds, remoteView)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
        }
        finish ?: appWidgetManager.updateAppWidget(widgetIds, remoteView)
    }

    private fun onClick(context: Context, remoteView: RemoteViews, id: Int) {
        val intent = Intent(
            context,
            HomeMainAct::class.java
        )
        intent.putExtra(
            "extras_arg",
            106
        )
        intent.putExtra("extras_data", "moodtalker://jumpPage?path=/talk/heal/post")
        // The action includes the view id so this PendingIntent stays apart from others built for
        // HomeMainAct with the same request code, which FLAG_UPDATE_CURRENT would otherwise
        // overwrite.
        intent.action = "com.quanetia.moodtalker.widget.OPEN_$id"
        remoteView.setOnClickPendingIntent(
            id,
            PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    private fun request(
        widgetIds: IntArray,
        context: Context,
        appWidgetManager: AppWidgetManager,
    ) {
        // Empty ids mean no placed instances, so no network request is made.
        if (widgetIds.isEmpty()) {
            return
        }
        routeHttp({
            momentService.getWidgetPictureBook()
        }, { data ->
            saveAppValue(KeyMoment.momentMedium, data)
            updateWidget(widgetIds, context, data, appWidgetManager)
        }, { _, _ ->
            // fall back to the last cached moment when the request fails
            updateWidget(widgetIds, context, appValue(KeyMoment.momentMedium, EggMomentBean::class.java), appWidgetManager)
        })
    }

    private fun updateWidget(
        widgetIds: IntArray,
        context: Context,
        data: EggMomentBean?,
        appWidgetManager: AppWidgetManager,
    ) {
        initData(
            data,
            context,
            appWidgetManager,
            widgetIds,
            RemoteViews(context.packageName, R.layout.moment_widget_medium)
        )
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context ?: return
        val appWidgetManager = AppWidgetManager.getInstance(context)

        val targetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context,
                MomentMediumWidget::class.java
            )
        )
        request(targetIds, context, appWidgetManager)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        context?.run {
            // This custom action refreshes every placed instance; the standard widget broadcasts
            // are already dispatched by super.onReceive.
            if (intent?.action == "com.quanetia.moodtalker.widget.UPDATE") {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val targetIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        context,
                        MomentMediumWidget::class.java
                    )
                )
                request(targetIds, context, appWidgetManager)
            }
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        context ?: return
        appWidgetManager ?: return
        // Ids are queried only when the system passes null; an empty array reaches request and
        // stops there.
        val targetIds = appWidgetIds ?: appWidgetManager.getAppWidgetIds(
            ComponentName(
                context,
                MomentMediumWidget::class.java
            )
        )
        request(targetIds, context, appWidgetManager)
    }
}
