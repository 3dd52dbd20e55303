/*
 * Seeds the StandInServer with a user whose userConfig has isFetchLog 1, logs in, and writes one
 * app log file and one IM SDK log. It reloads the user config through the router until
 * loginUserConf shows the flag. It then calls the /UploadLog/init provider's refreshOnHomeActStart
 * with a fresh activity and polls the server state for a logUploads entry. That entry must name
 * the user and list both files, the IM log first.
 */
package com.quanetia.xindao.uploadlog

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.route.InitProvider
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.util.loginUserConf
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Log upload (/UploadLog/init): when the user's config asks for the logs, home's start sends the app's log files zipped. */
@RunWith(RobolectricTestRunner::class)
class UploadLogTest {
    /**
     * A fixed uuid u1 lets the upload's uuid be checked against it.
     */
    private val server = StandInServer(
        """{"users": {"u1": {"uuid": "u1", "areaCode": "86", "mobile": "13800000079", "registeredTime": 0, "bizVersion": 0,
            "userConfig": {"isFetchLog": 1}}}}"""
    )

    @After
    fun stop() = server.close()

    @Test
    fun homesStartSendsTheLogsTheServerAsksFor() {
        logIn(server, "13800000079")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Written to filesDir under an app_debug_ name; the entries check expects it to be
        // included in the upload.
        File(app.filesDir, "app_debug_2026-12-16.log").writeText("a line of the day's log\n")
        // The IM SDK's own log folder, where it writes as it runs.
        File(app.getExternalFilesDir(null), "log/tencent/imsdk").apply { mkdirs() }.resolve("imsdk_20261216.xlog").writeText("im")
        val router = ARouter.getInstance().build("/bratatro/router").navigation() as IBrataTroRouter
        router.resetData()
        // Reloads the user config from the server, so loginUserConf can pick up isFetchLog.
        router.refreshConf()
        // Waits for the flag so that the home start below runs with it already loaded.
        idleUntil { loginUserConf.value?.isFetchLog == 1 }

        beginBehindSafetyCheck()
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        (ARouter.getInstance().build("/UploadLog/init").navigation() as InitProvider).refreshOnHomeActStart(home)
        // optJSONArray gives null until the server has recorded an upload, and the wait keys on
        // that.
        fun uploads() = JSONObject(server.state()).optJSONArray("logUploads")
        idleUntil { uploads() != null }
        // Only the first upload is examined.
        val upload = uploads()!!.getJSONObject(0)
        assertEquals("u1", upload.getString("uuid"))
        // Entries are bare file names, without folders, in the order the server stored them: the
        // IM SDK log before the app log.
        assertEquals(listOf("imsdk_20261216.xlog", "app_debug_2026-12-16.log"), upload.getJSONArray("entries").let { e -> List(e.length()) { e.getString(it) } })
    }
}
