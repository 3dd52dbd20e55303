package com.quanetia.moodtalker.world

import androidx.appcompat.app.AppCompatActivity
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

// Pending: the world's stores (User@WorldGraphMeta, User@WorldEvent) are bound only in the obfuscated
// KodeinBindings copy, not in GeneralRouter; with them bound, the dialog opens on the place's event but
// its entrance (lifecycleScope.launchWhenResumed) never runs under this test, so the text is never typed.
/** A place on the world graph opens its pending event; the picked option is answered and the pet's reply shown. */
@RunWith(RobolectricTestRunner::class)
class WorldPlaceTest {
    private val server = StandInServer(
        """{"worldPlaces":{"placeList":[{"id":7,"name":"海边","status":1,"text":"海风吹过"}],"timeZoneId":"Asia/Shanghai"},
        "worldEvents":[{"id":"e1","placeId":7,"eggUid":"fox","type":1,"content":"你想去哪","status":0,
        "options":[{"id":"去看海","emoji":"🌊","content":"去看海","reply":"好呀一起去"}]}]}"""
    )

    @After
    fun stop() = server.close()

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
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals("你想去哪", detail.binding.tvDesc.text.toString())

        detail.binding.vOption1.performClick()
        idleUntil { detail.detailVM.commentResult.value != null }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals("好呀一起去", detail.binding.tvDesc.text.toString())
        assertTrue(server.state().contains("\"e1\": \"去看海\""))
        // The graph's event is answered too, so the place no longer calls for it.
        assertEquals(1, places.eventList.value!!.single().status)
    }
}
