/*
 * Router contract for following a BannerBean's link from a given Activity.
 */
package com.quanetia.xindao.route.router

import android.app.Activity
import com.quanetia.xindao.entity.BannerBean
import com.quanetia.xindao.route.BaseRouter

abstract class FeatureLinkRouter : BaseRouter() {

    abstract fun bannerLinkRoute(act: Activity, banner: BannerBean)
}
