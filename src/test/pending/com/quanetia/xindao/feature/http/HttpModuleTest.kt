package com.quanetia.xindao.feature.http

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.LibConfig
import com.quanetia.storage.initStorage
import com.quanetia.xindao.feature.base.MMKVStorage
import com.tencent.mmkv.MMKV
import com.quanetia.xindao.feature.http.interceptor.BaseAuthInterceptor
import com.quanetia.xindao.route.registerRouteTables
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
        val app = ApplicationProvider.getApplicationContext<Application>()
        // the start steps of App and GeneralInitProvider that the client's interceptors read
        LibConfig.initCookieLib(app)
        MMKV.initialize(app)
        initStorage(MMKVStorage())
        registerRouteTables()
        ARouter.openDebug()
        ARouter.init(app)
        val router = ARouter.getInstance().build("/feature_net/router").navigation() as FeatureNetRouter
        val di = DI { import(router.featureKodein) }.direct

        val local = di.instance<String, Retrofit>(arg = "http://127.0.0.1:8/api/")
        assertEquals("http://127.0.0.1:8/api/", local.baseUrl().toString())
        assertSame(local, di.instance<String, Retrofit>(arg = "http://127.0.0.1:8/api/"))

        val client = local.callFactory() as OkHttpClient
        assertSame(client, di.instance<String, Retrofit>(arg = BASE_URL_DEBUG).callFactory())
        assertEquals(TIME_OUT_SECONDS * 1000, client.connectTimeoutMillis.toLong())
        assertTrue(client.interceptors.any { it is BaseAuthInterceptor })
    }
}
