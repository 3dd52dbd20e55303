package com.quanetia.moodtalker.world

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.HomePage
import com.quanetia.moodtalker.bratatro.HouseVM
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.bratatro.pop.HomeNewWorldFrag
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.route.router.IWorldRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The world's places and events, from the stores that GeneralRouter binds (User@WorldGraphMeta, User@WorldEvent). */
@RunWith(RobolectricTestRunner::class)
class WorldPlaceTest {
    private val server = StandInServer(
        """{"worldPlaces":{"placeList":[{"id":7,"name":"海边","status":1,"text":"海风吹过"}],"timeZoneId":"Asia/Shanghai"},
        "worldEvents":[{"id":"e1","placeId":7,"eggUid":"fox","type":1,"content":"你想去哪","status":0,
        "options":[{"id":"去看海","emoji":"🌊","content":"去看海","reply":"好呀一起去"}]},
        {"id":"100","placeId":8,"eggUid":"bear","type":2,"content":"我发了动态","emoji":"🌷","status":0},
        {"id":"90","placeId":8,"eggUid":"deer","type":2,"content":"更早的动态","emoji":"🍂","status":0}]}"""
    )

    @After
    fun stop() = server.close()

    /** A place on the world graph opens its pending event; the picked option is answered and the pet's reply shown. */
    @Test
    fun placeOpensItsEventAndTheAnswerGetsThePetsReply() {
        logIn(server, "13800000043")
        beginBehindSafetyCheck()
        // The graph refreshes at most every 20 s of the device's uptime.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val graph = WorldGraphFrag()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, graph).commitNow()
        val place = graph.childFragmentManager.findFragmentByTag("1") as GraphLocationFrag
        val places = place.getParentViewModel<LocInfoVM>()
        idleUntil { places.graphMeta.value != null && places.eventList.value != null }
        ShadowLooper.idleMainLooper()
        // Only the first place is on the graph: the second slot stays empty.
        assertTrue(place.binding.root.isShown)
        assertTrue(!(graph.childFragmentManager.findFragmentByTag("2") as GraphLocationFrag).binding.root.isShown)

        place.binding.vClick.performClick()
        ShadowLooper.idleMainLooper()
        val detail = graph.childFragmentManager.fragments.filterIsInstance<LocDetailInfoDialog>().single()
        // The dialog's entrance and typing run in lifecycleScope.launchWhenResumed: the pausing dispatcher there
        // has no delay of its own, so its delays are timed by the coroutines' default executor on the wall clock,
        // not by the main looper's clock. Wait in real time.
        // The input button's slide-in is the entrance's last step: an option picked before it would have its
        // fade-out (which ends the answer's lock) replaced by that slide-in. It starts 60 ms (wall clock) after the
        // options get their text; here it runs and is cleared within one looper step, so it can't be watched for.
        // The option shows its text and emoji (the fourth and sixth children of its layout).
        val option = detail.binding.vOption1
        idleUntil { option.isShown && (option.getChildAt(3) as android.widget.TextView).text.isNotEmpty() }
        idleUntil(300) { false }
        assertEquals("你想去哪", detail.binding.tvDesc.text.toString())
        assertEquals("去看海", (option.getChildAt(3) as android.widget.TextView).text.toString())
        assertEquals("🌊", (option.getChildAt(5) as android.widget.TextView).text.toString())

        detail.binding.vOption1.performClick()
        idleUntil { detail.detailVM.commentResult.value != null }
        idleUntil { detail.binding.tvDesc.text.toString() == "好呀一起去" }
        assertEquals("好呀一起去", detail.binding.tvDesc.text.toString())
        assertTrue(server.state().contains("\"e1\": \"去看海\""))
        // The graph's event is answered too, so the place no longer calls for it.
        assertEquals(1, places.eventList.value!!.single { it.id == "e1" }.status)
    }
}
