package com.quanetia.moodtalker.meditation

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.Store
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.fetchTapeConf
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingTapeConfBean
import com.quanetia.xindao.entity.speech.HealingTapeDetailBean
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A finished tape opened from the daily schedule (/bratatro/meditationPlayer with the tape's id and type only): the
 * player fetches the tape's detail, shows it and starts its foreground service, and its setting dialog saves the
 * night reminder on the server. A tape generated on the server (after a heal session) opens the same way and plays.
 */
@RunWith(RobolectricTestRunner::class)
class MeditationPlayerTest {
    private val server = StandInServer(
        """{"users": {"u1": {"uuid": "u1", "areaCode": "86", "mobile": "13800000061", "registeredTime": 0, "bizVersion": 0,
            "home": {"tapes": {"t1": {"id": "t1", "tapeType": 1, "title": "晚安，星星", "summary": "慢慢呼吸"}}}}}}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun theTapeOpenedFromTheScheduleShowsAndItsReminderSaves() {
        logIn(server, "13800000061")
        // The home loads the user's tape reminders on each start (BrataTroInitProvider.refreshUserTapeConf); the player is opened from there.
        val store = appKodein.direct.instance<Store<HealingTapeConfBean>>("User@TapeConf")
        store.postValue(runBlocking { appKodein.direct.instance<HttpServiceManager>().fetchTapeConf().data })
        ShadowLooper.idleMainLooper()
        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/bratatro/meditationPlayer")
            .withString("extras_data", HealingTapeDetailBean("t1", null, 1).toJson()).navigation(ApplicationProvider.getApplicationContext())
        idleUntil { (driver.settle(100) as? MeditationPlayerAct)?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "晚安，星星" }
        val player = driver.top as MeditationPlayerAct
        assertEquals("慢慢呼吸", player.findViewById<TextView>(R.id.tv_desc).text.toString())
        // The night tape keeps playing in the foreground service.
        val service = shadowOf(player).nextStartedService
        assertEquals(PlayerForegroundService::class.java.name, service.component?.className)
        assertEquals(1, service.getIntExtra(PlayerForegroundService.EXTRA_TYPE, 0))

        val settings = player.findViewById<android.view.View>(R.id.btn_setting)
        assertTrue(settings.isShown && settings.width > 0 && settings.height > 0)
        settings.performClick()
        driver.settle()
        val setting = player.supportFragmentManager.fragments.filterIsInstance<MeditationSettingDialog>().single()
        setting.requireView().findViewById<SwitchCompat>(R.id.switch_night).performClick()
        idleUntil { server.state().contains("\"eveningPushEnable\": 1") }
        assertTrue(server.state().contains("\"eveningPushEnable\": 1"))
        // Closed, the dialog no longer follows the reminders' store, which outlives this test (a later login resets it).
        setting.dismiss()
        driver.settle()
    }

    @Test
    fun aGeneratedTapeShowsAndPlays() {
        logIn(server, "13800000061")
        val tapeId = runBlocking { appKodein.direct.instance<HttpServiceManager>().speechService.genQuickTape(1).data }
        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/bratatro/meditationPlayer")
            .withString("extras_data", HealingTapeDetailBean(tapeId, null, 1).toJson()).navigation(ApplicationProvider.getApplicationContext())
        idleUntil { (driver.settle(100) as? MeditationPlayerAct)?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "助眠音频" }
        val player = driver.top as MeditationPlayerAct
        assertEquals("助眠音频", player.findViewById<TextView>(R.id.tv_title).text.toString())
        // The player reports playing once it has fetched and started the tape's audio.
        idleUntil { player.viewModel.playerPlaying.value == true }
        assertEquals(true, player.viewModel.playerPlaying.value)
        // Releases the player, as the screen's end clears its view models.
        player.viewModelStore.clear()
    }
}
