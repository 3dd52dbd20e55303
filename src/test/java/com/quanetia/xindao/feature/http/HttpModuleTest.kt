/*
 * Resolves the net feature's router through ARouter and imports its Kodein module into a fresh DI
 * container. It then checks the Retrofit binding, which takes the base URL as its argument. The
 * same URL yields the same instance, and two different URLs share one OkHttpClient with the
 * configured connect timeout and a BaseAuthInterceptor.
 */
package com.quanetia.xindao.feature.http

import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.feature.http.interceptor.BaseAuthInterceptor
import com.quanetia.xindao.route.router.FeatureNetRouter
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** The net route's module, as App imports it, builds one Retrofit per base URL over one signed client. */
@RunWith(RobolectricTestRunner::class)
class HttpModuleTest {

    @Test
    fun netRouteBuildsARetrofitForTheGivenBaseUrl() {
        val router = ARouter.getInstance().build("/feature_net/router").navigation() as FeatureNetRouter
        val di = DI { import(router.featureKodein) }.direct

        val local = di.instance<String, Retrofit>(arg = "http://127.0.0.1:8/api/")
        assertEquals("http://127.0.0.1:8/api/", local.baseUrl().toString())
        // assertSame shows the binding is cached per argument instead of building a new Retrofit
        // on each lookup.
        assertSame(local, di.instance<String, Retrofit>(arg = "http://127.0.0.1:8/api/"))

        val client = local.callFactory() as OkHttpClient
        assertSame(client, di.instance<String, Retrofit>(arg = BASE_URL_DEBUG).callFactory())
        // TIME_OUT_SECONDS is in seconds while OkHttp reports milliseconds, hence the factor of
        // 1000.
        assertEquals(TIME_OUT_SECONDS * 1000, client.connectTimeoutMillis.toLong())
        assertTrue(client.interceptors.any { it is BaseAuthInterceptor })
    }
}
