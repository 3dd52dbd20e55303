package com.quanetia.moodtalker.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import com.quanetia.moodtalker.R

/**
 * The diary widget in its medium size: the small widget's content on the medium layout.
 */
class MediumDiaryWidgetProvider : SmallDiaryWidgetProvider() {

    override fun getRemoteView(context: Context?): RemoteViews {
        return RemoteViews(context?.packageName, R.layout.diary_widget_medium)
    }

    override fun getWidgetIds(context: Context?, widgetMange: AppWidgetManager?): IntArray? {
        if (context == null) return null
        return widgetMange?.getAppWidgetIds(ComponentName(context, MediumDiaryWidgetProvider::class.java))
    }
}
