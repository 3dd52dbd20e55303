/*
 * Below API level M, returns a context built from a blank Configuration(); from M on, returns the
 * given context unchanged.
 */
package com.quanetia.xindao.feature.webapp

import android.content.Context
import android.content.res.Configuration
import android.os.Build

internal fun createCompatContext(context: Context): Context {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        context.createConfigurationContext(Configuration())
    } else {
        context
    }
}
