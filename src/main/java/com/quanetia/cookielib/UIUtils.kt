/*
 * Reports night mode when the resource configuration's night bits are set or UiModeManager reports
 * MODE_NIGHT_YES; if the service is not a UiModeManager, only the configuration counts.
 */
package com.quanetia.cookielib

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

object UIUtils {
    fun isNightMode(context: Context): Boolean {
        val manager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES ||
                manager != null && manager.nightMode == UiModeManager.MODE_NIGHT_YES
    }
}
