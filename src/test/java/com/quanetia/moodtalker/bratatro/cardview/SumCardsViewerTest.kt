package com.quanetia.moodtalker.bratatro.cardview

import android.content.Intent
import androidx.compose.ui.node.RootForTest
import androidx.test.core.app.ApplicationProvider
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.skinshop.all
import com.quanetia.moodtalker.skinshop.composeView
import com.quanetia.moodtalker.skinshop.text
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.feature.base.ui.dialog.show
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The summary-card viewer, opened with a session's id, loads the cards that the session left,
 * oldest first, from the server.
 */
@RunWith(RobolectricTestRunner::class)
class SumCardsViewerTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun cardsOfTheSessionAreShown() {
        // The token authorises the seeding calls below as this user's.
        val token = logIn(server, "13800000072").token
        // The two createdAt values are 100000 ms (100 s) apart.
        for ((q, t) in listOf("q1" to 1700000000000L, "q2" to 1700000100000L)) {
            // content is JSON nested in a JSON string, hence the escaped quotes; with analyzeType
            // mini_checklist it is read back as miniChecklist.
            server.call("debug/session/add", """{"kind":"interactions","id":"h1","item":{"healId":"h1","questionId":"$q","analyzeType":"mini_checklist","content":"{\"title\":\"$q\",\"type\":\"无序\"}","createdAt":$t}}""", token)
        }
        beginBehindSafetyCheck()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SumCardsViewerAct::class.java)
            .putExtra("extras_arg", "h1")
            .putExtra("extras_append", "egg7")
        val act = Robolectric.buildActivity(SumCardsViewerAct::class.java, intent).setup().get()
        val vm = act.getViewModel(SumCardsViewerVM::class.java)
        // The load returns through the main looper, which idleUntil runs.
        idleUntil { vm.dataList.value != null }
        assertEquals(listOf("q1", "q2"), vm.dataList.value!!.map { it.questionId })
        assertEquals("q1", vm.dataList.value!![0].miniChecklist?.title)
        assertEquals(2, vm.cardSize.value)
        // Expected: the first card's createdAt (1700000000000), not the later 1700000100000.
        assertEquals(1700000000000L, vm.sumCardTime.value)
        assertEquals("egg7", vm.eggUid.value)
    }

    /** A card opened full screen (as the viewer opens it) still shows that card after the viewer is recreated. */
    @Test
    fun fullCardShowsItsCardAfterRecreation() {
        val token = logIn(server, "13800000071").token
        server.call("debug/session/add", """{"kind":"interactions","id":"h1","item":{"healId":"h1","questionId":"q1","analyzeType":"mini_checklist","content":"{\"title\":\"tidy up\",\"type\":\"无序\"}","createdAt":1700000000000}}""", token)
        beginBehindSafetyCheck()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SumCardsViewerAct::class.java).putExtra("extras_arg", "h1")
        val controller = Robolectric.buildActivity(SumCardsViewerAct::class.java, intent).setup()
        val vm = controller.get().getViewModel(SumCardsViewerVM::class.java)
        idleUntil { vm.dataList.value != null }
        FullHealCardDialog.newInstance(vm.dataList.value!![0], vm.eggUid.value).show(controller.get())
        // show commits asynchronously: the dialog must be added before recreate, or there is
        // nothing to restore.
        idleUntil { controller.get().supportFragmentManager.fragments.any { it is FullHealCardDialog } }
        // recreate swaps in a new activity, whose fragment manager restores the dialog from its
        // saved arguments.
        controller.recreate()
        // controller.get() now returns the new activity; null while the restored dialog has no
        // view yet.
        fun title() = controller.get().supportFragmentManager.fragments.filterIsInstance<FullHealCardDialog>().firstOrNull()?.view
            ?.let { composeView(it) as? RootForTest }?.semanticsOwner?.unmergedRootSemanticsNode?.all()?.any { it.text() == "tidy up" }
        // Fails after 5 s, naming what was awaited.
        idleUntil(5_000, "the card's title after recreation") { title() == true }
    }
}
