/*
 * Tests the astrology test and its record screens. Each test gets a fresh server and a fresh user.
 * The first test seeds stars through debug/feed/add and opens the test through ARouter. It then
 * follows BrataTroAstrologyTestVM's LiveData: the section list, the start limit, the result after
 * a pick, and the back flag after a refused pick. The second test seeds one reading, opens the
 * record list, taps the row and checks the result's first inner comparison view. Both tests read
 * the current screen through driver.top and driver.fragments() after settle().
 */
package com.quanetia.moodtalker.memory

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.memory.astrology.AstrologyResultAct
import com.quanetia.moodtalker.memory.astrology.BrataTroAstrologyTestAct
import com.quanetia.moodtalker.memory.astrology.BrataTroAstrologyTestFrag
import com.quanetia.moodtalker.memory.astrology.BrataTroAstrologyTestStartFrag
import com.quanetia.moodtalker.memory.astrology.BrataTroAstrologyTestVM
import com.quanetia.moodtalker.memory.view.AstrologyCompareView
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.route.path.APathBrataTro
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The astrology test (/bratatro/astrologyTest) through the app's router: the lit stars to pick, a submitted pick, the daily limit; a record (/bratatro/astrologyRecord) opening its result (/bratatro/astrologyResult). */
@RunWith(RobolectricTestRunner::class)
class AstrologyTestScreenTest {
    /**
     * A new server per test instance, so the daily limit and feeds start empty for each test.
     */
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun litStarsArePickedAndTheDailyLimitHoldsBackASecondTest() {
        // A different number for each test keeps the two users apart.
        val token = logIn(server, "13800000032").token
        // Each Triple is id, cluster and unlockFlag. Star 3 is the only star of 夏 and is unlit, so
        // that whole section should be missing from the list.
        for ((id, cluster, lit) in listOf(Triple(1, "春", 1), Triple(2, "春", 1), Triple(3, "夏", 0))) {
            // Sent with the user's token, so the stars belong to that user.
            server.call("debug/feed/add", """{"kind":"stars","item":{"id":$id,"starCluster":"$cluster","starName":"星$id","unlockFlag":$lit}}""", token)
        }
        beginBehindSafetyCheck()
        val driver = StartDriver()
        // Opened with navigation() only, as the app's router does it; StartDriver then finds the
        // activity.
        ARouter.getInstance().build(APathBrataTro.astrologyTest).navigation()
        driver.settle()
        val act = driver.top as BrataTroAstrologyTestAct
        assertTrue(driver.fragments().any { it is BrataTroAstrologyTestFrag })
        val vm = act.getViewModel(BrataTroAstrologyTestVM::class.java)
        // The section list and the limit load separately, so the test waits for both before
        // asserting.
        idleUntil { vm.starAllSectionList.value != null && vm.astrologyTestStartLimit.value != null }
        // Only the lit stars are offered (the list asks for unLock=1).
        assertEquals(listOf("春", "1", "2"),
            vm.starAllSectionList.value!!.map { if (it.isHeader) it.headerTitle else it.starInfo!!.id.toString() })
        // The user starts the day with one test available.
        assertEquals(1, vm.astrologyTestStartLimit.value)
        // With no star picked, the start screen prompts for one, its other prompts hidden.
        val start = driver.fragments().filterIsInstance<BrataTroAstrologyTestStartFrag>().single().binding
        // With no pick, only tvEmpty shows, and tvWaiting and tvNoMuch stay gone.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(start.tvEmpty, start.tvWaiting, start.tvNoMuch).map { it.visibility })

        // Picks the two lit stars by id.
        vm.submitAstrologyTest(mutableListOf(1, 2))
        // A successful submit sets the result value and brings the limit down from 1 to 0.
        idleUntil { vm.astrologyTestToResult.value != null && vm.astrologyTestStartLimit.value == 0 }
        // The value of astrologyTestToResult must appear in the server's state dump, so the
        // reading was stored there.
        assertTrue(server.state().contains(vm.astrologyTestToResult.value!!))
        // The free test of the day is used: the server refuses a second one and the screen turns back.
        vm.submitAstrologyTest(mutableListOf(1))
        // After the server refuses the second submit, the VM sets the back flag to false.
        idleUntil { vm.astrologyTestBackAnim.value == false }
        assertEquals(false, vm.astrologyTestBackAnim.value)
    }

    /** The test's record list (/bratatro/astrologyRecord) shows the server's reading; a tap opens its result with its inner dimensions. */
    @Test
    fun aRecordOpensItsResultWithItsInnerDimensions() {
        val token = logIn(server, "13800000033").token
        // One reading with a single dimension, 能量, whose traits are 外向 (60) and 内向 (40), in that
        // order.
        server.call("debug/feed/add", """{"kind":"astrology","item":{"id":"a1","title":"勇敢的你","wordCloud":["勇敢"],"timestamp":${System.currentTimeMillis()},""" +
            """"personalityDimensionVOList":[{"name":"能量","traits":[{"label":"外向","value":60},{"label":"内向","value":40}]}]}}""", token)
        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build(APathBrataTro.astrologyRecord).navigation()
        driver.settle()
        val rv = driver.top.findViewById<RecyclerView>(R.id.rv_content)
        // Looked up again on each call, because the row is only bound after the list loads.
        fun title() = rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_title)?.text?.toString()
        idleUntil { title() == "勇敢的你" }
        assertEquals("勇敢的你", title())

        // Tapping the first row opens AstrologyResultAct for that reading.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        driver.settle()
        val compare = (driver.top as AstrologyResultAct).findViewById<AstrologyCompareView>(R.id.inner_compare1)
        // The view fills in asynchronously, so the test waits for the left label first.
        idleUntil { compare.tvLeft.text.isNotEmpty() }
        // The trait labels are expected left then right, in the order the server gave them.
        assertEquals("外向" to "内向", compare.tvLeft.text.toString() to compare.tvRight.text.toString())
    }
}
