/*
 * Reports whether dark mode is on by checking two sources, the resource configuration's night bits
 * and the UiModeManager night setting, and returns true if either one says night.
 */
package com.quanetia.cookielib

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

object NightModeChecker {

    fun isDarkMode(context: Context): Boolean {
        // The safe cast gives null if the service is missing or of another type, so the
        // UiModeManager check then counts as false.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        val isDarkModeWithResources = (context.resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val isDarkModeWithUiModeManager =
            uiModeManager?.nightMode == UiModeManager.MODE_NIGHT_YES
        return isDarkModeWithResources || isDarkModeWithUiModeManager
    }
}
