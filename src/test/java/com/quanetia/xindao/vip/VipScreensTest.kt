package com.quanetia.xindao.vip

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.mine.MineMenuFrag
import com.quanetia.moodtalker.mine.UserCenterAct
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.vip.record.VipRecordFrag
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.status.VipStatusFrag
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * VIP screens: in the user center the status badge (/vip/status) of a free user opens the paywall and the menu's
 * share (/vip/shareDialog) lists its channels; the purchase history (/vip/record) lists a paid order.
 */
@RunWith(RobolectricTestRunner::class)
class VipScreensTest {
    private val server = StandInServer(
        """{"vipSkus": [{"rechargeId": "m1", "type": "MEMBER", "itemName": "月卡", "price": 1800, "days": 30}]}"""
    )

    @After
    fun stop() = server.close()

    private fun openUserCenter(mobile: String): StartDriver {
        logIn(server, mobile)
        beginBehindSafetyCheck()
        val driver = StartDriver()
        driver.launch(Intent(ApplicationProvider.getApplicationContext(), UserCenterAct::class.java))
        driver.settle()
        return driver
    }

    @Test
    fun theStatusBadgeOfAFreeUserOpensThePaywall() {
        val driver = openUserCenter("13800000075")
        val status = driver.fragments().filterIsInstance<VipStatusFrag>().single().requireView()
        assertEquals("林间Pro版本", status.findViewById<TextView>(R.id.tv_title).text.toString())
        status.findViewById<View>(R.id.v_back).performClick()
        driver.settle()
        assertTrue(driver.top is VipRechargeAct)
        assertEquals(2, driver.top.intent.getIntExtra("extras_style", 0))
    }

    @Test
    fun theMenusShareListsTheFourChannelsWithoutCopy() {
        val driver = openUserCenter("13800000076")
        driver.fragments().filterIsInstance<MineMenuFrag>().single().requireView().findViewById<View>(R.id.item_recommend).performClick()
        driver.settle()
        val share = driver.fragments().filterIsInstance<ShareLayoutFrag>().single().requireView()
        assertEquals("分享给需要的朋友吧", share.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(4, share.findViewById<RecyclerView>(R.id.rv_share).adapter!!.itemCount)
    }

    @Test
    fun aPaidOrderIsListedInThePurchaseHistory() {
        val user = logIn(server, "13800000077")
        server.call("order/create?payType=3&rechargeId=m1", token = user.token)
        val orders = JSONObject(server.state()).getJSONObject("users").let { it.getJSONObject(it.keys().next()) }
            .getJSONObject("mineVip").getJSONArray("orders")
        server.call("debug/order/pay", """{"orderNo": "${orders.getJSONObject(0).getString("orderNo")}"}""")
        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/vip/record").navigation()
        val records = driver.settle().findViewById<RecyclerView>(R.id.rv_record).adapter as VipRecordFrag.RecordAdapter
        idleUntil { records.data.isNotEmpty() }
        assertEquals(listOf(30), records.data.map { it.days })
    }
}
