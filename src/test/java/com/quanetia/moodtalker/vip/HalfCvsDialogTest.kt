package com.quanetia.moodtalker.vip

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.chat.IMHealingHalfCvsBody
import com.quanetia.xindao.vip.VipRechargeAct
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The half-price convention after a heal analysis: the dialog (shown as HealHalfCvsFrag shows it) turns the offer on
 * at the server and opens the paywall; the user stays no member.
 */
@RunWith(RobolectricTestRunner::class)
class HalfCvsDialogTest {
    /**
     * A new server for each test instance, closed after the test.
     */
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun startingTheConventionTurnsTheOfferOnAndOpensThePaywall() {
        logIn(server, "13800000063")
        beginBehindSafetyCheck()
        val driver = StartDriver()
        // The launched activity is cast so the dialog can be shown on it and its
        // supportFragmentManager searched.
        val host = driver.launch(Intent(ApplicationProvider.getApplicationContext(), FragmentActivity::class.java)) as FragmentActivity
        HalfCvsDialog().apply {
            arguments = Bundle().apply { putString("extras_data", IMHealingHalfCvsBody("e1", "约好了").toJson()) }
        }.show(host, null, true)
        driver.settle()
        // single() fails the test if the show left no dialog or more than one.
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<HalfCvsDialog>().single()

        dialog.requireView().findViewById<View>(R.id.btn_start).performClick()
        // Keeps settling the driver until the activity it reports is the paywall that the click
        // opened.
        idleUntil { driver.settle(100) is VipRechargeAct }
        assertTrue(driver.top is VipRechargeAct)
        // The state is checked as raw text: the offer being on shows as a "halfEnd" key anywhere
        // in it.
        assertTrue(server.state().contains("\"halfEnd\""))
        // Nothing is paid: the offer only opens the paywall.
        assertFalse(server.state().contains("memberEndTimestamp"))
    }
}
