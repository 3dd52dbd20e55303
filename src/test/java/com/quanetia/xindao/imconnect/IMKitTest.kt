/*
 * Runs IMKit against StandInServer under App. The IM SDK's server URL is written into its settings
 * preferences before IMKit.init. A ticket is fetched with token t1 and used to log in IM user 101.
 * A custom message sent through debug/im/send must then reach a listener added with
 * addIMEventListener. A second test logs in with a null callback and reads the SDK's own login
 * status instead.
 */
package com.quanetia.xindao.imconnect

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.xindao.imconnect.base.IMEventListener
import com.quanetia.xindao.imconnect.base.IMKitCallBack
import com.quanetia.xindao.imconnect.config.IMKitConfigs
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.quanetia.moodtalker.App
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.start.StandInServer

/**
 * IM fan-out: the app logs in to IM with the ticket the server hands out, and a custom message that
 * the server sends the user reaches the listeners that screens register with IMKit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class IMKitTest {
    /**
     * The seeded state maps token t1 to user u1, whose id "101" is the value later passed to
     * IMKit.login.
     */
    private val server = StandInServer("""{"users":{"u1":{"uuid":"u1","id":"101"}},"tokens":{"t1":{"uuid":"u1","expireTime":9999999999999}}}""")

    @After
    fun stopServer() = server.close()

    /**
     * Sends each request with token t1 and parses the reply as a JSON object, from which callers
     * read the data field.
     */
    private fun call(path: String, body: String? = null) = JSONObject(server.call(path, body, "t1"))

    @Test
    fun serverMessageReachesTheListeners() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // commit() writes synchronously, so the server URL is stored before IMKit.init runs.
        app.getSharedPreferences(V2TIMManager.SETTING, 0).edit().putString(V2TIMManager.SETTING_SERVER_URL, server.baseUrl).commit()
        IMKit.init(app, 0, IMKitConfigs.getConfigs())
        var loggedIn: Boolean? = null
        val ticket = call("group/ticket/get").getJSONObject("data").getString("ticket")
        IMKit.login("101", ticket, object : IMKitCallBack {
            override fun onSuccess(data: Any?) { loggedIn = true }
            override fun onError(module: String?, errCode: Int, errMsg: String?) { loggedIn = false }
        })
        // login reports through the callback asynchronously. loggedIn stays null until either
        // branch runs, so a timeout, a success and an error can be told apart.
        idleUntil { loggedIn != null }
        assertEquals(true, loggedIn)

        val got = mutableListOf<String>()
        IMKit.addIMEventListener(object : IMEventListener() {
            override fun onNewMessage(msg: V2TIMMessage?): Boolean? {
                // Only custom elements are recorded, with their data bytes decoded as text; the
                // listener returns true for every message it sees.
                if (msg?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) got += msg.customElem.data.decodeToString()
                return true
            }
        })
        // The body's data field is itself an escaped JSON string, and the listener must receive it
        // unchanged as {"type":65}.
        call("debug/im/send", """{"uuid":"u1","data":"{\"type\":65}"}""")
        idleUntil { got.isNotEmpty() }
        assertEquals(listOf("{\"type\":65}"), got)
        assertTrue(IMKitImpl.msgQueue.isEmpty())
    }

    @Test
    fun loginWithoutACallbackStillLogsIn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences(V2TIMManager.SETTING, 0).edit().putString(V2TIMManager.SETTING_SERVER_URL, server.baseUrl).commit()
        IMKit.init(app, 0, IMKitConfigs.getConfigs())
        // A null callback must not stop the login, so success is read from V2TIMManager's
        // loginStatus.
        IMKit.login("101", call("group/ticket/get").getJSONObject("data").getString("ticket"), null)
        idleUntil { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().loginStatus)
    }
}
