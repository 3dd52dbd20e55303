/*
 * Base class for launcher badge helpers. Subclasses implement setBadgeCount. applyBadge keeps at
 * most one badge notification, under a fixed tag and id, and replaces or clears it.
 * getLauncherClassName gives subclasses the name of the app's launcher activity.
 */
package com.quanetia.badger

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent

abstract class AbstractBadger {
    // xiaomi tag
    private val TAG = "xiaomiBadger"
    /**
     * The tag and id pair marks the one notification that each call cancels and may post again.
     */
    private var NOTIFICATION_ID = 341
    private var notificationManager: NotificationManager? = null
    abstract fun setBadgeCount(context: Context, badgeCount: Int, notification: Notification?)
    fun applyBadge(context: Context, notification: Notification?, badgeCount: Int) {
        // A positive count with no notification returns before anything is cleared. A count of
        // zero or less always clears the badge.
        if (notification == null && badgeCount > 0) return
        // The manager is looked up once from the first context passed in and then reused.
        if (notificationManager == null) notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancel comes before notify, so count 0 removes the old badge and posts nothing new.
        notificationManager?.cancel(TAG, NOTIFICATION_ID)
        if (badgeCount > 0 && notification != null) notificationManager?.notify(TAG, NOTIFICATION_ID, notification)
    }

    protected fun getLauncherClassName(context: Context): String {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val pm = context.packageManager
        val resolveInfoList = pm.queryIntentActivities(intent, 0)
        for (resolveInfo in resolveInfoList) {
            // The first launcher activity whose package matches, ignoring case, is returned. The
            // result is an empty string when none matches.
            if (context.packageName.equals(
                    resolveInfo.activityInfo.applicationInfo.packageName,
                    ignoreCase = true
                )
            ) {
                return resolveInfo.activityInfo.name
            }
        }
        return ""
    }
}
