/*
 * Fills the small diary widget by overriding BaseDiaryWidgetProvider's hooks. It supplies the
 * layout and the corner background, finds this provider's instance ids, and draws a
 * DiaryMoodBean's talker image and text. When there is no bean, it shows a preview drawable
 * instead.
 */
package com.quanetia.moodtalker.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.quanetia.moodtalker.R
import com.quanetia.util.dp
import com.quanetia.xindao.entity.DiaryMoodBean
import com.quanetia.xindao.feature.image.resizeWidth

open class SmallDiaryWidgetProvider : BaseDiaryWidgetProvider() {

    /**
     * Lazy, so it is computed on first use. The same value is both the Glide target size and the
     * width passed to resizeWidth.
     */
    private val talkerSize by lazy {
        140.dp
    }

    override fun getRemoteView(context: Context?): RemoteViews {
        return RemoteViews(context?.packageName, R.layout.diary_widget_small)
    }

    override fun drawRoundBackground(remoteViews: RemoteViews, appWidget: Int) {
        remoteViews.setImageViewResource(R.id.bg_corner, R.drawable.bg_widget_small)
    }

    override fun getWidgetIds(context: Context?, widgetMange: AppWidgetManager?): IntArray? {
        if (context == null) return null
        // The lookup is fixed to SmallDiaryWidgetProvider, so a subclass still gets this class's
        // instance ids.
        val cn = ComponentName(context, SmallDiaryWidgetProvider::class.java)
        return widgetMange?.getAppWidgetIds(cn)
    }

    override fun showContent(context: Context?, data: DiaryMoodBean?, remoteViews: RemoteViews, appWidgetIds: IntArray) {
        if (context == null) return
        // With null data, only the preview drawable is set and tv_content is left untouched.
        val data = data ?: run {
            remoteViews.setImageViewResource(R.id.bg_corner, R.drawable.ic_widget_preview_small)
            return
        }
        // The bitmap arrives asynchronously and the target pushes it to every id in appWidgetIds.
        // The text below is set before the image is ready.
        val target = WidgetImageTarget(context, R.id.iv_talker, remoteViews, appWidgetIds)
        Glide.with(context)
            .asBitmap()
            .override(talkerSize)
            .load(data.eggImg.resizeWidth(talkerSize))
            .into(target)
        remoteViews.setTextViewText(R.id.tv_content, data.content)
    }

}
