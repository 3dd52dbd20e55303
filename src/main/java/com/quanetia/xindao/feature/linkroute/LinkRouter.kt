/*
 * Routes a banner click by passing the current activity and the banner's link string to
 * JsRouter.parseRouter. It is registered as an ARouter service under the route path.
 */
package com.quanetia.xindao.feature.linkroute

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.xindao.entity.BannerBean
import com.quanetia.xindao.feature.base.JsRouter
import com.quanetia.xindao.route.router.FeatureLinkRouter

@Route(path = "/feature_link_route/router")
internal class LinkRouter : FeatureLinkRouter() {

    override fun bannerLinkRoute(act: Activity, banner: BannerBean) {
        JsRouter.parseRouter(act, banner.link)
    }
}
