package com.quanetia.xindao.feature.http

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.user.initUserConfig
import com.quanetia.xindao.feature.base.UserConfig
import com.quanetia.xindao.route.registerRouteTables
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's HTTP module, joined as App joins it (through NetRouter's module), sends its calls to the custom URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomBaseUrlTest.NetApp::class)
class CustomBaseUrlTest {
    class NetApp : Application(), DIAware {
        override val di = DI.lazy { import(NetRouter().featureKodein) }
    }

    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun servicesCallTheServerThatTheCustomUrlNames() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        registerRouteTables()
        ARouter.openDebug()
        ARouter.init(app)
        initUserConfig(UserConfig())
        assertEquals(BASE_URL_RELEASE, baseUrl)

        server.pointApp(app)
        assertEquals(server.baseUrl, baseUrl)
        val reply = runBlocking { appKodein.direct.instance<HttpServiceManager>().loginService.accessToken() }
        assertEquals(0, reply.code)
        assertTrue(server.state().contains(reply.data!!))
    }
}
