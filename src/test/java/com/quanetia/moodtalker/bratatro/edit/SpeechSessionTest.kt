package com.quanetia.moodtalker.bratatro.edit

import androidx.lifecycle.ViewModelProvider
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.imLogIn
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.egg.EggModelBean
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The chat-heal conversation (/bratatro/edit) against the server stand-in: a session is created for
 * the picked talker, the text the user sends is answered as an IM message of type 33, and the
 * reply reaches the conversation's text replies through the page's own IM listener.
 */
@RunWith(RobolectricTestRunner::class)
class SpeechSessionTest {
    private val server = StandInServer("""{"vipSkus":[{"rechargeId":"s1","type":"SINGLE","days":0,"price":600,"healTime":600}]}""")

    @After
    fun stop() = server.close()

    @Test
    fun sentTextIsAnsweredAsTalkMessage() {
        val user = logIn(server, "13800000074")
        // Chat-heal time is bought as the app buys it; the test's own call pays the order.
        val order = JSONObject(server.call("order/create?payType=3&rechargeId=s1", token = user.token))
            .getJSONObject("data").getJSONObject("aliPay")
        server.call("debug/order/pay?orderNo=" + order.getString("queryResult").substringAfter("out_trade_no=").substringBefore('&'), "{}", user.token)

        imLogIn(server, user)

        beginBehindSafetyCheck()
        val act = Robolectric.buildActivity(SpeechStartAct::class.java).setup().get()
        val vm = ViewModelProvider(act)[SpeechVM::class.java]
        // The talker picked in the silent (text) mode.
        vm.selectAndStart(EggModelBean("1", "egg1", "Talker", null, null, null, null, null, null), true)
        idleUntil { !vm.healId.value.isNullOrEmpty() && act.supportFragmentManager.fragments.any { it is SpeechMainFrag } }
        assertTrue(!vm.healId.value.isNullOrEmpty())
        assertTrue(act.supportFragmentManager.fragments.any { it is SpeechMainFrag })

        vm.userInputText.postValue("今天很累。工作总是做不完")
        vm.submitTextInput()
        idleUntil { vm.textReplyList.value.orEmpty().any { it.data.orEmpty().contains("工作总是做不完") } }
        assertTrue(vm.textReplyList.value.orEmpty().any { it.data.orEmpty().contains("工作总是做不完") })
    }
}
