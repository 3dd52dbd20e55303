package com.quanetia.moodtalker.world

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.moments.HomeMomentFrag
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.route.router.base.FragmentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The world's home (/world/homeFrag, opened by its route: nothing in the app navigates there): the town graph, and its moments tab. */
@RunWith(RobolectricTestRunner::class)
class WorldHomeTest {
    private val server = StandInServer(
        """{"worldPlaces":{"placeList":[{"id":7,"name":"海边","status":1}],"timeZoneId":"Asia/Shanghai"},
        "worldEvents":[{"id":"e1","placeId":7,"eggUid":"fox","type":2,"content":"看海","emoji":"🌊","status":0}]}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun townShowsItsPlacesEventThenTheMomentsTab() {
        logIn(server, "13800000045")
        beginBehindSafetyCheck()
        // The graph refreshes at most every 20 s of the device's uptime.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = (ARouter.getInstance().build("/world/homeFrag").navigation() as FragmentProvider).create(host) as HomeWorldFrag
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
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
}
