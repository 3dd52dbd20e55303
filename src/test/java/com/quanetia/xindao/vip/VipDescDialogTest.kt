/*
 * Shows two VIP dialogs on a bare AppCompatActivity, with the style and arg passed in as
 * arguments. The first test logs in, shows VipDescDialog and observes its VipDescVM status until a
 * value arrives. It then clicks the first button and checks that VipRechargeAct was started with
 * extras_mark 2, that onRechargePageOpening ran once, and that the dialog removed itself. The
 * second test shows VipTapeDescDialog with style 4 and reads the second child of each of its five
 * benefit rows.
 */
package com.quanetia.xindao.vip

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The VIP upsell the home screen shows when the free time runs out: it reads the discount status and opens the paywall. */
@RunWith(RobolectricTestRunner::class)
class VipDescDialogTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun theUpsellReadsItsStatusAndOpensThePaywall() {
        logIn(server, "13800000021")
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = VipDescDialog().apply {
            // The arguments must be set before show, because the dialog reads them once it is
            // attached.
            arguments = Bundle().apply { putString("extras_arg", "fox"); putInt("extras_style", 1) }
        }
        var opening = 0
        // Counts calls, so the check below can prove the hook ran exactly once.
        dialog.onRechargePageOpening = { opening++ }
        dialog.show(activity.supportFragmentManager, "vipDesc")
        // Drains the main looper so the dialog is attached and its view exists before requireView.
        shadowOf(Looper.getMainLooper()).idle()
        var status: Boolean? = null
        // Scoped to the dialog as its ViewModelStoreOwner, so it shares the dialog's store;
        // observeForever receives values without a lifecycle owner.
        ViewModelProvider(dialog)[VipDescVM::class.java].status.observeForever { status = it }
        idleUntil { status != null }
        // No discount window was started, so the dialog offers the plain unlock.
        assertEquals(false, status)

        dialog.requireView().findViewById<View>(R.id.btn_open_first).performClick()
        // nextStartedActivity takes the first intent the activity started; if nothing was started
        // it is null and the component check fails.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VipRechargeAct::class.java.name, started.component!!.className)
        // The paywall receives extras_mark 2 from this button; 0 would mean the extra was never
        // set.
        assertEquals(2, started.getIntExtra("extras_mark", 0))
        assertEquals(1, opening)
        // The dialog dismisses itself after opening the paywall; isAdded turns false once that has
        // been processed.
        idleUntil { !dialog.isAdded }
        assertFalse(dialog.isAdded)
    }

    /** The sleep-tape upsell (home, meditation and schedule, style 4): each of its benefit rows shows its text. */
    @Test
    fun theTapeUpsellListsItsBenefits() {
        // No log-in is done here, unlike the first test.
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = VipTapeDescDialog().apply {
            arguments = Bundle().apply { putString("extras_arg", "fox"); putInt("extras_style", 4) }
        }
        dialog.show(activity, isForce = true)
        shadowOf(Looper.getMainLooper()).idle()

        val view = dialog.requireView()
        val rows = listOf(R.id.ll_add1, R.id.ll_add2, R.id.ll_add3, R.id.ll_add4, R.id.ll_add5)
            .map { (view.findViewById<ViewGroup>(it).getChildAt(1) as? TextView)?.text?.toString().orEmpty() }
        // Only the third row's text is pinned exactly.
        assertEquals("定制助眠/能量音频，白天元气满满晚上安心入眠", rows[2])
        // The rows list is the failure message, so it shows which row came back empty.
        assertTrue(rows.toString(), rows.all { it.isNotEmpty() })
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
