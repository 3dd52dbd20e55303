package com.quanetia.moodtalker.world

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.widget.danmaku.DanmakuView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The place's comments as danmaku: each one scrolls across on a free line and leaves after its scroll time. */
@RunWith(RobolectricTestRunner::class)
class WorldDanmakuTest {

    @Test
    fun commentsTakeFreeLinesAndLeaveAfterTheirScroll() {
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val frag = WorldDanmakuFrag()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, frag).commitNow()
        // Laid out, as the place's screen is before its comments arrive.
        shadowOf(Looper.getMainLooper()).idle()
        val container: FrameLayout = frag.binding.flDanmakuContainer

        frag.sendCommentText("我也来过这里", true)
        frag.sendCommentText("", false)
        assertEquals(1, container.childCount)
        val mine = container.getChildAt(0) as DanmakuView
        assertEquals("我也来过这里", mine.textView.text.toString())
        assertEquals(0xFFF2CB57.toInt(), mine.textView.currentTextColor)
        assertEquals(0, (mine.layoutParams as FrameLayout.LayoutParams).topMargin)

        // The first line is still taken by the comment that has just come in: the next one goes a line lower.
        frag.sendCommentText("风景真好", false)
        assertEquals(2, container.childCount)
        val other = container.getChildAt(0) as DanmakuView
        assertEquals("风景真好", other.textView.text.toString())
        assertEquals(getDp(50), (other.layoutParams as FrameLayout.LayoutParams).topMargin)

        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS)
        assertEquals(0, container.childCount)
    }
}
