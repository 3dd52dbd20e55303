/*
 * Tests the logger's start-up switch. initLogger with true turns file logging on, and
 * getFileLogger then writes lines into one app_debug_*.log file under filesDir. initLogger with
 * false leaves both the flag and the logger unset.
 */
package com.quanetia.util.logger

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileLoggingTest {

    @Test
    fun debugInitWritesMessagesToTheDailyLogFile() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The shared FileLogger.instance and the flag outlive a single test, so both are reset
        // first; otherwise an earlier init would break the null check.
        FileLogger.instance = null
        isFileLoggingEnabled = false
        assertNull(getFileLogger())

        initLogger(app, true)
        assertTrue(isFileLoggingEnabled())
        getFileLogger()?.writeLog("route opened: /login/login")

        val logs = app.filesDir.listFiles { f -> f.name.startsWith("app_debug_") && f.name.endsWith(".log") }!!
        // single() also fails when more than one matching log file exists. The written line must
        // appear after a prefix ending in ": " and be followed by a newline.
        assertTrue(logs.single().readText().contains(": route opened: /login/login\n"))
    }

    @Test
    fun releaseInitLeavesFileLoggingOff() {
        // The flag is reset so the assertions test what initLogger(false) leaves, not what an
        // earlier test left.
        isFileLoggingEnabled = false
        initLogger(ApplicationProvider.getApplicationContext(), false)
        assertFalse(isFileLoggingEnabled())
        assertNull(fileLogger)
    }
}
