/*
 * Covers seven VIP flows against a StandInServer seeded with one monthly sku and two members, u80
 * and u82, whose membership ends a day after the class is built. Some tests open the user center
 * through openUserCenter and click into the status badge or the menu's share. Others route with
 * ARouter and drive the result through StartDriver.settle, reading fragments and views from the
 * top activity. Server effects are checked by parsing server.state(); app state is awaited through
 * LiveData such as userVipTime, loginUserConf and RechargeVM.selectedPrice. The last test builds
 * its own server with two skus and a discount ending in three days less half an hour.
 */
package com.quanetia.xindao.vip

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.addRoutedFragment
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.mine.MineMenuFrag
import com.quanetia.moodtalker.mine.openUserCenter
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.route.event.RechargeEvent
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.loginUserConf
import com.quanetia.xindao.route.util.userVipTime
import com.quanetia.xindao.vip.recharge.ProtocolConfirmDialog
import com.quanetia.xindao.vip.recharge.RechargeDialog
import com.quanetia.xindao.vip.recharge.RechargeVM
import com.quanetia.xindao.vip.recharge.VipAutoRenewFrag
import com.quanetia.xindao.vip.recharge.VipGuideEndFrag
import com.quanetia.xindao.vip.recharge.VipGuideStartFrag
import com.quanetia.xindao.vip.recharge.VipPayChannelDialog
import com.quanetia.xindao.vip.record.VipRecordFrag
import com.quanetia.xindao.vip.share.ShareLayoutFrag
import com.quanetia.xindao.vip.status.VipStatusFrag
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * VIP screens: in the user center the status badge (/vip/status) opens the paywall and the menu's
 * share (/vip/shareDialog) lists its channels; a member's renewal on the paywall (/vip/recharge) asks for the
 * agreement, then the pay channel, and ends unpaid; the purchase history (/vip/record) lists a paid order; a member's
 * emergency time pack is used from the recharge list; a non-member's paywall guide ends on the prices and the discount's
 * time left.
 */
