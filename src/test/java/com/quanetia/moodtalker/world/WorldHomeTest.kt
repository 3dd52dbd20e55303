package com.quanetia.moodtalker.world

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.addRoutedFragment
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.imLogIn
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.moments.HomeMomentFrag
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The world's home (/world/homeFrag) and its unlock dialog (/world/unlockFeature), opened by their routes (nothing in the app navigates there). */
@RunWith(RobolectricTestRunner::class)
class WorldHomeTest {
    private val server = StandInServer(
        """{"worldPlaces":{"placeList":[{"id":7,"name":"海边","status":1}],"timeZoneId":"Asia/Shanghai"},
        "worldEvents":[{"id":"e1","placeId":7,"eggUid":"fox","type":2,"content":"看海","emoji":"🌊","status":0}]}"""
    )

    /** Ends the app's IM (its polling and listeners) with the server. */
    @After
    fun stop() {
        IMKit.logout(null)
        server.close()
    }

    @Test
    fun townShowsItsPlacesEventThenTheMomentsTab() {
        logIn(server, "13800000045")
        beginBehindSafetyCheck()
        // The graph refreshes at most every 20 s of the device's uptime.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = host.addRoutedFragment("/world/homeFrag") as HomeWorldFrag
        idleUntil { home.childFragmentManager.fragments.any { it is WorldGraphFrag } }
        val graph = home.childFragmentManager.fragments.filterIsInstance<WorldGraphFrag>().single()
        val place = graph.childFragmentManager.findFragmentByTag("1") as GraphLocationFrag
        idleUntil { place.binding.tvPop.text.isNotEmpty() }
        assertTrue(place.binding.root.isShown)
        assertEquals("🌊", place.binding.tvPop.text.toString())

        home.binding.tvMoment.performClick()
        idleUntil { home.childFragmentManager.fragments.any { it is HomeMomentFrag } }
        assertEquals(1, home.binding.vpContent.currentItem)
    }

    /** "Chat until the rose blooms" (/world/unlockFeature, the town's style; nothing in the app opens it): its chat button takes a user with no chat time to the recharge. */
    @Test
    fun unlockTownsChatLeadsAUserWithoutChatTimeToTheRecharge() {
        imLogIn(server, logIn(server, "13800000046"))
        beginBehindSafetyCheck()
        val driver = StartDriver()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        driver.activities += host
        val dialog = (ARouter.getInstance().build("/world/unlockFeature").navigation() as DialogFragmentProvider).create(host) {
            putInt("extras_style", 2)
        } as UnlockFeatureDialog
        dialog.showByFM(host.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        assertEquals("解锁林间小镇", dialog.binding.tvTitle.text.toString())

        dialog.binding.btnChat.performClick()
        val recharge = driver.settle()
        assertEquals("VipRechargeAct", recharge.javaClass.simpleName)
        assertEquals(1, recharge.intent.getIntExtra("extras_data", 0))
    }
}
