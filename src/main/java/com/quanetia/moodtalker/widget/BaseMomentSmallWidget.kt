/*
 * Renders a small home-screen widget for one egg character whose eggUid is fixed by a subclass,
 * showing that character's latest moment. onEnabled, onUpdate and the custom UPDATE broadcast all
 * end in request, which fetches through routeHttp, caches a successful result under the
 * character's key and falls back to that cache on failure. updateWidget then builds a fresh
 * RemoteViews, and initData fills it, wires a click to it and pushes it either at once or from the
 * Glide callback. eggUid also picks the avatar, the placeholder and the cache key.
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
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.HomeMainAct
import com.quanetia.storage.appValue
import com.quanetia.storage.saveAppValue
import com.quanetia.xindao.entity.post.EggMomentBean
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.feature.image.transformation.RadiusTransformation
import com.quanetia.xindao.route.key.KeyMoment
import com.quanetia.xindao.route.util.routeHttp

abstract class BaseMomentSmallWidget(private val eggUid: String) : AppWidgetProvider() {

    /**
     * One 460 value drives both Glide's override and the resizeWidth call on the picture URL.
     */
    private val picSize by lazy {
        460
    }

    private fun genPicLoadOption(context: Context): RequestOptions {
        return RequestOptions()
            .transform(
                RadiusTransformation(
                    context,
                    60,
                    false,
                ),
            )
    }

    /**
     * These getters all map eggUid the same way: "fox" and "deer" get their own resources, and any
     * other value, "bear" included, gets the bear set.
     */
    private val eggAvatar: Int
        get() = when (eggUid) {
            "fox" -> R.drawable.moment_avatar_fox
            "deer" -> R.drawable.moment_avatar_deer
            else -> R.drawable.moment_avatar_bear
        }

    private val picHolder: Int
        get() = when (eggUid) {
            "fox" -> R.drawable.moment_small_preview_fox
            "deer" -> R.drawable.moment_small_preview_deer
            else -> R.drawable.moment_small_preview_bear
        }

    /**
     * Picked per character so that request saves and reads the fallback moment under the same key.
     */
    private val reqCacheKey: String
        get() = when (eggUid) {
            "fox" -> KeyMoment.momentSmallFox
            "deer" -> KeyMoment.momentSmallDeer
            else -> KeyMoment.momentSmallBear
        }

    private fun initData(
        data: EggMomentBean?,
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetIds: IntArray,
        remoteView: RemoteViews,
    ) {
        // The click is wired even with null data; a missing moment id only drops the id from the
        // deep link.
        onClick(context, remoteView, R.id.widgetBg, data?.momentId)
        // Null data hides the avatar and description with INVISIBLE, which keeps their layout
        // space; a moment shows both.
        data?.run {
            remoteView.setViewVisibility(R.id.ivTalker, View.VISIBLE)
            remoteView.setViewVisibility(R.id.tvDesc, View.VISIBLE)
        } ?: run {
            remoteView.setViewVisibility(R.id.ivTalker, View.INVISIBLE)
            remoteView.setViewVisibility(R.id.tvDesc, View.INVISIBLE)
        }
        remoteView.setImageViewResource(R.id.ivHolder, picHolder)
        remoteView.setImageViewResource(R.id.ivTalker, eggAvatar)
        remoteView.setTextViewText(R.id.tvDesc, data?.description)
        // finish is the Glide target when a picture URL exists, else null; with a URL the widget
        // is pushed only from onResourceReady or onLoadFailed, and after a failure it is pushed
        // without the ivBg bitmap.
        val finish = data?.pictureUrl?.let {
            Glide.with(context)
                .asBitmap()
                .override(picSize)
                .load(it.resizeWidth(picSize))
                .apply(genPicLoadOption(context))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        appWidgetManager.updateAppWidget(widgetIds, remoteView)
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        remoteView.setImageViewBitmap(R.id.ivBg, resource)
                        appWidgetManager.updateAppWidget(widgetIds, remoteView)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
        }
        // No data or no URL means nothing is pending, so the views are pushed immediately.
        finish ?: appWidgetManager.updateAppWidget(widgetIds, remoteView)
    }

    private fun onClick(context: Context, remoteView: RemoteViews, id: Int, momentId: String?) {
        val intent = Intent(
            context,
            HomeMainAct::class.java
        )
        intent.putExtra(
            "extras_arg",
            106
        )
        intent.putExtra(
            "extras_data",
            "moodtalker://jumpPage?path=/talk/heal/post${momentId?.takeIf { it.isNotEmpty() }?.let { "&id=$it" } ?: ""}"
        )
        // Request codes repeat the view id across characters, so the action includes eggUid to
        // keep each character's PendingIntent distinct; otherwise FLAG_UPDATE_CURRENT would
        // overwrite one character's extras with another's.
        intent.action = "com.quanetia.moodtalker.widget.OPEN_$eggUid$id"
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

    /**
     * Looks up ids for this::class.java, which at run time is the concrete subclass, so each
     * character variant refreshes only its own instances; nothing is requested when none exist.
     */
    private fun updateAll(context: Context, manager: AppWidgetManager? = null) {
        val appWidgetManager = manager ?: AppWidgetManager.getInstance(context)
        val targetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context,
                this::class.java
            )
        )
        if (targetIds.isNotEmpty()) {
            request(targetIds, context, appWidgetManager)
        }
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
            RemoteViews(context.packageName, R.layout.moment_widget_small)
        )
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        context?.run {
            updateAll(this)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        context?.run {
            if (intent?.action == "com.quanetia.moodtalker.widget.UPDATE") {
                updateAll(this)
            }
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        context ?: return
        appWidgetManager ?: return
        // Non-empty ids from the system are refreshed directly; a null or empty array falls
        // through to updateAll, which queries the ids itself.
        appWidgetIds?.apply {
            if (isNotEmpty()) {
                request(this, context, appWidgetManager)
                return
            }
        }
        updateAll(context, appWidgetManager)
    }

    /**
     * Each call starts a fresh request through routeHttp; on failure the cached moment may be
     * null, in which case initData takes its hidden-avatar branch.
     */
    fun request(
        widgetIds: IntArray,
        context: Context,
        appWidgetManager: AppWidgetManager,
    ) {
        routeHttp({
            momentService.getWidgetDynamic(eggUid)
        }, { data ->
            saveAppValue(reqCacheKey, data)
            updateWidget(widgetIds, context, data, appWidgetManager)
        }, { _, _ ->
            // fall back to the last cached moment when the request fails
            updateWidget(widgetIds, context, appValue(reqCacheKey, EggMomentBean::class.java), appWidgetManager)
        })
    }
}
