package com.quanetia.moodtalker.bratatro

import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.App
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.entity.speech.SpeechMeetInfo
import com.quanetia.xindao.route.util.appKodein
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicBoolean

/** The chat-heal init provider (/bratatro/init), as the App registers it, and its IM listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BrataTroInitProviderTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    /** A meet notice (IM custom type 38) refreshes the latest meet: the server's newest match lands in LatestSpeechMeet. */
    @Test
    fun meetNoticeRefreshesTheLatestMeet() {
        val user = logIn(server, "13800000071")
        server.homeAdd(user, "matches", """{"healId":"h71","summary":"met","userVO":{"uuid":"u71"}}""")
        val provider = ARouter.getInstance().build("/bratatro/init").navigation() as BrataTroInitProvider
        // The provider outlives a test: a home that an earlier test started may have ended with its own refresh of the
        // latest meet unanswered, which would hold the refresh's gate.
        BrataTroInitProvider::class.java.getDeclaredField("updateLock").apply { isAccessible = true }.set(provider, AtomicBoolean())
        val latest = appKodein.direct.instance<Store<SpeechMeetInfo>>("LatestSpeechMeet")
        val notice = V2TIMManager.getMessageManager().createCustomMessage("""{"xindaoCustom":{"type":38}}""".toByteArray())

        // The notice only triggers the refresh; the listener leaves it to the others.
        assertFalse(CustomMessageListener(provider).onNewMessage(notice))
        idleUntil { latest.value?.healId == "h71" }
        assertEquals("h71", latest.value?.healId)
        assertEquals("u71", latest.value?.userVO?.uuid)
    }
}
