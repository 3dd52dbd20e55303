/*
 * Shows VipPayChannelDialog with a MEMBER sku passed as JSON arguments, picks the Alipay option
 * and confirms. It then waits for an orderNo to appear in the server state. The order saved under
 * the logged-in user must have payType 3, rechargeId m1 and status 0. RechargeEvent.rechargeSuc
 * must not have fired, since nothing here completes the payment.
 */
package com.quanetia.xindao.vip

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.route.event.RechargeEvent
import com.quanetia.xindao.vip.recharge.VipPayChannelDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The paywall's pay-channel dialog: choosing Alipay and paying creates the order on the server, which stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class VipPayChannelTest {
    /**
     * One 30-day MEMBER sku, m1, priced 1800; its id is what the dialog's arguments refer to.
     */
    private val server = StandInServer(
        """{"vipSkus": [{"rechargeId": "m1", "type": "MEMBER", "itemName": "月卡", "price": 1800, "days": 30}]}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun anAlipayOrderIsCreatedAndStaysUnpaid() {
        logIn(server, "13800000001")
        val succeeded = mutableListOf<Any?>()
        // Registered before the dialog, so any success event during the flow is caught.
        RechargeEvent.rechargeSuc.observeForever { succeeded += it }
        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = VipPayChannelDialog().apply {
            arguments = Bundle().apply { putString("extras_arg", """{"rechargeId":"m1","type":"MEMBER"}""") }
        }
        dialog.show(activity.supportFragmentManager, "pay")
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        // The channel is chosen first; the confirm click then pays with it.
        root.findViewById<View>(com.quanetia.moodtalker.R.id.tv_option_alipay).performClick()
        root.findViewById<View>(com.quanetia.moodtalker.R.id.btn_pay_confirm).performClick()
        // Matches text anywhere in the state, so any orderNo key ends the wait.
        idleUntil { server.state().contains("orderNo") }
        val orders = JSONObject(server.state()).getJSONObject("users")
        // The first user in the state, the only one logged in here.
        val user = orders.getJSONObject(orders.keys().next())
        val order = user.getJSONObject("mineVip").getJSONArray("orders").getJSONObject(0)
        // payType 3 goes with the Alipay option; VipScreensTest creates an Alipay order with the
        // same value.
        assertEquals(3, order.getInt("payType"))
        assertEquals("m1", order.getString("rechargeId"))
        // Status 0 means the order is still unpaid.
        assertEquals(0, order.getInt("status"))
        // Empty because no success event fired while the order stayed unpaid.
        assertEquals(emptyList<Any?>(), succeeded)
    }
}
