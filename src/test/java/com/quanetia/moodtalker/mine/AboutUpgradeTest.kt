package com.quanetia.moodtalker.mine

import android.view.View
import android.widget.TextView
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.update.UpgradeDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** About (/mine/about): a newer version on the server offers the update, and tapping it shows the upgrade dialog. */
@RunWith(RobolectricTestRunner::class)
class AboutUpgradeTest {
    private val server = StandInServer(
        """{"config": {"latestApp": {"id": "2", "appName": "mood_talker_android", "appVersion": "2.1.0", "versionCode": 95,
            "upgradeFlag": 0, "description": "修复了一些问题", "fullPath": ""}}}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun aNewerVersionOnTheServerOpensTheUpgradeDialog() {
        logIn(server, "13800000062")
        // The system creates the app's manifest providers as it starts the app; androidx.startup's starts WorkManager.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.quanetia.moodtalker.androidx-startup")
        beginBehindSafetyCheck()
        val driver = StartDriver()
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/about")
            .navigation(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        driver.settle()
        val about = driver.fragments().filterIsInstance<AboutUsFrag>().single().requireView()
        val update = about.findViewById<View>(R.id.tv_update)
        idleUntil { update.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, update.visibility)

        update.performClick()
        driver.settle()
        val dialog = driver.fragments().filterIsInstance<UpgradeDialog>().single().requireView()
        assertEquals("发现新版本 2.1.0", dialog.findViewById<TextView>(R.id.tv_upgrade_title).text.toString())
        assertEquals("修复了一些问题", dialog.findViewById<TextView>(R.id.tv_upgrade_content).text.toString())
    }
}
