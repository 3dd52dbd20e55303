/*
 * Keeps the Application and debug flag set by initCookieLib, which also passes both to
 * AppConfig.init; getApp throws until initCookieLib has run.
 */
package com.quanetia.cookielib

import android.app.Application

object LibConfig {
    private lateinit var application: Application

    var isApkDebug: Boolean = false
        private set

    fun getApp(): Application {
        return application
    }

    fun initCookieLib(app: Application, debug: Boolean = isApkDebug) {
        application = app
        isApkDebug = debug
        AppConfig.init(app, debug)
    }
}
