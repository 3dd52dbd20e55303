/*
 * Tests home's memory tab against a server seeded with three stars of cluster 勇气, of which 7 and 8
 * are lit and 9 is not. openTheMemoryTab runs before every test: it logs in, builds HomeMainAct
 * through Robolectric and registers it with the StartDriver. It then taps the tab and closes the
 * guide shown the first time. tapMenu taps a menu entry only after checking that a person could
 * see it. stop tears home down before it closes the server.
 */
package com.quanetia.moodtalker.memory

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.moodtalker.bratatro.HomeMainAct
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.memory.astrology.BrataTroAstrologyTestAct
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.speech.StarMapSectionBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Home's memory tab (/memory/homeFrag), opened by its tab button: the personal star chart and its menu's astrology test and star catalog. */
@RunWith(RobolectricTestRunner::class)
class MemoryHomeTest {
    private val server = StandInServer()
    /**
     * Set in openTheMemoryTab before each test.
     */
    private lateinit var driver: StartDriver
    /**
     * Kept as a controller so stop can drive home through the end of its lifecycle.
     */
    private lateinit var home: ActivityController<HomeMainAct>

    /** Ends home (its pages observe the app-wide stores) and the server. */
    @After
    fun stop() {
        // Runs pause, stop and destroy in lifecycle order. Home ends while the server is still
        // open.
        home.pause().stop().destroy()
        server.close()
    }

    @Before
    fun openTheMemoryTab() {
        val token = logIn(server, "13800000981").token
        // Pairs each star id with its unlockFlag.
        for ((id, lit) in listOf(7 to 1, 8 to 1, 9 to 0)) {
            server.call("debug/feed/add", """{"kind":"stars","item":{"id":$id,"starName":"星$id","starCluster":"勇气","unlockFlag":$lit}}""", token)
        }
        beginBehindSafetyCheck()
        driver = StartDriver()
        home = Robolectric.buildActivity(HomeMainAct::class.java).setup()
        // Home is built outside the router, so it is added to the driver by hand for
        // driver.fragments() and driver.top.
        driver.activities += home.get()
        home.get().findViewById<View>(R.id.fl_memory).performClick()
        // The tab's guide comes up over it the first time; a person closes it.
        idleUntil { driver.fragments().any { it is MemoryGuideDialog && it.view != null } }
        driver.fragments().filterIsInstance<MemoryGuideDialog>().single().requireView().findViewById<View>(R.id.iv_close).performClick()
    }

    /**
     * Looked up anew on each call, since the chart fragment only shows up after the tab loads.
     */
    private fun chart() = driver.fragments().filterIsInstance<PersonalStarChartFrag>().single()

    /** Taps the menu's entry [id] where a person finds it on the tab: shown on the screen, with a size and [word]. */
    private fun tapMenu(id: Int, word: String) {
        val entry = home.get().findViewById<TextView>(id)
        // getGlobalVisibleRect returns false when no part of the entry is on screen.
        fun seen() = entry.isShown && entry.width > 0 && entry.height > 0 && entry.getGlobalVisibleRect(Rect())
        idleUntil { seen() }
        // On failure, the message shows the entry's measured size.
        assertTrue("${entry.width}x${entry.height}", seen())
        assertEquals(word, entry.text.toString())
        entry.performClick()
        driver.settle()
    }

    @Test
    fun chartShowsTheServersLitStars() {
        // The map holds one view per star drawn. Only the two lit stars should be drawn.
        idleUntil { chart().binding.starMapView.viewToStarMap.size == 2 }
        val stars = chart().binding.starMapView.viewToStarMap
        assertEquals(setOf("星7", "星8"), stars.keys.map { it.findViewById<TextView>(R.id.tvContent).text.toString() }.toSet())
    }

    @Test
    fun menuOpensTheCatalogOfEveryStarWithTheLitCount() {
        tapMenu(R.id.tvStarChartCatalog, "星图目录")
        val catalog = driver.top as StarMapCatalogAct
        val rv = catalog.findViewById<RecyclerView>(R.id.rvCatalog)
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<StarMapSectionBean, *>
        idleUntil { adapter.data.isNotEmpty() }
        // The catalog lists every star, the unlit 9 included, under the 勇气 header.
        assertEquals(listOf("勇气", "星7", "星8", "星9"), adapter.data.map { if (it.isHeader) it.headerTitle else it.starInfo!!.starName })
        val title = adapter.headerLayout!!.findViewById<TextView>(R.id.tvTitle).text.toString()
        // The header title is expected to include the lit count, 2.
        assertTrue(title, title.contains("2"))
    }

    @Test
    fun menuOpensTheAstrologyTest() {
        tapMenu(R.id.tvAstrologyTest, "星座测试")
        // On failure, the message names the screen that opened instead.
        assertTrue(driver.top.javaClass.simpleName, driver.top is BrataTroAstrologyTestAct)
    }
}
