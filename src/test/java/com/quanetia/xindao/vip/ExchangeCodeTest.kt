/*
 * Opens the activity behind the /vip/exchangeCode route on a StartDriver; the server holds one
 * redeem code, GIFT7, worth 7 days. The test types an unknown code, waits for a new toast and
 * checks that memberEndTimestamp is still 0. It then types GIFT7, waits for VipRewardDialog and
 * checks that the end time moved at least 7 days past the moment before the click. memberEnd reads
 * that end time from the server's state.
 */
package com.quanetia.xindao.vip

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The redeem-code screen `/vip/exchangeCode`: a code the server doesn't hold is refused and the user may try again;
 * a code it holds adds its days of membership and shows the reward.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeCodeTest {
    /**
     * GIFT7 is the only code the server holds, so NOSUCH is unknown to it.
     */
    private val server = StandInServer("""{"redeemCodes": {"GIFT7": {"days": 7, "name": "七天会员", "num": 7}}}""")
    private val driver = StartDriver()

    @After
    fun stop() = server.close()

    private fun memberEnd(): Long {
        val users = JSONObject(server.state()).getJSONObject("users")
        // Reads the first user in the state, the only one logged in here; a missing userConfig or
        // timestamp gives 0.
        return users.getJSONObject(users.keys().next()).optJSONObject("userConfig")?.optLong("memberEndTimestamp") ?: 0
    }

    @Test
    fun aHeldCodeAddsItsDaysAfterAnUnknownOneIsRefused() {
        logIn(server, "13800000031")
        beginBehindSafetyCheck()
        val postcard = ARouter.getInstance().build("/vip/exchangeCode")
        // completion resolves the postcard's destination class from the route table, so it can be
        // launched as an Intent.
        LogisticsCenter.completion(postcard)
        val screen = driver.launch(Intent(ApplicationProvider.getApplicationContext(), postcard.destination))
        // The field and the confirm are used as a person finds them: across the screen, the button with its word.
        val field = screen.findViewById<EditText>(R.id.et_exchange)
        val confirm = screen.findViewById<TextView>(R.id.btn_confirm)
        // The field and the button must each be wider than half the decor view, for example more
        // than 540 px on a 1080 px window.
        assertTrue(field.width > screen.window.decorView.width / 2 && confirm.width > screen.window.decorView.width / 2 && confirm.height > 0)
        assertEquals("兑换", confirm.text.toString())
        // Sets the text first, so the click submits the new code.
        fun redeem(code: String) {
            field.setText(code)
            confirm.performClick()
        }

        // The toast count before the first redeem, so the wait below sees a new toast rather than
        // an earlier one.
        val toasts = ShadowToast.shownToastCount()
        redeem("NOSUCH")
        idleUntil { ShadowToast.shownToastCount() > toasts }
        // A refused code must leave the user with no membership end time at all.
        assertEquals(0L, memberEnd())

        // Taken before the click, so the lower bound holds however long the request takes.
        val before = System.currentTimeMillis()
        redeem("GIFT7")
        idleUntil { driver.fragments().any { it is VipRewardDialog } }
        assertTrue(driver.fragments().any { it is VipRewardDialog })
        // 7 days is 7 × 24 × 3600000 = 604800000 ms.
        assertTrue(memberEnd() >= before + 7 * 24 * 3600_000L)
    }
}
