package com.quanetia.xindao.feature.http

import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.route.router.FeatureNetRouter
import com.quanetia.xindao.route.router.HttpCallback
import com.quanetia.xindao.route.service.HttpServiceManager
import org.kodein.di.DI

@Route(path = "/feature_net/router")
class NetRouter : FeatureNetRouter() {

    /**
     * A getter, so every access builds a new Kodein instance from both modules.
     */
    override val featureKodein
        get() = DI.Module("FeatureNetKodein") {
            import(httpClientModule)
            import(serviceModule)
        }

    /**
     * Wraps success, error and showToast in one HttpCallback; either callback may be null.
     */
    override fun <T> routeHttp(
        request: suspend HttpServiceManager.() -> ResponseEntity<T>,
        success: ((T?) -> Unit)?,
        error: ((Int, String) -> Unit)?,
        showToast: Boolean
    ) = http(request, HttpCallback(success, error, showToast))
}
