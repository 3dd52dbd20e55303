package com.quanetia.moodtalker.moments

import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mentions screen's pager fills the screen, and so does its page (a pager that wraps measures its match_parent pages at 0); its tabs turn the pages. */
@RunWith(RobolectricTestRunner::class)
class MentionPagerTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun mentionPagesFillTheScreen() {
        logIn(server, "13800000042")
        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/moment/mention").navigation()
        val act = driver.settle() as MomentMentionAct
        val pager = act.binding.vpContent
        val page = driver.fragments().first { it is MentionMeFrag }.requireView()
        assertTrue(pager.width > 0 && pager.height > 0)
        assertEquals(act.binding.root.width, pager.width)
        assertEquals(pager.width, page.width)
        assertEquals(pager.height, page.height)

        // A person finds the tabs by their words, on tabs with a size.
        val sent = act.binding.tvSend
        assertTrue(sent.text.toString() == "我发出的" && sent.width > 0 && sent.height > 0)
        sent.performClick()
        driver.settle()
        assertEquals(1, pager.currentItem)
        assertTrue(driver.fragments().any { it is MentionSendFrag })
    }
}
