/*
 * Tests diary screens opened through ARouter against a StandInServer configured with two sign-in
 * rewards for each of the 7 days. Each test seeds the user's data, starts behind the safety check
 * and navigates. It lets StartDriver settle before reading the top activity or its fragments. The
 * row helper scrolls a RecyclerView until a bound holder exists for a position. texts gathers the
 * visible, non-empty strings of a view subtree, so assertions check what is shown without
 * depending on the layout's nesting.
 */
package com.quanetia.moodtalker.record

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.homeAdd
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.record.monthly.MonthlyListFrag
import com.quanetia.moodtalker.record.monthly.MonthlyMoodAdapter
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingWeekReportDetail
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

/** The diary screens opened through the app's router: a diary's detail (/record/detail), the month's moods (/record/monthlyPager), the weekly sign-in (/record/weekSignin) and a week's report (/record/weeklyReportDialog). */
@RunWith(RobolectricTestRunner::class)
class DiaryScreensTest {
    // Each day of the week: a reward for everyone and one for members.
    private val server = StandInServer("""{"config":{"weekSignRewards":[${
        List(7) { """[{"signType":1,"rewardType":1,"rewardNum":3},{"signType":2,"rewardType":1,"rewardNum":5}]""" }.joinToString(",")
    }]}}""")

    @After
    fun stop() = server.close()

