/*
 * Drives account settings, opened from the user center's setting button, against a test server
 * whose JSON state the tests read back. One test switches push on, then marks the account for
 * cancellation through security and a confirm dialog. The other opens the collected-data page and
 * checks the URL of the web page that opens. openSettings reaches the screen through
 * openUserCenter and asserts that it is on top, and user() reads the logged-in user's record from
 * the server state.
 */
package com.quanetia.moodtalker.mine

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.xindao.feature.webapp.MdrWebViewConfig
import com.quanetia.xindao.feature.webapp.MdrWebViewDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Account settings (/mine/accountSetting, the user center's setting button): the push switch is saved at the
 * server, security (/mine/security) marks the account for cancellation, and the collected-data page (/mine/collect)
 * opens each row's web page.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSettingTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    /**
     * Each test passes its own mobile, so their users differ.
     */
    private fun openSettings(mobile: String): StartDriver {
        val driver = openUserCenter(server, mobile)
        driver.top.findViewById<View>(R.id.btn_setting).performClick()
        driver.settle()
        assertTrue(driver.top is AccountSettingAct)
        return driver
    }

    /**
     * With one user logged in per test, the first key under "users" is that user.
     */
    private fun user(): JSONObject = JSONObject(server.state()).getJSONObject("users").let { it.getJSONObject(it.keys().next()) }

    @Test
    fun pushIsSwitchedOnAndTheAccountMarkedForCancellation() {
        val driver = openSettings("13800000073")
        driver.top.findViewById<View>(R.id.item_notify).performClick()
        // The switch is saved asynchronously, so the test waits for the key to appear before
        // asserting its value of 1.
        idleUntil { user().optJSONObject("mineVip")?.optJSONObject("switches")?.has("healPush") == true }
        assertEquals(1, user().getJSONObject("mineVip").getJSONObject("switches").getInt("healPush"))

        driver.top.findViewById<View>(R.id.item_security).performClick()
        driver.settle()
        driver.top.findViewById<View>(R.id.account_logoff).performClick()
        driver.settle()
        // account_logoff only opens LogoffConfirmDialog; its confirm button is what marks the
        // account.
        driver.fragments().filterIsInstance<LogoffConfirmDialog>().single().requireView().findViewById<View>(R.id.btn_logoff_confirm).performClick()
        idleUntil { user().has("cancelMarkedAt") }
        assertTrue(user().has("cancelMarkedAt"))
    }

    @Test
    fun aCollectedDataRowOpensItsPage() {
        val driver = openSettings("13800000074")
        driver.top.findViewById<View>(R.id.tv_personal).performClick()
        driver.settle()
        driver.top.findViewById<View>(R.id.account_base).performClick()
        driver.settle()
        // The web page is a dialog fragment found by its TAG, and its URL comes from the
        // MdrWebViewConfig stored under KEY_CONFIG in its arguments.
        val page = (driver.top as FragmentActivity).supportFragmentManager.findFragmentByTag(MdrWebViewDialog.TAG)!!
        val url = page.requireArguments().getParcelable(MdrWebViewDialog.KEY_CONFIG, MdrWebViewConfig::class.java)!!.url
        // The URL is passed as the failure message, so a mismatch shows the actual address.
        assertTrue(url, url.endsWith("/info/collection/2"))
    }
}
