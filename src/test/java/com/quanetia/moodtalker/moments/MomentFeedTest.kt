package com.quanetia.moodtalker.moments

import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
/** The moments part's jobs against the server stand-in: a pet's circle (its view model), a role story's picture book (its screen). */
@RunWith(RobolectricTestRunner::class)
class MomentFeedTest {
    companion object {
        private var phone = 13800000010L
    }

    private val server = StandInServer()

    @After
    fun stop() = server.close()

    private lateinit var token: String

    @Before
    fun logIn() {
        token = logIn(server, (phone++).toString()).token!!
    }

    @Test
    fun petCircleListsThatPetsTheatersNewestFirst() {
        for ((id, time, egg) in listOf(Triple("old", 1000, "2"), Triple("new", 2000, "2"), Triple("fox", 3000, "1"))) {
            server.call("debug/feed/add", """{"kind":"theaters","item":{"id":"$id","publishTime":$time,"readFlag":0,
                "unreadCount":1,"eggIds":["$egg"],"messages":[{"id":"m$id","senderUuid":"deer","content":"早"}]}}""", token)
        }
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
        fun openedPage(style: Int?): Int {
            ARouter.getInstance().build("/moment/storyDetail").withLong("extras_arg", 5L)
                .apply { style?.let { withInt("extras_style", it) } }.navigation()
            driver.settle()
            val title = driver.top.findViewById<TextView>(R.id.titleLabel)
            idleUntil { title.text.toString() == "森林" }
            driver.settle()
            return driver.top.findViewById<ViewPager2>(R.id.pager).currentItem
        }
        assertEquals(2, openedPage(null))
        assertEquals(0, openedPage(1))
    }
}
