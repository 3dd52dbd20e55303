package com.quanetia.moodtalker.bratatro.edit

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.edit.analyse.EmergencyHelpFrag
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.util.json.getCompatJson
import com.quanetia.xindao.entity.speech.EmergencyContactBody
import com.quanetia.xindao.entity.speech.HealingInteractionMsg
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The crisis-help card of a chat-heal session: it shows the user's emergency contact and notifies it once. */
@RunWith(RobolectricTestRunner::class)
class EmergencyHelpTest {
    private val server = StandInServer(
        """{"users": {"u1": {"uuid": "u1", "areaCode": "86", "mobile": "13800000052", "registeredTime": 0, "bizVersion": 0,
            "userConfig": {"healConfig": {"time": 600}}}}}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun theCrisisCardNotifiesTheEmergencyContact() {
        logIn(server, "13800000052")
        val speech = appKodein.direct.instance<HttpServiceManager>().speechService
        val healId = runBlocking {
            speech.saveEmergencyContact(EmergencyContactBody("13900000000"))
            speech.createSpeech("egg1", "test").data!!.healId
        }
        beginBehindSafetyCheck()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vm = ViewModelProvider(host)[SpeechVM::class.java]
        vm.healId.postValue(healId)
        val frag = EmergencyHelpFrag()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, frag).commitNow()
        vm.speechAnalysis.postValue(getCompatJson().fromJson("""{"healId": "$healId", "analyzeType": "crisis_help", "content": "[{\"notifyType\": \"PHONE\", \"mobile\": \"12356\"},
            {\"notifyType\": \"SMS\", \"mobile\": \"13900000000\", \"notified\": 0}]"}""",
            HealingInteractionMsg::class.java))
        fun text(id: Int) = frag.requireView().findViewById<TextView>(id).text.toString()
        idleUntil { text(R.id.tvContactNumber).isNotEmpty() }
        assertEquals("139****0000", text(R.id.tvContactNumber))

        frag.requireView().findViewById<View>(R.id.btnNotify).performClick()
        idleUntil { text(R.id.btnNotify) == "已通知" }
        assertEquals("已通知", text(R.id.btnNotify))
        assertTrue(server.state().contains("crisisNotified"))
    }
}
