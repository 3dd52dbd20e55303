/*
 * Renders HomeRecordComposeView in a bare AppCompatActivity under Robolectric, with stub callbacks
 * that record what each tap opens into `opened`, then reads and taps the Compose semantics tree as
 * a finger would. show() sets the content, idles the main looper, stores the Compose root view in
 * `view` and returns its unmerged semantics root. tap() sends touches to that stored view, so
 * show() must run first. Each test then checks the recorded opens, in tap order.
 */
package com.quanetia.moodtalker.record.compose

import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.speech.SpeechSessionMetaBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The diary home's list (HomeRecordNewFrag's composable): rows by session type and what a tap opens. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class DiaryListTest {

    /**
     * Each callback appends a tag such as "diary:d1", so the list's order is the order of the
     * taps; JUnit makes a fresh instance per test, so each test starts with it empty.
     */
    private val opened = mutableListOf<String>()

    private fun show(list: List<SpeechSessionMetaBean>, empty: Boolean = false): SemanticsNode {
        // Runs before the activity is built, because the check runs for each activity created.
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContent {
            HomeRecordComposeView(
                lastReadId = null, thisWeekThemeText = null, weekMoodMsg = null, weekReportScore = null,
                weekMoodId = null, thisWeekSaturdayFormatted = "12月19日", dataTitleShow = false, aniType = 0,
                newWeekMood = null, list = list, dataEmpty = empty, userGoalText = "早睡", navigationBarBottom = 0,
                goEditor = { opened += "editor" }, clickItem = { opened += "diary:" + it.healId },
                openSumCards = {}, delRecord = {}, openDayReport = { opened += "day:" + it.healId },
                openWeekReport = { opened += "week:" + it.healId }, clickMonth = { opened += "month" },
                showUserSetGuide = {}, openNewestWeekReport = {}, openSumInfo = {}, openUserGoalDialog = { opened += "goal" },
                endAni = {}, loadMore = {}, newWeekBtnClick = {}, isRefreshing = {}, updateLastRead = {},
                updateLastTheme = {}, onAniComplete = {}, refreshNewList = {}
            )
        }
        // Idling runs the pending composition and layout, so the semantics tree exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // Kept for tap(); being lateinit, a tap before show() throws instead of touching nothing.
        view = root.getChildAt(0)
        return (view as RootForTest).semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Pre-order: the node itself, then each child's subtree in turn.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Several text parts are joined with ", "; a node with no Text gives "".
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    /** Touches the middle of the first node showing [text], as a finger would. */
    private fun SemanticsNode.tap(text: String) {
        // The first match in pre-order wins, and none throws NoSuchElementException; the bounds
        // are relative to the Compose root, the same view that receives the events.
        val bounds = all().first { it.text().contains(text) }.boundsInRoot
        val x = bounds.center.x
        val y = bounds.center.y
        // DOWN and UP share one down time and event time, 10 ms later, which makes a quick tap;
        // idling after each lets the press and the release be handled.
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private lateinit var view: android.view.View

    @Test
    fun diariesAndReportsShowAndOpenTheirPages() {
        // Going by the asserted opens, type 5 is the week report, type 1 the diary and type 4 the
        // day report.
        val root = show(listOf(
            SpeechSessionMetaBean(healId = "w1", type = 5, reportStartTimestamp = 1_700_000_000_000),
            SpeechSessionMetaBean(healId = "d1", type = 1, summary = "和熊聊了考试", startTimestamp = 1_700_000_000_000),
            SpeechSessionMetaBean(healId = "r1", type = 4, reportStartTimestamp = 1_699_900_000_000),
        ))
        val texts = root.all().map { it.text() }
        // The userGoalText "早睡" shows after the "阶段目标：" prefix.
        assertTrue(texts.toString(), texts.any { it.contains("阶段目标：早睡") })
        assertTrue(texts.toString(), texts.any { it.contains("和熊聊了考试") })
        root.tap("和熊聊了考试")
        root.tap("周报告")
        root.tap("日报告")
        // The month entry calls clickMonth, which records no id.
        root.tap("月度")
        assertEquals(listOf("diary:d1", "week:w1", "day:r1", "month"), opened)
    }

    @Test
    fun noDiaryLeadsToTheEditor() {
        // With an empty list and dataEmpty set, the "写日记" node is shown, and tapping it calls
        // goEditor.
        show(emptyList(), empty = true).tap("写日记")
        assertEquals(listOf("editor"), opened)
    }
}
