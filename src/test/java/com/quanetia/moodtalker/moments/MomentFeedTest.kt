/*
 * Exercises three moments jobs against a test server. The first is home's moments tab, whose
 * theater bubble must be seen inside the list and open its room. The second is a pet circle view
 * model that filters theaters by pet and sorts them newest first. The third is the story screen,
 * whose opening page depends on an optional style. Each test logs in with its own phone number
 * before it runs. stop tears down the home activity, if one was built, before closing the server.
 */
package com.quanetia.moodtalker.moments

import com.quanetia.moodtalker.bratatro.HomeMainAct
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.moments.theater.TheaterRoomDialog
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
/** The moments part's jobs against the server stand-in: home's moments tab, a pet's circle (its view model), a role story's picture book (its screen). */
@RunWith(RobolectricTestRunner::class)
class MomentFeedTest {
    companion object {
        /**
         * The companion counter starts at 13800000010 and goes up by one in each logIn, giving the
         * tests distinct numbers.
         */
        private var phone = 13800000010L
    }

    private val server = StandInServer()
    /**
     * The controller is kept so stop can take the home activity down, and it stays null for tests
     * that never build it.
     */
    private var home: ActivityController<HomeMainAct>? = null

    @After
    fun stop() {
        // The home activity is taken down in lifecycle order, pause then stop then destroy, and
        // the safe calls skip this when no home was built.
        home?.pause()?.stop()?.destroy()
        server.close()
    }

    private lateinit var token: String

    @Before
    fun logIn() {
        // token!! fails the test at once if the log-in returns no token.
        token = logIn(server, (phone++).toString()).token!!
    }

    /** Home's moments tab, tapped as a person does: the feed's theater is seen inside the list, and its bubble opens that theater's room. */
    @Test
    fun homeMomentsTabShowsTheFeedAndItsTheaterOpensItsRoom() {
        // One theater, already read, belongs to pet "2" and carries the text the bubble should
        // show.
        server.call("debug/feed/add", """{"kind":"theaters","item":{"id":"t1","publishTime":1000,"readFlag":1,"unreadCount":0,
            "content":"剧场t1","senderUuid":"deer","eggIds":["2"]}}""", token)
        beginBehindSafetyCheck()
        StartDriver()
        // setup() takes the activity through create, start and resume, and the controller is saved
        // for teardown.
        val act = Robolectric.buildActivity(HomeMainAct::class.java).setup().also { home = it }.get()
        act.findViewById<View>(R.id.fl_moment).performClick()
        idleUntil { act.supportFragmentManager.fragments.any { it is HomeMomentFrag } }
        val tab = act.supportFragmentManager.fragments.filterIsInstance<HomeMomentFrag>().single()
        val list = tab.binding.rvContent
        // Row 0 is the list's header.
        fun row() = list.findViewHolderForAdapterPosition(1)?.itemView
        // The wait needs the row's text to match and the row to be shown, because a bound but
        // hidden row would fail the visibility check.
        idleUntil { row()?.findViewById<TextView>(R.id.messageLabel)?.text?.toString() == "剧场t1" && row()!!.isShown }
        val bubble = row()!!.findViewById<View>(R.id.popView)
        val seen = Rect().also { list.getGlobalVisibleRect(it) }
        val at = Rect()
        // getGlobalVisibleRect returns false when nothing of the bubble is visible, and
        // seen.contains requires the visible part to lie inside the list's visible area.
        assertTrue(bubble.isShown && bubble.width > 0 && bubble.height > 0 && bubble.getGlobalVisibleRect(at) && seen.contains(at))
        // The bubble holds the moment's words.
        assertEquals("剧场t1", bubble.findViewById<TextView>(R.id.messageLabel)?.text?.toString())

        bubble.performClick()
        idleUntil { tab.childFragmentManager.fragments.any { it is TheaterRoomDialog } }
        // The room dialog is a child of the tab fragment, and its theaterId must be the tapped
        // theater's id.
        assertEquals("t1", tab.childFragmentManager.fragments.filterIsInstance<TheaterRoomDialog>().single().theaterId)
    }

    @Test
    fun petCircleListsThatPetsTheatersNewestFirst() {
        // Theaters "old" (1000) and "new" (2000) belong to pet "2", and "fox" (3000) belongs to
        // pet "1", so the newest theater overall must not show in pet 2's circle.
        for ((id, time, egg) in listOf(Triple("old", 1000, "2"), Triple("new", 2000, "2"), Triple("fox", 3000, "1"))) {
            server.call("debug/feed/add", """{"kind":"theaters","item":{"id":"$id","publishTime":$time,"readFlag":0,
                "unreadCount":1,"eggIds":["$egg"],"messages":[{"id":"m$id","senderUuid":"deer","content":"早"}]}}""", token)
        }
        // The view model is built directly, with no screen, so its list is read as it loads.
        val circle = MomentVM()
        circle.bindEgg("2")
        circle.initData(false)
        idleUntil { circle.list.value != null }
        assertEquals(listOf("new", "old"), circle.list.value!!.map { it.id })
    }

    /** The story screen as the moments entry opens it (the story's id) and as story history does (style 1). */
    @Test
    fun storyOpensAtItsLatestPageUnlessComingFromHistory() {
        server.call("debug/feed/add", """{"kind":"storyDetails","item":{"storyId":5,"title":"森林","list":[{"id":1},{"id":2},{"id":3}]}}""", token)
        beginBehindSafetyCheck()
        val driver = StartDriver()
        // openedPage sets extras_style only when a style is given, waits for the story title, then
        // returns the pager's current page.
        fun openedPage(style: Int?): Int {
            ARouter.getInstance().build("/moment/storyDetail").withLong("extras_arg", 5L)
                .apply { style?.let { withInt("extras_style", it) } }.navigation()
            driver.settle()
            val title = driver.top.findViewById<TextView>(R.id.titleLabel)
            idleUntil { title.text.toString() == "森林" }
            // The second settle lets the pager take its starting page after the story has loaded.
            driver.settle()
            return driver.top.findViewById<ViewPager2>(R.id.pager).currentItem
        }
        // The story has three pages, so with no style it opens at the latest page (index 2), and
        // with style 1 it opens at index 0.
        assertEquals(2, openedPage(null))
        assertEquals(0, openedPage(1))
    }
}
