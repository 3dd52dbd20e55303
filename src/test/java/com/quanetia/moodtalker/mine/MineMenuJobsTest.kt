package com.quanetia.moodtalker.mine

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.sdk.android.feedback.impl.FeedbackActivity
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.moodtalker.start.createManifestProviders
import com.quanetia.storage.saveAppValue
import com.quanetia.xindao.feedback.FeedbackInit
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.update.UpgradeDialog
import com.quanetia.xindao.update.install.InstallAct
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.URL

/** Entries of the user center's menu: about with the app update, and feedback. */
@RunWith(RobolectricTestRunner::class)
class MineMenuJobsTest {
    private val server = StandInServer(
        """{"users": {"u66": {"uuid": "u66", "areaCode": "86", "mobile": "13800000066", "registeredTime": 0, "bizVersion": 0,
            "nickName": "小林"}}}"""
    )

    @After
    fun stop() = server.close()

    /** Taps a menu row as a person does: one that shows a word and has a size. */
    private fun StartDriver.tapMenu(id: Int) {
        val row = fragments().filterIsInstance<MineMenuFrag>().single().requireView().findViewById<TextView>(id)
        assertTrue(row.text.isNotEmpty() && row.width > 0 && row.height > 0)
        row.performClick()
        settle()
    }

    /**
     * A newer release on the server is offered on the about page; the upgrade dialog downloads it and
     * (the app in front, without the right to install packages) starts the install screen with the file.
     */
    @Test
    fun aNewerReleaseIsOfferedDownloadedAndInstalled() {
        val apk = server.baseUrl.replace("/api/", "/static/solid/336699.png")
        server.call("debug/app/publish", """{"appName": "mood_talker_android", "appVersion": "2.1.0", "versionCode": 95,
            "upgradeFlag": 0, "description": "修复了一些问题", "fullPath": "$apk"}""")
        createManifestProviders()
        val driver = openUserCenter(server, "13800000062")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A user who has allowed notifications: the dialog asks for none.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        driver.tapMenu(R.id.item_about)
        val about = driver.fragments().filterIsInstance<AboutUsFrag>().single().requireView()
        val update = about.findViewById<TextView>(R.id.tv_update)
        idleUntil { update.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, update.visibility)
        // The button shows its word across the page, and no download progress shows before a download.
        assertEquals("立即更新", update.text.toString())
        assertTrue(update.width > about.width / 2)
        assertFalse(about.findViewById<View>(R.id.tv_update_progress).isShown)

        update.performClick()
        driver.settle()
        val dialog = driver.fragments().filterIsInstance<UpgradeDialog>().single().requireView()
        assertEquals("发现新版本 2.1.0", dialog.findViewById<TextView>(R.id.tv_upgrade_title).text.toString())
        dialog.findViewById<View>(R.id.btn_right).performClick()
        // The download waits for a network; Robolectric's connectivity reports none to WorkManager's listeners until told.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        idleUntil { connectivity.networkCallbacks.isNotEmpty() }
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        val wifi = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        connectivity.setNetworkCapabilities(network, wifi)
        connectivity.networkCallbacks.toList().forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, wifi) }
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals(InstallAct::class.java.name, install.component?.className)
        assertEquals("content://com.quanetia.moodtalker.apkupgrade.fileProvider/downloads/mt2update.apk",
            install.getParcelableExtra("apk_uri", Uri::class.java).toString())
        val saved = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "mt2update.apk")
        assertArrayEquals(URL(apk).readBytes(), saved.readBytes())
    }

    /**
     * Feedback (/feedback/main) opens the feedback SDK's page (a stand-in here) with the user's mobile as the contact; what
     * the user types there is sent with that contact and the user's nickname, and the server keeps it.
     */
    @Test
    fun feedbackIsSentWithTheUsersContactAndNickname() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // An app whose privacy terms were agreed sets the feedback SDK up as it starts (FeedbackInit).
        saveAppValue("privacy@hasAgree", true)
        FeedbackInit().initWithAppOnIO(app, appKodein, false)
        app.getSharedPreferences(FeedbackActivity.SETTING, 0).edit().putString(FeedbackActivity.SETTING_SERVER_URL, server.baseUrl).commit()
        val driver = openUserCenter(server, "13800000066")
        driver.tapMenu(R.id.item_feedback)
        val page = driver.top
        assertTrue(page is FeedbackActivity)
        assertEquals("13800000066", page.findViewById<TextView>(android.R.id.text1).text.toString())
        page.findViewById<TextView>(android.R.id.edit).text = "希望晚上能多一些音乐"
        page.findViewById<View>(android.R.id.button1).performClick()
        idleUntil { page.isFinishing }
        assertTrue(page.isFinishing)
        val kept = JSONObject(server.state()).getJSONArray("feedbacks").getJSONObject(0)
        assertEquals("希望晚上能多一些音乐", kept.getString("content"))
        assertEquals("13800000066", kept.getString("contact"))
        assertEquals("小林", kept.getString("nick"))
    }
}

/** The user center (its page in the mine part), logged in as [mobile], behind the safety check. */
fun openUserCenter(server: StandInServer, mobile: String): StartDriver {
    logIn(server, mobile)
    beginBehindSafetyCheck()
    val driver = StartDriver()
    driver.launch(Intent(ApplicationProvider.getApplicationContext(), UserCenterAct::class.java))
    driver.settle()
    return driver
}
