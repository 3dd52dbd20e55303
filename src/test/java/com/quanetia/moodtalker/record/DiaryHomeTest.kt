/*
 * Tests the diary list on home's record tab against a StandInServer. The first test drives
 * HomeRecordListVM directly. The others build HomeMainAct, tap the record tab and then its diary
 * tab. They read the list from the view model of the HomeRecordNewFrag found anywhere in the
 * nested fragment tree. Sessions are seeded through debug/feed/add with the logged-in token. The
 * built home is kept in a field, so stop can end it before the server closes.
 */
package com.quanetia.moodtalker.record

import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.start.StandInServer
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.HomeMainAct
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Diary home list (/record/homeNewFrag): on home's record tab it loads the server's diaries, newest first; a deleted one is gone from both. */
@RunWith(RobolectricTestRunner::class)
class DiaryHomeTest {
    private val server = StandInServer()
    /**
     * Set by each test from logIn and used for its debug feed calls.
     */
    private var token: String? = null

    /**
     * Stays null in the test that builds no home; the ?. chain in stop then does nothing.
     */
    private var home: ActivityController<HomeMainAct>? = null

    /** Ends the home this test opened (its pages observe the app-wide stores) and the server. */
    @After
    fun stop() {
        // The home is taken through pause, stop and destroy before the server is closed.
        home?.pause()?.stop()?.destroy()
        server.close()
    }

    @Test
    fun diariesListNewestFirstAndDeleteRemovesOne() {
        token = logIn(server, "13800000004").token
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        // h1 is three days old and h2 one day old, so newest first gives h2 then h1.
        for ((id, ts) in listOf("h1" to now - 3 * day, "h2" to now - day)) {
            server.call("debug/feed/add", """{"kind":"sessions","item":{"healId":"$id","type":1,"startTimestamp":$ts,"summary":"日记$id"}}""", token)
        }

        val vm = HomeRecordListVM()
        vm.initData(false)
        idleUntil { vm.list.value?.size == 2 }
        assertEquals(listOf("h2", "h1"), vm.list.value!!.map { it.healId })

        // Deletes the last entry, h1; both the view model's list and the server's state must lose
        // it.
        vm.deleteRecord(vm.list.value!!.last())
        idleUntil { vm.list.value?.size == 1 }
        assertEquals(listOf("h2"), vm.list.value!!.map { it.healId })
        // The quoted id matches h1 only as a whole JSON string. h2's summary "日记h2" and other text
        // containing h1 cannot trigger a false match.
        assertFalse(server.state().contains("\"h1\""))
    }

    /** Home's record tab, turned to its diary page, loads the server's diaries into the page's list. */
    @Test
    fun recordTabsDiaryPageLoadsTheDiaries() {
        token = logIn(server, "13800000005").token
        server.call("debug/feed/add", """{"kind":"sessions","item":{"healId":"h3","type":1,"startTimestamp":${System.currentTimeMillis()},"summary":"日记h3"}}""", token)
        beginBehindSafetyCheck()
        StartDriver()
        val home = Robolectric.buildActivity(HomeMainAct::class.java).setup().also { this.home = it }.get()
        home.findViewById<View>(R.id.fl_record).performClick()
        // The diary tab exists only once the record page has been inflated after the click.
        idleUntil { home.findViewById<View>(R.id.tabDiary) != null }
        home.findViewById<View>(R.id.tabDiary).performClick()
        // Flattens the manager's fragments and, depth first, every child manager's fragments. The
        // diary page sits nested inside the record tab.
        fun FragmentManager.all(): Sequence<Fragment> = fragments.asSequence().flatMap { sequenceOf(it) + it.childFragmentManager.all() }
        fun diaries() = home.supportFragmentManager.all().filterIsInstance<HomeRecordNewFrag>().firstOrNull()
            ?.let { ViewModelProvider(it)[HomeRecordListVM::class.java].list.value?.map { bean -> bean.healId } }
        idleUntil { diaries() == listOf("h3") }
        assertEquals(listOf("h3"), diaries())
    }

    /** After the diary page's first load, pulling the list down loads it again and shows a diary added since. */
    @Test
    fun pullingTheDiaryPageDownShowsADiaryAddedSince() {
        token = logIn(server, "13800000006").token
        val now = System.currentTimeMillis()
        // h5 is a minute old. h6, added after the first load with the current time, must then come
        // first: h6, h5.
        server.call("debug/feed/add", """{"kind":"sessions","item":{"healId":"h5","type":1,"startTimestamp":${now - 60_000},"summary":"日记h5"}}""", token)
        beginBehindSafetyCheck()
        StartDriver()
        val home = Robolectric.buildActivity(HomeMainAct::class.java).setup().also { this.home = it }.get()
        home.findViewById<View>(R.id.fl_record).performClick()
        idleUntil { home.findViewById<View>(R.id.tabDiary) != null }
        home.findViewById<View>(R.id.tabDiary).performClick()
        fun FragmentManager.all(): Sequence<Fragment> = fragments.asSequence().flatMap { sequenceOf(it) + it.childFragmentManager.all() }
        fun page() = home.supportFragmentManager.all().filterIsInstance<HomeRecordNewFrag>().firstOrNull()
        fun diaries() = page()?.let { ViewModelProvider(it)[HomeRecordListVM::class.java].list.value?.map { bean -> bean.healId } }
        idleUntil(what = "the first load") { diaries() == listOf("h5") }

        server.call("debug/feed/add", """{"kind":"sessions","item":{"healId":"h6","type":1,"startTimestamp":$now,"summary":"日记h6"}}""", token)
        // autoRefresh starts the pull-to-refresh in code, standing for the user's drag down.
        page()!!.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
        idleUntil { diaries() == listOf("h6", "h5") }
        assertEquals(listOf("h6", "h5"), diaries())
    }
}
