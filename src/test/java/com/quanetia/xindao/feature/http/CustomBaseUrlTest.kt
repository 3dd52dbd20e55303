package com.quanetia.xindao.feature.http

import com.quanetia.moodtalker.bratatro.signOutKeptUser
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner

/** Under the app's own start (App and its container), a custom URL set as the debug screen sets it sends the services' calls there. */
@RunWith(RobolectricTestRunner::class)
class CustomBaseUrlTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun servicesCallTheServerThatTheCustomUrlNames() {
        // An earlier test's user is signed out first: a call that the app's start sends with that user's token (its IM
        // ticket) would be refused here as a failed token, and that logout's callback would come after this short test.
        signOutKeptUser()
        server.pointApp()
        assertEquals(server.baseUrl, baseUrl)
        val reply = runBlocking { appKodein.direct.instance<HttpServiceManager>().loginService.accessToken() }
        assertEquals(0, reply.code)
        assertTrue(server.state().contains(reply.data!!))
    }
}
