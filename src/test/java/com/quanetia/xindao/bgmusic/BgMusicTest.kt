package com.quanetia.xindao.bgmusic

import android.net.Uri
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
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Background music (/bgmusic/init, readied as home is created): a scene's music link plays, and switching the music off stops it; the app's own sounds are played from their copied assets. */
@RunWith(RobolectricTestRunner::class)
class BgMusicTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    /** A signed-in home whose music is readied, as home's creation does. */
    private fun homeWithMusic(mobile: String): FragmentActivity {
        logIn(server, mobile)
        beginBehindSafetyCheck()
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        (ARouter.getInstance().build("/bgmusic/init").navigation() as InitProvider).initOnHomeCreate(home)
        idleUntil { MusicEvent.chatEvent.hasActiveObservers() && MusicEvent.localEvent.hasActiveObservers() }
        return home
    }

    @Test
    fun theScenesLinkPlaysUntilTheMusicIsSwitchedOff() {
        homeWithMusic("13800000072")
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

    /** The mind travel's music (local type 6): readying copies the app's sound asset, and the travel's start plays the copy. */
    @Test
    fun mindTravelsMusicPlaysItsCopiedAsset() {
        val home = homeWithMusic("13800000312")
        val copy = File(home.filesDir, "mind_travel_bgm.mp3")
        assertArrayEquals(home.assets.open("mind_travel_bgm.mp3").readBytes(), copy.readBytes())
        // As HealingMindTravelMainFrag's playTravelBgm starts it.
        MusicEvent.localEvent.postEvent(0 to 6)
        idleUntil { StarrySky.with().getNowPlayingSongUrl() == Uri.fromFile(copy).toString() }
        assertEquals(Uri.fromFile(copy).toString(), StarrySky.with().getNowPlayingSongUrl())
        MusicEvent.localEvent.postEvent(2 to 6)
    }
}
