/*
 * Glide AppWidgetTarget that writes a bitmap into one view of the given widget instances and
 * ignores failures during that update.
 */
package com.quanetia.moodtalker.widget

import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.bumptech.glide.request.target.AppWidgetTarget
import com.bumptech.glide.request.transition.Transition

/**
 * widgetIds is spread into AppWidgetTarget's vararg id list.
 */
class WidgetImageTarget(context: Context, viewId: Int, remoteViews: RemoteViews, widgetIds: IntArray) : AppWidgetTarget(context, viewId, remoteViews, *widgetIds){

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            // super applies the bitmap to the RemoteViews and pushes it through AppWidgetManager.
            super.onResourceReady(resource, transition)
        }catch (e:Exception) {} // widget刷新异常时忽略
    }
}
