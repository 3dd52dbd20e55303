/*
 * Drives the moments screens end to end against a StandInServer. Each test logs a user in and
 * seeds feed items through the server's debug/feed/add call with that user's token. It then starts
 * the app behind the safety check and opens a screen through ARouter or a routed fragment. It
 * waits on the adapter or view model with idleUntil before asserting. StartDriver's settle() lets
 * pending work run and returns the top activity, which the tests cast to the screen they expect.
 * Writes such as read flags are confirmed by searching the server's state string.
 */
package com.quanetia.moodtalker.moments

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.addRoutedFragment
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.moments.broadcast.BroadcastAct
import com.quanetia.moodtalker.moments.broadcast.BroadcastVM
import com.quanetia.moodtalker.moments.story.RoleStoryHistoryAct
import com.quanetia.moodtalker.moments.story.StoryUnlockDialog
import com.quanetia.moodtalker.moments.theater.TheaterMessageItemView
import com.quanetia.moodtalker.moments.theater.TheaterRoomDialog
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Moments screens opened through the app's router: the moments tab (/moment/homeFrag), a pet's circle (/moment/circle) into a theater room, the broadcast radio (/moment/broadcast) and the role stories' history (/moment/storyHistory). */
@RunWith(RobolectricTestRunner::class)
class MomentScreensTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    /** The moments tab, as HomeMainAct's moment page makes it: the theaters newest first; its mention button, found by its word, opens the mentions. */
    @Test
    fun momentTabListsTheTheatersAndOpensTheMentions() {
        // The returned token authorizes the debug feed calls, so the seeded items belong to this
        // user.
        val token = logIn(server, "13800000964").token
        // Publish times 1000 and 2000: the expected order t2 then t1 follows the times, not the
        // insertion order, so the check below proves newest-first sorting.
        for ((id, time) in listOf("t1" to 1000, "t2" to 2000)) {
            server.call("debug/feed/add", """{"kind":"theaters","item":{"id":"$id","publishTime":$time,"readFlag":1,"unreadCount":0,"content":"剧场$id","eggIds":["2"]}}""", token)
        }
        beginBehindSafetyCheck()
        val driver = StartDriver()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Registering the plain host lets settle() see the activity the mention click starts from
        // it.
        driver.activities += host
        val home = host.addRoutedFragment("/moment/homeFrag")
        val adapter = home.requireView().findViewById<RecyclerView>(R.id.rv_content).adapter as TheaterAdapter
        idleUntil { adapter.data.size == 2 }
        assertEquals(listOf("剧场t2", "剧场t1"), adapter.data.map { it.showContent })

        // The mentions button shows its word, with a size.
        val mention = home.requireView().findViewById<ViewGroup>(R.id.btn_mention)
        // Child 0 is the button's label; a width and height above zero show the button was laid
        // out, not just inflated.
        assertTrue((mention.getChildAt(0) as TextView).text.isNotEmpty() && mention.width > 0 && mention.height > 0)
        mention.performClick()
        assertTrue(driver.settle() is MomentMentionAct)
    }

    @Test
    fun circleOpensATheaterRoomWithThePetsMessages() {
        val token = logIn(server, "13800000961").token
        // One theater for egg "2" with readFlag 0 and unreadCount 2; opening its room should turn
        // both into the read state asserted at the end.
        server.call("debug/feed/add", """{"kind":"theaters","item":{"id":"t1","publishTime":1000,"readFlag":0,"unreadCount":2,"eggIds":["2"],
            "messages":[{"id":"m1","readFlag":1,"publishTime":1,"content":"早上好"},{"id":"m2","readFlag":1,"publishTime":2,"content":"去散步吧"}]}}""", token)

        beginBehindSafetyCheck()
        val driver = StartDriver()
        // extras_arg "2" selects the pet whose theaters carry eggId "2", which is the seeded one.
        ARouter.getInstance().build("/moment/circle").withString("extras_arg", "2").navigation()
        driver.settle()
        val act = driver.top as MomentZoneAct
        val rv = act.findViewById<RecyclerView>(R.id.rv)
        // Row 0 is the circle's header (the list's load-more row follows the theater).
        idleUntil { (rv.adapter as TheaterAdapter).data.size == 1 && rv.findViewHolderForAdapterPosition(1) != null }
        // Position 1 is the theater because the header takes position 0; popView is the part of
        // the row whose click opens the room.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.popView).performClick()
        driver.settle()

        // single() fails on zero or on several room dialogs, so the click must open exactly one.
        val room = (act as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TheaterRoomDialog>().single()
        idleUntil { room.viewModel.showMessages.value != null }
        assertEquals(listOf("早上好", "去散步吧"), room.viewModel.showMessages.value!!.map { it.content })
        // Each row's item view (its layout's root, found by id) shows its message.
        val messages = room.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun row() = messages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TheaterMessageItemView>(R.id.theaterItemView)
        idleUntil { row()?.contentText?.contentLabel?.text?.isNotEmpty() == true }
        assertEquals("早上好", row()!!.contentText.contentLabel.text.toString())
        // The stored theater must now read readFlag 1 directly followed by unreadCount 0; the \s*
        // parts accept any spacing the state's JSON uses.
        assertTrue(Regex("\"readFlag\":\\s*1,\\s*\"unreadCount\":\\s*0").containsMatchIn(server.state()))
    }

    /** A pet's circle pages through that pet's theaters alone; sent to another pet (the activity is reused), it does the same for that one, each theater once. */
    @Test
    fun circlePagesOnlyItsPetsTheatersAlsoWhenReusedForAnother() {
        val token = logIn(server, "13800000965").token
        // 21 theaters per pet: "a" for egg 2 at times 2001–2021 and "b" for egg 3 at 1001–2021. A
        // first page of 20 leaves one item for the second page, and b's lower times would sort
        // after a's if the filter leaked.
        for ((egg, time) in listOf("a" to 2000, "b" to 1000)) for (i in 1..21) {
            server.call("debug/feed/add", """{"kind":"theaters","item":{"id":"$egg$i","publishTime":${time + i},"readFlag":1,"unreadCount":0,"eggIds":["${if (egg == "a") 2 else 3}"]}}""", token)
        }
        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/moment/circle").withString("extras_arg", "2").navigation()
        val act = driver.settle() as MomentZoneAct
        val adapter = act.findViewById<RecyclerView>(R.id.rv).adapter as TheaterAdapter
        // The first page must be exactly 20 items of this pet. After nextPage, ids 21 down to 1
        // are expected, so a repeated, missing or foreign theater fails the check. The second page
        // gets a 3000 wait.
        fun twoPages(egg: String) {
            idleUntil { adapter.data.size == 20 && adapter.data.all { it.id!!.startsWith(egg) } }
            act.getViewModel(MomentVM::class.java).nextPage()
            idleUntil(3_000) { adapter.data.size > 20 }
            driver.settle()
            assertEquals((21 downTo 1).map { "$egg$it" }, adapter.data.map { it.id })
        }
        twoPages("a")
        // callActivityOnNewIntent hands a new intent to the same MomentZoneAct instance. The list
        // must then switch wholly to pet 3's theaters.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(act, Intent(act, MomentZoneAct::class.java).putExtra("extras_arg", "3"))
        twoPages("b")
    }

    @Test
    fun broadcastRadioListsTheBroadcasts() {
        val token = logIn(server, "13800000962").token
        // Ids 2 and 1 are added in that order and listed in that order. The expected "02:00" is
        // the timeStr of id 2, the first item.
        for ((id, title) in listOf(2 to "晚间天气", 1 to "早间新闻")) {
            server.call("debug/feed/add", """{"kind":"broadcasts","item":{"id":$id,"timeStr":"0$id:00","title":"$title","content":"内容$id"}}""", token)
        }

        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/moment/broadcast").navigation()
        driver.settle()
        val act = driver.top as BroadcastAct
        val vm = act.getViewModel(BroadcastVM::class.java)
        idleUntil { vm.list.value?.size == 2 }
        assertEquals(listOf("晚间天气", "早间新闻"), vm.list.value!!.map { it.title })
        assertEquals("02:00", vm.wraparoundVo.value!!.timeStr)
    }

    @Test
    fun storyHistoryKeepsPastStoriesLockedForANonMember() {
        val token = logIn(server, "13800000963").token
        // Stories 5 and 6 are added in ascending order; the expected order 6 then 5 shows the
        // history lists the higher id first.
        for (id in listOf(5, 6)) {
            server.call("debug/feed/add", """{"kind":"stories","item":{"storyId":$id,"title":"故事$id"}}""", token)
        }

        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/moment/storyHistory").navigation()
        driver.settle()
        val act = driver.top as RoleStoryHistoryAct
        val rv = act.findViewById<RecyclerView>(R.id.rvContent)
        idleUntil { rv.findViewHolderForAdapterPosition(1) != null }
        val stories = (rv.adapter as RoleStoryHistoryAct.RoleStoryHistoryItemAdapter).data
        assertEquals(listOf(6L, 5L), stories.map { it.storyId })
        // This user never became a member, and every listed story must have lockStatus 1.
        assertTrue(stories.all { it.lockStatus == 1 })

        // Tapping a locked story's picture must leave the history on top and open exactly one
        // StoryUnlockDialog.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.picBgView).performClick()
        driver.settle()
        assertTrue(driver.top is RoleStoryHistoryAct)
        assertEquals(1, act.supportFragmentManager.fragments.filterIsInstance<StoryUnlockDialog>().size)
    }
}
