package com.quanetia.xindao.bgmusic

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.lzx.starrysky.StarrySky
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.event.MusicEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Background music (/bgmusic/init, readied as home is created): a scene's music link plays, and switching the music off stops it. */
@RunWith(RobolectricTestRunner::class)
class BgMusicTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun theScenesLinkPlaysUntilTheMusicIsSwitchedOff() {
        logIn(server, "13800000072")
        beginBehindSafetyCheck()
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        (ARouter.getInstance().build("/bgmusic/init").navigation() as InitProvider).initOnHomeCreate(home)
        idleUntil { MusicEvent.chatEvent.hasActiveObservers() }
        val link = server.baseUrl.replace("/api/", "/static/solid/445566.png")
        val scene = EnvSceneBean(id = "s1", bgImg = null, dynamicImg = null, musicLink = link, name = "雨声", icon = null, seq = 0)

        // As a chat scene starts its music, then turns it off.
        MusicEvent.chatEvent.postEvent(Triple(0, scene, 3))
        idleUntil { StarrySky.with().getNowPlayingSongUrl() == link }
        assertEquals(link, StarrySky.with().getNowPlayingSongUrl())
        MusicEvent.chatEvent.postEvent(Triple(2, scene, 3))
        idleUntil { StarrySky.with().getNowPlayingSongUrl().isEmpty() }
        assertEquals("", StarrySky.with().getNowPlayingSongUrl())
    }
}
