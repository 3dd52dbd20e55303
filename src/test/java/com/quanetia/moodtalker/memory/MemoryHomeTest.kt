package com.quanetia.moodtalker.memory

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.addRoutedFragment
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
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

/** The memory tab (/memory/homeFrag, as HomeMainAct's memory page makes it): the personal star chart and its menu's star catalog. */
@RunWith(RobolectricTestRunner::class)
class MemoryHomeTest {
    private val server = StandInServer()
    private lateinit var driver: StartDriver
    private lateinit var home: Fragment

    @After
    fun stop() = server.close()

    @Before
    fun openTheMemoryTab() {
        val token = logIn(server, "13800000981").token
        for ((id, lit) in listOf(7 to 1, 8 to 1, 9 to 0)) {
            server.call("debug/feed/add", """{"kind":"stars","item":{"id":$id,"starName":"星$id","starCluster":"勇气","unlockFlag":$lit}}""", token)
        }
        beginBehindSafetyCheck()
        driver = StartDriver()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        driver.activities += host
        home = host.addRoutedFragment("/memory/homeFrag")
    }

    private fun chart() = home.childFragmentManager.fragments.filterIsInstance<PersonalStarChartFrag>().single()

    @Test
    fun chartShowsTheServersLitStars() {
        idleUntil { home.childFragmentManager.fragments.isNotEmpty() && chart().binding.starMapView.viewToStarMap.size == 2 }
        val stars = chart().binding.starMapView.viewToStarMap
        assertEquals(setOf("星7", "星8"), stars.keys.map { it.findViewById<TextView>(R.id.tvContent).text.toString() }.toSet())
    }

    @Test
    fun menuOpensTheCatalogOfEveryStarWithTheLitCount() {
        idleUntil { home.childFragmentManager.fragments.isNotEmpty() && chart().isResumed }
        chart().requireView().findViewById<View>(R.id.tvStarChartCatalog).performClick()
        driver.settle()
        val catalog = driver.top as StarMapCatalogAct
        val rv = catalog.findViewById<RecyclerView>(R.id.rvCatalog)
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<StarMapSectionBean, *>
        idleUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("勇气", "星7", "星8", "星9"), adapter.data.map { if (it.isHeader) it.headerTitle else it.starInfo!!.starName })
        val title = adapter.headerLayout!!.findViewById<TextView>(R.id.tvTitle).text.toString()
        assertTrue(title, title.contains("2"))
    }
}
