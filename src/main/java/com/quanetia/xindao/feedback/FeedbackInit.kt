/*
 * During app initialisation, starts the feedback SDK only in the main process and only after the
 * stored privacy flag is true. It looks up the feedback router through ARouter and calls its
 * privacy hook.
 */
package com.quanetia.xindao.feedback

import android.app.Application
import android.util.Log

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.storage.appValue
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.util.isMainProcess
import com.quanetia.xindao.route.router.IFeedbackRouter

import org.kodein.di.DI

@Route(path = "/business_feedback/init")
class FeedbackInit : InitProvider() {

    override fun initWithAppOnIO(app: Application, kodein: DI, debug: Boolean) {
        // The flag defaults to false, so nothing runs before the user has agreed.
        if (app.isMainProcess() && appValue("privacy@hasAgree", false)) {
            val route = ARouter.getInstance()
                .build("/feedback/router")
                .navigation()
            // Logs the missing route with the expected interface name, so a lookup failure can be
            // traced in the log.
            if (route == null) {
                Log.e("aRoute", "route not found: /feedback/router, target=" + IFeedbackRouter::class.java.name)
            }
            val router = route as IFeedbackRouter?
            router!!.onUserPrivacy()
        }
    }
}
