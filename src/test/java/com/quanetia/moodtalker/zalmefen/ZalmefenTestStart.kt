package com.quanetia.moodtalker.zalmefen

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.LibConfig
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.route.registerRouteTables

/** The first steps of App.onCreate (toasts, the cookie library, the route tables and ARouter), which the game screens lean on. */
fun startLibraries() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    ToastUtils.init(app)
    LibConfig.initCookieLib(app, false)
    registerRouteTables()
    ARouter.init(app)
}
