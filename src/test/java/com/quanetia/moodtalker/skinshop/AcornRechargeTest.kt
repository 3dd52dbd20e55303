package com.quanetia.moodtalker.skinshop

import android.view.View
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.vip.VipRechargeAct
import com.quanetia.xindao.vip.recharge.VipPayChannelDialog
import com.quanetia.moodtalker.bratatro.freshComposeDispatchers
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The skin shop's acorn recharge `/skin/recharge`, opened as the shop opens it: the packs and balance come from the
 * server; a pack paid with Alipay (the billing stand-in answers unpaid) fails, adds no acorns and leaves an unpaid
 * order in the order record.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class AcornRechargeTest {
    private val server = StandInServer("""{"acornPacks": [{"rechargeId": 7, "name": "60橡果", "price": 600, "acorns": 60, "type": "SKINSHOP"}]}""")

    @Before
    fun start() = freshComposeDispatchers()

    @After
    fun stop() = server.close()

    @Test
    fun aPackPaidWithoutBillingAddsNoAcorns() {
        logIn(server, "13800000001")
        beginBehindSafetyCheck()
        val driver = StartDriver()
        // As SkinMainAct.recharge() opens it.
        ARouter.getInstance().build("/vip/recharge").withInt("extras_style", 4).navigation()
        val screen = driver.settle() as VipRechargeAct
        val view = composeView(screen.window.decorView)!!
        val root = { (view as RootForTest).semanticsOwner.unmergedRootSemanticsNode }
        fun balance() = root().all().map { it.text() }.filter { it.isNotEmpty() }.let { it[it.indexOf("可用余额") + 1] }
        idleUntil { driver.settle(100); driver.drawFrame(); root().all().any { it.text() == "6" } }
        assertEquals("0", balance())

        tap(view, root().all().first { it.text() == "6" })
        idleUntil { driver.settle(100); driver.fragments().any { it is VipPayChannelDialog } }
        val dialog = driver.fragments().filterIsInstance<VipPayChannelDialog>().single().requireView()
        dialog.findViewById<View>(R.id.tv_option_alipay).performClick()
        dialog.findViewById<View>(R.id.btn_pay_confirm).performClick()
        // The app's toasts (Toaster) show their text in a view of their own.
        fun toast() = ShadowToast.getLatestToast()?.view?.let { it as? TextView ?: it.findViewById<TextView>(android.R.id.message) }?.text?.toString()
        idleUntil { toast() == "充值失败，请稍后再试" }
        assertEquals("充值失败，请稍后再试", toast())
        assertEquals("0", balance())

        // The order record (/skin/record), from the screen's link, lists the order, unpaid.
        tap(view, root().all().first { it.text() == "充值订单" })
        val record = driver.settle() as SkinRecordAct
        idleUntil { record.data.isNotEmpty() }
        assertEquals(listOf("60橡果" to 0), record.data.map { it.orderName to it.status })
    }
}
