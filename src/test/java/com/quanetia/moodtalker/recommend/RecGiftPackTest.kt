package com.quanetia.moodtalker.recommend

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.recommend.detail.RecContentTextFrag
import com.quanetia.moodtalker.recommend.detail.RecDetailVM
import com.quanetia.moodtalker.recommend.detail.RecTimelineFrag
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.feature.base.JsRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A diary's gift pack (/recommend/detail): the packs load, the one asked for is selected; the dialog opened from a pack link shows its timeline and gift. */
@RunWith(RobolectricTestRunner::class)
class RecGiftPackTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun packsLoadWithTheAskedOneSelected() {
        val token = logIn(server, "13800000041").token
        // One hour past the present, so p2's unlock time is still ahead while the test runs.
        val later = System.currentTimeMillis() + 3_600_000L
        server.call("debug/feed/add", """{"kind":"sessions","item":{"healId":"h1","type":1,"startTimestamp":1,"packList":[""" +
            """{"packId":"p1","receive":1,"type":"MOVIE","title":"电影"},""" +
            """{"packId":"p2","receive":1,"type":"MUSIC","title":"音乐","unLockTime":$later}]}}""", token)

        val vm = RecDetailVM()
        vm.loadRecDetail("h1", "p2")
        idleUntil { vm.selectIndex.value != null }
        assertEquals(listOf("p1", "p2"), vm.giftList.value!!.map { it.packId })
        // Index 1 because p2, the pack asked for, is second in giftList.
        assertEquals(1, vm.selectIndex.value)
    }

    @Test
    fun packLinkOpensTheDetailWithItsTimelineAndGift() {
        val token = logIn(server, "13800000042").token
        val later = System.currentTimeMillis() + 3_600_000L
        server.call("debug/feed/add", """{"kind":"sessions","item":{"healId":"h2","type":1,"startTimestamp":1,"packList":[""" +
            """{"packId":"p1","receive":2,"type":"MOVIE","title":"电影"},""" +
            """{"packId":"p2","receive":0,"type":"MUSIC","title":"音乐","unLockTime":$later}]}}""", token)
        beginBehindSafetyCheck()
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        // The link carries healId h2 and packId p1. idleMainLooper then lets the dialog's fragment
        // transaction run before the fragment manager is searched.
        JsRouter.parseRouter(act, "moodtalker://jumpPage?path=/talk/heal/pack&healId=h2&packId=p1")
        ShadowLooper.idleMainLooper()
        val dialog = act.supportFragmentManager.fragments.filterIsInstance<RecDetailDialog>().single()
        val timeline = dialog.childFragmentManager.fragments.filterIsInstance<RecTimelineFrag>().single().binding
        // The third child of the second timeline item is its countdown label.
        val countdown = timeline.itemSecond.getChildAt(2) as TextView
        idleUntil { countdown.text.isNotEmpty() }
        // The opened movie is marked selected; the waiting music box counts down its hour.
        assertEquals(View.VISIBLE, timeline.itemFirst.getChildAt(1).visibility)
        // The remaining hour shows as minutes:seconds. Either 59 or 60 is accepted, because a
        // moment passes between computing later and the first tick. The failure message prints the
        // actual text.
        assertTrue(countdown.text.toString(), countdown.text.matches(Regex("(59|60):\\d\\d")))
        idleUntil { dialog.childFragmentManager.fragments.any { it is RecContentTextFrag } }
        val icon = dialog.childFragmentManager.fragments.filterIsInstance<RecContentTextFrag>().single().binding.rivImg
        // Of the icon's first three children only the third may be visible.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), (0..2).map { icon.getChildAt(it).visibility })

        // Closing stops the countdown and the content polling with the dialog.
        dialog.dismissNow()
        // Running the looper after dismissNow executes any work still posted. A countdown or poll
        // left running would then run against the dismissed dialog inside this test.
        ShadowLooper.idleMainLooper()
    }
}
