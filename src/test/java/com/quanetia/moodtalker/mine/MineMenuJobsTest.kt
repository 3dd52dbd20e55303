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
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.moodtalker.start.createManifestProviders
import com.quanetia.xindao.update.UpgradeDialog
import com.quanetia.xindao.update.install.InstallAct
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    private fun StartDriver.tapMenu(id: Int) {
        fragments().filterIsInstance<MineMenuFrag>().single().requireView().findViewById<View>(id).performClick()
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
        val update = driver.fragments().filterIsInstance<AboutUsFrag>().single().requireView().findViewById<View>(R.id.tv_update)
        idleUntil { update.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, update.visibility)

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

    /** Feedback (/feedback/main) hands the user's mobile to the outside feedback SDK as the contact (a stand-in here, which opens no page). */
    @Test
    fun feedbackOpensWithTheUsersContact() {
        val driver = openUserCenter(server, "13800000066")
        driver.tapMenu(R.id.item_feedback)
        val contact = FeedbackAPI::class.java.getDeclaredField("contactInfo").apply { isAccessible = true }.get(null)
        assertEquals("13800000066", contact)
        assertTrue(driver.top is UserCenterAct)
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
