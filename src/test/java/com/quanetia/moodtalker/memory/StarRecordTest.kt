/*
 * Runs a star's dimension record screen against a local test server. The test seeds one star and
 * two of its memories through the server's debug feed, then opens the screen by route with the
 * star's id and checks that the list holds both memories. It then deletes the first memory in two
 * taps, one in the detail dialog and one in the confirm dialog that follows. Finally it checks the
 * adapter and the server's state. A new server is made for each test and closed afterwards, so no
 * state carries over.
 */
package com.quanetia.moodtalker.memory

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A star's dimension record (/memory/dimensionRecord): the star's memories, and one deleted through its detail's confirm dialog. */
@RunWith(RobolectricTestRunner::class)
class StarRecordTest {
    /**
     * Each test instance gets its own server, and stop closes it after the test.
     */
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun recordListsTheStarsMemoriesAndDeletesOne() {
        val token = logIn(server, "13800000971").token
        // Star id 7 is the id the route receives later, and every seeded memory carries it as
        // starId.
        server.call("debug/feed/add", """{"kind":"stars","item":{"id":7,"starName":"勇气","starDescription":"你敢于开口","unlockFlag":1}}""", token)
        // Two memories (71 and 72) are seeded, which is why the list is expected to hold exactly
        // 2.
        for (id in listOf(71, 72)) {
            server.call("debug/feed/add", """{"kind":"memories","item":{"id":"$id","starId":7,"title":"记忆$id","content":"内容$id","eggId":"2"}}""", token)
        }

        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/memory/dimensionRecord").withIntegerArrayList("extras_arg", arrayListOf(7)).navigation()
        driver.settle()
        val act = driver.top as StarDimensionRecordAct
        val rv = act.findViewById<RecyclerView>(R.id.rv_record)
        // The star's name appearing shows that the record has loaded, so the adapter's count is
        // read only after loading rather than while it is still empty.
        idleUntil { act.findViewById<TextView>(R.id.tvDimensionName).text.toString() == "勇气" }
        val adapter = rv.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        assertEquals(2, adapter.data.size)

        // Position 0 is memory 71, as the server check after the delete confirms.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        driver.settle()
        // single() fails the test if the tap opened no detail dialog or more than one.
        val detail = (act as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PicMemoryDetailDialog>().single()
        // The detail's memory picture is laid out (hidden) at its picture's size.
        assertTrue(detail.binding.vMem.width > 0)
        detail.requireView().findViewById<View>(R.id.btn_del).performClick()
        driver.settle()
        // The detail's delete button only opens a dialog; the latest shown dialog's btn_delete is
        // what confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete).performClick()
        // The count drops from 2 to 1 only after the delete completes, so the server state is read
        // after it.
        idleUntil { adapter.data.size == 1 }
        assertFalse(server.state().contains("记忆71"))
        idleUntil { !detail.isAdded }
    }
}
