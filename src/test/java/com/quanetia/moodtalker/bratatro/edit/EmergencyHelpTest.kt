package com.quanetia.moodtalker.bratatro.edit

import android.view.View
import android.widget.TextView
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.HomeMainAct
import com.quanetia.moodtalker.bratatro.edit.analyse.EmergencyHelpFrag
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.imLogIn
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.bratatro.startSessionFromHome
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.entity.speech.EmergencyContactBody
import com.quanetia.xindao.imconnect.IMKit
import com.quanetia.xindao.route.service.HttpServiceManager
import com.quanetia.xindao.route.util.appKodein
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The crisis-help card of a chat-heal session: pushed by the server as an interaction message (IM custom type 77), it
 * comes up in the conversation, shows the user's emergency contact and notifies it once.
 */
@RunWith(RobolectricTestRunner::class)
class EmergencyHelpTest {
    /**
     * Seeds user u1, whose mobile matches the number logIn uses below, plus one talker egg.
     */
    private val server = StandInServer(
        """{"users": {"u1": {"uuid": "u1", "areaCode": "86", "mobile": "13800000052", "registeredTime": 0, "bizVersion": 0,
            "userConfig": {"healConfig": {"time": 600}}}}, "eggs": [{"eggId": "1", "eggUid": "egg1", "name": "Talker"}]}"""
    )

    /**
     * Stays null until the session opens, so stop skips page teardown when an earlier step failed.
     */
    private var pages: Pair<ActivityController<HomeMainAct>, ActivityController<SpeechStartAct>>? = null

    @After
    fun stop() {
        // The session page is paused, stopped and destroyed before home is destroyed.
        pages?.run { second.pause().stop().destroy(); first.destroy() }
        IMKit.logout(null)
        server.close()
    }

    @Test
    fun theCrisisCardNotifiesTheEmergencyContact() {
        val user = logIn(server, "13800000052")
        // The contact is saved before the card arrives; its number is the one later shown masked.
        runBlocking { appKodein.direct.instance<HttpServiceManager>().speechService.saveEmergencyContact(EmergencyContactBody("13900000000")) }
        // IMKit is JVM-wide: listeners of an earlier test's screens would take this session's messages.
        IMKit.removeIMEventListener(null)
        imLogIn(server, user)
        pages = startSessionFromHome()
        val act = pages!!.second.get()
        // The pushed message must name this session's healId to reach it.
        val healId = (act.supportFragmentManager.findFragmentById(R.id.frag_content) as SpeechMainFrag).viewModel.healId.value!!

        // The server pushes the crisis help of the session's question.
        val content = """[{"notifyType": "PHONE", "mobile": "12356"}, {"notifyType": "SMS", "mobile": "13900000000", "notified": 0}]"""
        // content is a JSON array held as a string, not an object; its SMS entry's mobile is the
        // saved contact.
        val msg = JSONObject().put("xindaoCustom", JSONObject().put("type", 77).put("talkHealInteractionMsg",
            JSONObject().put("healId", healId).put("questionId", "q1").put("analyzeType", "crisis_help").put("content", content)))
        server.call("debug/im/send", JSONObject().put("uuid", user.id).put("data", msg.toString()).toString())
        // Stays null until the EmergencyHelpFrag is added with a shown view, so text returns null
        // meanwhile and idleUntil keeps looping.
        fun frag() = (act.supportFragmentManager.findFragmentById(R.id.frag_content) as SpeechMainFrag).childFragmentManager
            .fragments.filterIsInstance<EmergencyHelpFrag>().firstOrNull()?.takeIf { it.view?.isShown == true }
        fun text(id: Int) = frag()?.requireView()?.findViewById<TextView>(id)?.text?.toString()
        idleUntil { !text(R.id.tvContactNumber).isNullOrEmpty() }
        // 13900000000 keeps its first three and last four digits: 139****0000.
        assertEquals("139****0000", text(R.id.tvContactNumber))

        frag()!!.requireView().findViewById<View>(R.id.btnNotify).performClick()
        idleUntil { text(R.id.btnNotify) == "已通知" }
        assertEquals("已通知", text(R.id.btnNotify))
        // This only checks that the key appears somewhere in the server's state text.
        assertTrue(server.state().contains("crisisNotified"))
    }
}
