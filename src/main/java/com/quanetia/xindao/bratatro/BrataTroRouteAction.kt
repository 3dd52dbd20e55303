/*
 * Opens the weekly report for a user config by fetching the IBrataTroRouter service at
 * "/bratatro/router" through ARouter.
 */
package com.quanetia.xindao.bratatro

import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.entity.UserConfigBean
import com.quanetia.xindao.route.router.IBrataTroRouter

object BrataTroRouteAction {
    fun routeWeeklyChat(bean: UserConfigBean?) {
        // A null bean or a null or empty weeklyId returns early, which is what the non-null
        // assertions below rely on.
        if (bean?.weeklyId.isNullOrEmpty()) {
            return
        }
        (ARouter.getInstance().build("/bratatro/router")
            .navigation() as IBrataTroRouter)
            .loadWeekReport(bean!!.weeklyId!!)
    }
}
