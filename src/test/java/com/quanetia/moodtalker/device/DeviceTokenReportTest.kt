package com.quanetia.moodtalker.device

import androidx.test.core.app.ApplicationProvider
import com.quanetia.cookielib.livedata.StoreImpl
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.xindao.push.PushRepo
import com.quanetia.xindao.push.xiaomi.XMPushMessageReceiver
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/**
 * The device init (/feature_device/init, started with the app) reports the push token for the signed-in user. On a
 * plain Android phone that is the Umeng token, which the Umeng stand-in never gives; on a Xiaomi phone it is the
 * vendor token that MiPush's register result brings.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceTokenReportTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun theVendorTokenIsReportedForTheSignedInUser() {
        ShadowBuild.setManufacturer("Xiaomi")
        logIn(server, "13800000071")
        // The token store outlives the test's app: when an earlier test ended with its dispatch posted, Robolectric
        // dropped the message and the store, marked as posted, would never dispatch again (an app's process drops none).
        StoreImpl::class.java.getDeclaredField("dirty").apply { isAccessible = true }.set(PushRepo.extraPushDeviceToken, false)
        XMPushMessageReceiver().onReceiveRegisterResult(ApplicationProvider.getApplicationContext(),
            MiPushCommandMessage("register", listOf("mi-reg-71"), 0))
        fun devices(): JSONArray? {
            val users = JSONObject(server.state()).getJSONObject("users")
            return users.getJSONObject(users.keys().next()).optJSONObject("mineVip")?.optJSONArray("devices")
        }
        idleUntil { devices()?.length() == 1 }
        val device = devices()!!.getJSONObject(0)
        assertEquals("mi-reg-71", device.getString("extraDeviceToken"))
        assertEquals("xiaomi", device.getString("deviceModel"))
    }
}
