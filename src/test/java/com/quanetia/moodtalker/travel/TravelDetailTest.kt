/*
 * Each test logs in during @Before and adds trips through the server's debug/feed/add call with
 * that token. It then checks one of three things: the records list's grouping, DetailVM's loading,
 * or the detail screen's cards. Screens are hosted in a bare AppCompatActivity or opened by
 * ARouter, StartDriver settles the looper between steps, and the server is closed in @After.
 */
package com.quanetia.moodtalker.travel

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.addRoutedFragment
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.moodtalker.travel.detail.DetailLineFrag
import com.quanetia.moodtalker.travel.detail.DetailVM
import com.quanetia.moodtalker.travel.widget.DetailNodeLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Calendar

/** Travel records (/travel/recordFrag) and a record's detail (/travel/detail: its view model, then the screen's event cards), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TravelDetailTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own server.
     */
    private val server = StandInServer()
    private var token: String? = null

    @After
    fun stop() = server.close()

    @Before
    fun logIn() {
        // The token goes with each server.call below.
        token = logIn(server, "13800000003").token
    }

    /** The records page as the record screen's second tab takes it from its route; a record's row opens its detail. */
    @Test
    fun recordsListNewestFirstWithADateRowOpeningEachDay() {
        // Today's noon, with seconds as now: an hour earlier stays on the same day, so t1 at 11:00
        // and t2 at 12:00 share a day.
        val noon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0) }.timeInMillis
        val twoDaysAgo = noon - 2 * 86_400_000L
        // Two days are covered: t3 today, and t1 and t2 two days back. That gives two date rows
        // and three trips, the five rows awaited below.
        for ((id, ts) in listOf("t1" to twoDaysAgo - 3_600_000L, "t2" to twoDaysAgo, "t3" to noon)) {
            server.call("debug/feed/add", """{"kind":"trips","item":{"separateId":"$id","createTimestamp":$ts,"type":1}}""", token)
        }
        beginBehindSafetyCheck()
        val driver = StartDriver()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The host is built by Robolectric rather than launched through the driver, so it is added
        // to the driver's activities by hand.
        driver.activities += host
        val records = host.addRoutedFragment("/travel/recordFrag")
        val rv = records.requireView().findViewById<RecyclerView>(R.id.rv)
        val adapter = rv.adapter as TravelRecordFrag.ItemAdapter
        idleUntil { adapter.data.size == 5 }
        // Date rows have type -1. Newest first puts today's date and t3 ahead of the earlier date,
        // then t2 at 12:00, then t1 at 11:00.
        assertEquals(listOf("date", "t3", "date", "t2", "t1"), adapter.data.map { if (it.type == -1) "date" else it.separateId })

        // Data index 3 is t2; adapter positions count the header rows first.
        rv.scrollToPosition(adapter.headerLayoutCount + 3)
        driver.settle()
        rv.findViewHolderForAdapterPosition(adapter.headerLayoutCount + 3)!!.itemView.performClick()
        // settle returns the top activity, here the one that the row's tap opened.
        val detail = driver.settle()
        assertEquals(TravelDetailAct::class.java, detail.javaClass)
        assertEquals("t2", detail.intent.getStringExtra("extras_arg"))
    }

    @Test
    fun tripEventsLoadAndItsMusicPlays() {
        server.call("debug/feed/add", """{"kind":"trips","item":{"separateId":"t1","createTimestamp":1000,"type":1,"list":[
            {"type":"BEGIN","eventId":"e1","beginEvent":{"title":"出发"}},
            {"type":"MUSIC_RECOMMEND","eventId":"e2","musicEvent":{"id":"m7","musicLink":"http://127.0.0.1/m7.mp3","name":"晚风"}}]}}""", token)

        val vm = DetailVM()
        vm.initData("t1")
        // The load is polled until both the events and the music have been posted.
        idleUntil { vm.eventList.value != null && vm.playMusic.value != null }
        assertEquals(listOf("e1", "e2"), vm.eventList.value!!.map { it.eventId })
        assertEquals("晚风", vm.playMusic.value!!.name)
        assertEquals("t1", vm.travelDetail.value!!.separateId)
    }

    @Test
    fun detailScreenExpandsEachEventCard() {
        // RUNNING makes the first card open expanded, and each of the four events gets a card.
        server.call("debug/feed/add", """{"kind":"trips","item":{"separateId":"t2","createTimestamp":1000,"type":1,"status":"RUNNING","list":[
            {"type":"SCENE","eventId":"e1","sceneEvent":{"title":"湖边","content":"风很轻","sceneName":"湖"}},
            {"type":"MEET","eventId":"e2","meetEvent":{"title":"遇见"}},
            {"type":"MUSIC_RECOMMEND","eventId":"e3","musicEvent":{"id":"m7","name":"晚风"}},
            {"type":"MOVIE_RECOMMEND","eventId":"e4","movieEvent":{"title":"电影"}}]}}""", token)
        beginBehindSafetyCheck()
        // A device's clock has run since boot; the cards refuse an expand within 0.5 s of the last one (of 0 at first).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val driver = StartDriver()
        ARouter.getInstance().build("/travel/detail").withString("extras_arg", "t2").navigation()
        driver.settle()
        val rv = driver.top.findViewById<RecyclerView>(R.id.rv_line)
        val adapter = rv.adapter as DetailLineFrag.ItemAdapter
        idleUntil { adapter.data.size == 4 }
        driver.settle()
        // Scrolling first makes the holder exist. The card is the node layout's first child: its
        // child 0 is the arrow and its child 2 takes the tap.
        fun card(pos: Int): ViewGroup {
            rv.scrollToPosition(adapter.headerLayoutCount + pos)
            driver.settle(100)
            return rv.findViewHolderForAdapterPosition(adapter.headerLayoutCount + pos)!!.itemView
                .findViewById<DetailNodeLayout>(R.id.v_node).getChildAt(0) as ViewGroup
        }

        // A running trip opens with its first card expanded (its arrow gives way to the pet and its mood);
        // a tap on each other card expands that one.
        assertEquals(View.GONE, card(0).getChildAt(0).visibility)
        for (pos in 1..3) {
            card(pos).getChildAt(2).performClick()
            // Settling 600 ms, past the 0.5 s window, lets the next card's tap count.
            driver.settle(600)
            assertEquals(View.GONE, card(pos).getChildAt(0).visibility)
        }
    }
}
