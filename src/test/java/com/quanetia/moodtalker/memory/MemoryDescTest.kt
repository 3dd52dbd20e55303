/*
 * Tests MemoryDescBoardFrag and the MemoryDescDialog it opens. Both are hosted in a bare
 * AppCompatActivity instead of a routed screen. The test fills the activity-scoped MemoryMainVM by
 * hand, and the board and dialog are expected to show those values. The dialog's rows come from
 * the server's descHistory feed, seeded before the board is added.
 */
package com.quanetia.moodtalker.memory

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.util.json.compatJson
import com.quanetia.xindao.entity.speech.MemoryMetaBean
import com.quanetia.xindao.entity.speech.MemoryTabBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A dimension's description board opens its description history: the dimension's picture and count, the rows locked for a non-member. */
@RunWith(RobolectricTestRunner::class)
class MemoryDescTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun boardOpensTheDimensionsHistoryLockedForANonMember() {
        // The feed item below is added under this user's token.
        val token = logIn(server, "13800000041").token
        // memoryType "2" matches the dimension selected below.
        server.call("debug/feed/add", """{"kind":"descHistory","item":{"id":"d1","memoryType":"2","typeDescription":"你常在夜里想家","createdAt":1765000000000}}""", token)
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Scoped to the activity, so the fragments added to it can read the same instance.
        val main = activity.getViewModel(MemoryMainVM::class.java)
        // Dimension 2, named 家庭, drives the dialog's title and its memory_dimen_2 picture.
        main.dimenSelected.postValue(MemoryTabBean(2, "家庭", 0, 0, 0, 0))
        // Three memories, so the count should read "3个记忆".
        main.list.postValue(List(3) { compatJson.fromJson("""{"id":"m$it","type":"text","memoryType":2}""", MemoryMetaBean::class.java) })
        main.showDesc.postValue("你常在夜里想家")
        val board = MemoryDescBoardFrag()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, board).commitNow()
        // postValue delivers on the main looper, so the queue is drained before the board's
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(board.binding.root.visibility == View.VISIBLE)

        // The click adds the dialog, and idling lets the transaction and its view creation run.
        board.binding.vClick.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<MemoryDescDialog>().single()
        // The title is "你的" followed by the dimension's name.
        assertEquals("你的家庭", dialog.binding.tvDimen.text.toString())
        assertEquals("3个记忆", dialog.binding.tvAmount.text.toString())
        assertEquals(R.drawable.memory_dimen_2, shadowOf(dialog.binding.ivDimen.drawable).createdFromResId)

        val adapter = dialog.binding.rvContent.adapter as MemoryDescDialog.DescItemAdapter
        // The history arrives from the server asynchronously.
        idleUntil { adapter.data.isNotEmpty() }
        assertEquals("你常在夜里想家", adapter.data.single().typeDescription)
        // Moves the main looper's clock on one second, so work delayed by up to that long runs
        // before the row is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Data rows sit after the adapter's headers, so the first description row is at
        // headerLayoutCount.
        val row = dialog.binding.rvContent.findViewHolderForAdapterPosition(adapter.headerLayoutCount)!!.itemView
        // The lock overlay is shown because this user has no membership.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ll_lock).visibility)
    }
}
