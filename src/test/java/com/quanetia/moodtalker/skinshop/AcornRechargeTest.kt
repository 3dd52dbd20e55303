package com.quanetia.moodtalker.skinshop

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.vip.recharge.VipPayChannelDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The skin shop's acorn recharge: the packs and balance come from the server; buying one leaves an unpaid order and no acorns. */
@RunWith(RobolectricTestRunner::class)
class AcornRechargeTest {
    private val server = StandInServer("""{"acornPacks": [{"rechargeId": 7, "name": "60橡果", "price": 600, "acorns": 60, "type": "SKINSHOP"}]}""")

    @After
    fun stop() = server.close()

    @Test
    fun aPackBoughtWithoutPaymentAddsNoAcorns() {
        logIn(server, "13800000001")
        val vm = RechargeVM()
        vm.loadRechargeData()
        idleUntil { vm.rechargeData.value != null }
        assertEquals(listOf(7), vm.rechargeData.value!!.rechargeList!!.map { it.rechargeId })
        assertEquals(0f, vm.rechargeData.value!!.acorns)

        beginBehindSafetyCheck()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = VipPayChannelDialog().apply {
            arguments = Bundle().apply { putString("extras_arg", """{"rechargeId":"7","type":"SKINSHOP"}""") }
        }
        dialog.show(activity.supportFragmentManager, "pay")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<View>(com.quanetia.moodtalker.R.id.btn_pay_confirm).performClick()
        idleUntil { server.state().contains("orderNo") }

        val again = RechargeVM()
        again.loadRechargeData()
        idleUntil { again.rechargeData.value != null }
        assertEquals(0f, again.rechargeData.value!!.acorns)

        // The order record (/skin/record) lists the order, unpaid.
        val driver = StartDriver()
        ARouter.getInstance().build("/skin/record").navigation()
        val record = driver.settle() as SkinRecordAct
        idleUntil { record.data.isNotEmpty() }
        assertEquals(listOf("60橡果" to 0), record.data.map { it.orderName to it.status })
    }
}