    private fun RecyclerView.row(position: Int): View {
        // scrollToPosition sits inside the wait so each retry asks again. RecyclerView binds only
        // rows near the screen, so a far position has no holder until scrolled to.
        idleUntil { scrollToPosition(position); findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun detailListsTheDiarysDialogue() {
        val token = logIn(server, "13800000951").token
        server.call("debug/feed/add", """{"kind":"sessions","item":{"healId":"d1","type":1,"startTimestamp":${System.currentTimeMillis()},
            "dialogues":[{"questionContent":"今天怎么样","answerContent":"还好，去了公园"},{"questionContent":"公园里有什么","answerContent":"很多鸽子"}]}}""", token)

        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/record/detail").withString("extras_arg", "d1").navigation()
        driver.settle()
        assertTrue(driver.top is RecordDetailAct)
        val rv = driver.top.findViewById<RecyclerView>(R.id.rv)
        // Two rows, one per seeded dialogue.
        idleUntil { rv.adapter?.itemCount == 2 }
        assertEquals("公园里有什么", rv.row(1).findViewById<TextView>(R.id.tv_question).text.toString())
        assertEquals("很多鸽子", rv.row(1).findViewById<TextView>(R.id.tv_answer).text.toString())
    }

    @Test
    fun monthPageMarksTheDiarysDayAndOpensIt() {
        val token = logIn(server, "13800000953").token
        server.call("debug/feed/add", """{"kind":"sessions","item":{"healId":"d3","type":1,"startTimestamp":${System.currentTimeMillis()}}}""", token)

        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/record/monthlyPager").navigation()
        driver.settle()
        // The month pager can hold several MonthlyListFrag pages. This picks the one whose adapter
        // contains d3, or null until it has loaded.
        fun shown() = driver.fragments().filterIsInstance<MonthlyListFrag>().map { it.requireView() as RecyclerView }
            .firstOrNull { rv -> (rv.adapter as MonthlyMoodAdapter).data.any { it.healId == "d3" } }
        idleUntil { shown() != null }
        val rv = shown()!!
        val day = (rv.adapter as MonthlyMoodAdapter).data.indexOfFirst { it.healId == "d3" }
        // The session was seeded with the current time, so its entry's dayNo must equal today's
        // day of the month.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), (rv.adapter as MonthlyMoodAdapter).data[day].dayNo)

        rv.row(day).performClick()
        driver.settle()
        // The day's row opens the detail with d3 as its extras_arg.
        assertEquals("d3", (driver.top as RecordDetailAct).intent.getStringExtra("extras_arg"))
    }

    @Test
    fun signInClaimsADiarysDayRewardButNotTheMembersOne() {
        val token = logIn(server, "13800000952").token
        server.call("debug/feed/add", """{"kind":"sessions","item":{"healId":"d2","type":1,"startTimestamp":${System.currentTimeMillis()}}}""", token)
        // The server's own sign-in state gives today's index: the one day whose first reward
        // detail has status 1. single() throws if none or several match.
        val rewards = JSONObject(server.call("talk/heal/signing/get", token = token)).getJSONObject("data").getJSONArray("rewards")
        val today = (0 until rewards.length()).single {
            rewards.getJSONObject(it).getJSONArray("dayRewardDetailList").getJSONObject(0).getInt("status") == 1
        }

        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/record/weekSignin").navigation()
        driver.settle()
        val rv = driver.top.findViewById<RecyclerView>(R.id.rv_content)
        idleUntil { rv.adapter?.itemCount == 7 }

        rv.row(today).findViewById<View>(R.id.reward_normal).performClick()
        // Claiming the everyone reward (signType 1, rewardNum 3) must bring the bottle count to 3.
        idleUntil { Regex("\"memoryBottleNum\":\\s*3\\b").containsMatchIn(server.state()) }
        // The member's reward of a diary's day is offered, but the server keeps it for members.
        rv.row(today).findViewById<View>(R.id.reward_vip1).performClick()
        // settle(1_000) gives the member claim time to reach the server. The count staying 3, not
        // 3 + 5 = 8, shows it was refused.
        driver.settle(1_000)
        assertTrue(Regex("\"memoryBottleNum\":\\s*3\\b").containsMatchIn(server.state()))
        val claimed = JSONObject(server.call("talk/heal/signing/get", token = token)).getJSONObject("data")
            .getJSONArray("rewards").getJSONObject(today).getJSONArray("dayRewardDetailList")
        // The claimed first reward now has status 2; the member one is still 1.
        assertEquals(listOf(2, 1), List(claimed.length()) { claimed.getJSONObject(it).getInt("status") })

        // The close button shows, with a size, and closes the sign-in.
        val signIn = driver.top
        val close = signIn.findViewById<ImageView>(R.id.iv_close)
        assertTrue(close.drawable != null && close.width > 0 && close.height > 0)
        close.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(signIn.isFinishing)
    }

    /**
     * Depth-first through ViewGroups. A leaf contributes its text only when it is a TextView whose
     * own visibility is VISIBLE and whose text is non-empty; parents' visibility is not checked.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.text?.toString()?.takeIf { visibility == View.VISIBLE && it.isNotEmpty() })

    /** A week row of the diary home opens that week's report with its id alone: the report loads, its chart, words and stats show (on screen and on the share card), and it is marked read. */
    @Test
    fun weekReportShowsTheWeekAndIsMarkedRead() {
        val user = logIn(server, "13800000954")
        // Seven moods with pleasure 40 to 70 in steps of 5 and monologues 第0天 to 第6天. The chart
        // check below expects all seven monologues.
        val moods = List(7) { """{"mood":"mood$it","pleasure":${40 + it * 5},"monologue":"第${it}天"}""" }.joinToString(",")
        server.homeAdd(user, "weeklies", """{"id":"w1","title":"安静的一周","content":"这周睡得更好","weeklyStartTimestamp":1765123200000,
            "wordCloudsList":["散步","早睡"],"moodList":[$moods],"totalHealTime":95,"maxHealTime":30,"heightMoodList":["平静","开心"]}""", id = "w1")

        beginBehindSafetyCheck()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As HomeRecordNewFrag.openWeekReport does for a week row.
        val dialog = (ARouter.getInstance().build("/record/weeklyReportDialog").navigation() as DialogFragmentProvider).create(host) {
            putString("extras_arg", HealingWeekReportDetail("w1").toJson())
            putBoolean("extras_data", true)
        } as BaseDialogFragment
        dialog.showByFM(host.supportFragmentManager)
        // Waits until the server's state records the report as read.
        idleUntil { server.state().contains("\"readStatus\": 1") }
        val root = dialog.requireView()
        // The share card is filled, then drawn to the image that the share button waits for.
        idleUntil { root.findViewById<View>(R.id.btn_share).isEnabled }
        assertEquals("安静的一周", root.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(root.findViewById<View>(R.id.chart).findViewById<View>(R.id.tag_layout).texts().containsAll(List(7) { "第${it}天" }))
        assertTrue(root.findViewById<View>(R.id.tags).texts().containsAll(listOf("散步", "早睡")))
        // 95 is totalHealTime, 30 is maxHealTime, and 平静 and 开心 are heightMoodList's words.
        assertTrue(root.findViewById<View>(R.id.status).texts().containsAll(listOf("95", "平静", "开心", "30")))
        val share = root.findViewById<View>(R.id.v_share).texts()
        // The collected texts are the failure message, so a missing word shows what the share card
        // held instead.
        assertTrue(share.toString(), share.containsAll(listOf("安静的一周", "这周睡得更好", "95", "早睡")))
        assertTrue(server.state().contains("\"readStatus\": 1"))
    }
}