@RunWith(RobolectricTestRunner::class)
class VipScreensTest {
    /**
     * memberEndTimestamp is now plus 86400000 ms, one day, computed when the instance is built;
     * u82 also holds an extra-time pack of 600 with amount 1.
     */
    private val server = StandInServer(
        """{"vipSkus": [{"rechargeId": "m1", "type": "MEMBER", "itemName": "月卡", "price": 1800, "days": 30}],
           "users": {"u80": {"uuid": "u80", "areaCode": "86", "mobile": "13800000080", "registeredTime": 0, "bizVersion": 0,
            "userConfig": {"memberEndTimestamp": ${System.currentTimeMillis() + 86_400_000}}},
           "u82": {"uuid": "u82", "areaCode": "86", "mobile": "13800000082", "registeredTime": 0, "bizVersion": 0,
            "userConfig": {"memberEndTimestamp": ${System.currentTimeMillis() + 86_400_000}, "extraTime": {"healTime": 600, "amount": 1}}}}}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun theStatusBadgeOpensThePaywall() {
        val driver = openUserCenter(server, "13800000075")
        // single() fails unless exactly one VipStatusFrag is attached.
        val status = driver.fragments().filterIsInstance<VipStatusFrag>().single().requireView()
        // The badge's click target is v_back; it must open the paywall with extras_style 2.
        status.findViewById<View>(R.id.v_back).performClick()
        driver.settle()
        assertTrue(driver.top is VipRechargeAct)
        assertEquals(2, driver.top.intent.getIntExtra("extras_style", 0))
    }

    @Test
    fun theMenusShareListsTheFourChannelsWithoutCopy() {
        val driver = openUserCenter(server, "13800000076")
        // item_recommend is the menu row that opens the share sheet.
        driver.fragments().filterIsInstance<MineMenuFrag>().single().requireView().findViewById<View>(R.id.item_recommend).performClick()
        driver.settle()
        val share = driver.fragments().filterIsInstance<ShareLayoutFrag>().single().requireView()
        assertEquals("分享给需要的朋友吧", share.findViewById<TextView>(R.id.tv_title).text.toString())
        // The adapter must hold exactly four channel rows.
        assertEquals(4, share.findViewById<RecyclerView>(R.id.rv_share).adapter!!.itemCount)
    }

    @Test
    fun aPaidOrderIsListedInThePurchaseHistory() {
        val user = logIn(server, "13800000077")
        // Creates an Alipay order (payType 3) for m1 directly on the server, without the UI.
        server.call("order/create?payType=3&rechargeId=m1", token = user.token)
        val orders = JSONObject(server.state()).getJSONObject("users").getJSONObject(user.uuid).getJSONObject("mineVip").getJSONArray("orders")
        // The debug endpoint marks that order as paid by its orderNo; it is the first order in the
        // user's list.
        server.call("debug/order/pay", """{"orderNo": "${orders.getJSONObject(0).getString("orderNo")}"}""")
        beginBehindSafetyCheck()
        val driver = StartDriver()
        // Navigated without a caller context; driver.settle then returns the activity the route
        // lands on.
        ARouter.getInstance().build("/vip/record").navigation()
        val records = driver.settle().findViewById<RecyclerView>(R.id.rv_record).adapter as VipRecordFrag.RecordAdapter
        // The record list loads from the server, so its data starts empty.
        idleUntil { records.data.isNotEmpty() }
        // The paid m1 order shows its sku's 30 days.
        assertEquals(listOf(30), records.data.map { it.days })
    }

    @Test
    fun aMembersRenewalAsksForTheAgreementAndEndsUnpaid() {
        logIn(server, "13800000080")
        val succeeded = mutableListOf<Any?>()
        RechargeEvent.rechargeSuc.observeForever { succeeded += it }
        val router = ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter
        router.resetData()
        // Reloads u80's data, so userVipTime reflects the seeded membership before the paywall
        // opens; the wait confirms it.
        router.refreshConf()
        idleUntil { userVipTime.value.isVip() }
        beginBehindSafetyCheck()
        val driver = StartDriver()
        // For a member, style 2 opens VipAutoRenewFrag, which the next lines expect as the only
        // one.
        ARouter.getInstance().build("/vip/recharge").withInt("extras_style", 2).navigation()
        driver.settle()
        val renew = driver.fragments().filterIsInstance<VipAutoRenewFrag>().single()
        // The sku list fills from the server; the submit click waits until at least one row is
        // there.
        idleUntil { renew.requireView().findViewById<RecyclerView>(R.id.rv_sku).adapter!!.itemCount > 0 }
        renew.requireView().findViewById<View>(R.id.btn_submit).performClick()
        driver.settle()
        // The agreement dialog must be accepted through btn_pay before the pay channel dialog
        // appears.
        driver.fragments().filterIsInstance<ProtocolConfirmDialog>().single().requireView().findViewById<View>(R.id.btn_pay).performClick()
        driver.settle()
        val pay = driver.fragments().filterIsInstance<VipPayChannelDialog>().single().requireView()
        // The pay channel dialog's flow is the same as in VipPayChannelTest.
        pay.findViewById<View>(R.id.tv_option_alipay).performClick()
        pay.findViewById<View>(R.id.btn_pay_confirm).performClick()
        // optJSONObject and optJSONArray give null until the first order is stored, so the wait
        // below is null-safe.
        fun orders() = JSONObject(server.state()).getJSONObject("users").getJSONObject("u80").optJSONObject("mineVip")?.optJSONArray("orders")
        idleUntil { orders()?.length() == 1 }
        // Status 0 is created but unpaid, and no success event fired.
        assertEquals(0, orders()!!.getJSONObject(0).getInt("status"))
        assertEquals(emptyList<Any?>(), succeeded)
    }

    /** The paywall's guide starts the user's discount window: the countdown (/vip/discountFrag) the home pages embed shows the hours left. */
    @Test
    fun aStartedDiscountCountsDownOnTheHomePage() {
        logIn(server, "13800000081")
        // Calls getPaywall with discount = 1 on a fresh RechargeVM before any page exists; the
        // countdown below relies on this having started the user's window.
        RechargeVM(SavedStateHandle()).getPaywall(false, discount = 1)
        beginBehindSafetyCheck()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val home = controller.get()
        // The countdown fragment is added by its route, as the home pages embed it.
        val countdown = home.addRoutedFragment("/vip/discountFrag")
        fun hours() = countdown.requireView().findViewById<TextView>(R.id.tv_hour).text.toString()
        // Waits for the countdown to load and show 23 whole hours.
        idleUntil { hours() == "23" }
        assertEquals("23", hours())
        // The fragment's parent container must be visible, not just the fragment's own view.
        assertEquals(View.VISIBLE, (countdown.requireView().parent as View).visibility)
        // The page goes, and its countdown with it.
        controller.pause().stop().destroy()
    }

    /** A member out of chat time uses the month's emergency time pack, the first row of the recharge list, from the list's confirm button. */
    @Test
    fun theEmergencyTimePackAddsChatTime() {
        logIn(server, "13800000082")
        val router = ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter
        router.resetData()
        router.refreshConf()
        // Waits for u82's extra-time pack to load; it has amount 1, as seeded.
        idleUntil { loginUserConf.value?.extraTime != null }
        assertEquals(1, loginUserConf.value?.extraTime?.amount)
        beginBehindSafetyCheck()
        val driver = StartDriver()
        // As a chat start opens it for a member with no time left (SpeechExt).
        ARouter.getInstance().build("/vip/recharge").withInt("extras_data", 1).withInt("extras_style", 0).navigation()
        // settle returns the recharge activity, which hosts RechargeDialog.
        val screen = driver.settle()
        val list = driver.fragments().filterIsInstance<RechargeDialog>().single().requireView()
        // The list picks its first row, the pack, once the server's list is in.
        val vm = (screen as FragmentActivity).getViewModel(RechargeVM::class.java)
        // Settles the driver on every poll so the server's list can arrive and the first row be
        // selected.
        idleUntil { driver.settle(100); vm.selectedPrice.value != null }
        // The selected first row is the EXTRA_TIME pack, not the member sku.
        assertEquals("EXTRA_TIME", vm.selectedPrice.value?.type)
        list.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirming the pack finishes the screen; no payment dialog is involved.
        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        val conf = JSONObject(server.state()).getJSONObject("users").getJSONObject("u82").getJSONObject("userConfig")
        // The pack's healTime of 600 ends up as healConfig.time in the user's server config.
        assertEquals(600, conf.getJSONObject("healConfig").getInt("time"))
    }

    /**
     * A non-member whose discount has three days but half an hour left opens the paywall and reads the guide's start
     * page on to its end page: a month at 19.9 is priced 19.9, and the month discounted from 36 to 18 counts 71 hours.
     */
    @Test
    fun theGuidesEndPageShowsThePriceInCentsAndTheDiscountsHoursLeft() = StandInServer(
        """{"vipSkus": [{"rechargeId": "m9", "type": "MEMBER", "itemName": "月卡", "price": 1990, "days": 30},
           {"rechargeId": "m10", "type": "MEMBER", "itemName": "月卡", "price": 1800, "totalPrice": 3600, "days": 30}],
           "users": {"u90": {"uuid": "u90", "areaCode": "86", "mobile": "13800000090", "registeredTime": 0, "bizVersion": 0,
            "mineVip": {"discountEnd": ${System.currentTimeMillis() + 3 * 86_400_000L - 1_800_000}}}}}"""
    ).use { shop ->
        logIn(shop, "13800000090")
        beginBehindSafetyCheck()
        val driver = StartDriver()
        ARouter.getInstance().build("/vip/recharge").withInt("extras_style", 2).navigation()
        driver.settle()
        // btnNext on the start page moves the guide on to its end page.
        driver.fragments().filterIsInstance<VipGuideStartFrag>().single().requireView().findViewById<View>(R.id.btnNext).performClick()
        driver.settle()
        val rows = driver.fragments().filterIsInstance<VipGuideEndFrag>().single().requireView().findViewById<RecyclerView>(R.id.rv_sku)
        // Two rows, one for each seeded sku; settling on every poll lets the list load and lay
        // out.
        idleUntil { driver.settle(100); rows.childCount == 2 }
        // m9's price of 1990 cents shows as 19.9, that is 1990 / 100 with no trailing zero.
        assertEquals("19.9", rows.getChildAt(0).findViewById<TextView>(R.id.tv_price).text.toString())
        val left = rows.getChildAt(1).findViewById<TextView>(R.id.iv_limit_fore).text.toString()
        // The discount ends in 3 days less 30 minutes, which is 71.5 hours, so the label starts
        // with 71 whole hours; the minutes after the colon are not checked.
        assertTrue(left, left.startsWith("限时 71:"))
    }
}
