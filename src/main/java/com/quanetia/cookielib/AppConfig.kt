package com.quanetia.cookielib

import android.app.Application

/**
 * application configuration information
 * init() must be called in the Application
 *
 * eg:    AppConfig.init(this)
 */
object AppConfig {
    @JvmField
    val instance = this

    var isApkDebug = false
        private set
    /**
     * Reading app before init() throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    /**
     * Leaving out debug keeps the current flag rather than resetting it to false.
     */
    fun init(app: Application, debug: Boolean = this.isApkDebug) {
        this.application = app
        this.isApkDebug = debug
    }

    val app: Application
        get() = application

}
