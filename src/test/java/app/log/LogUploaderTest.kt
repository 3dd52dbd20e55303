package app.log

import app.response.ApiResponse
import app.response.RequestParams
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import report.LogCollector
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LogUploaderTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private class Collector(private val accept: Boolean) : LogCollector {
        val sent = mutableListOf<String>()
        // Records each message; the returned flag is what the uploader reads as the upload's
        // outcome.
        override fun logCollect(logMsg: String): Boolean {
            sent += logMsg
            return accept
        }

        override fun report(request: RequestParams?): ApiResponse? = null
    }

    private fun logDir(): File {
        val dir = tmp.newFolder("logs")
        File(dir, "20200101.log").writeText("oldest")
        File(dir, "20200102.log").writeText("newest\nold")
        // Named with today's date in the same pattern, so it is the log still being written, which
        // must survive the run.
        File(dir, SimpleDateFormat("yyyyMMdd").format(Date()) + ".log").writeText("today")
        return dir
    }

    @Test
    fun sendsTheNewestOldLogAndDeletesTheOldOnesButToday() {
        val dir = logDir()
        val collector = Collector(accept = true)
        LogUploader.runUpload(LogUploader(dir.path, collector))

        val sent = JSONObject(collector.sent.single())
        assertEquals("newestold", sent.getString("error"))
        assertEquals(listOf(SimpleDateFormat("yyyyMMdd").format(Date()) + ".log"), dir.list()!!.toList())
    }

    @Test
    fun keepsTheChosenLogWhenTheUploadFails() {
        val dir = logDir()
        LogUploader.runUpload(LogUploader(dir.path, Collector(accept = false)))

        assertFalse(File(dir, "20200101.log").exists())
        assertTrue(File(dir, "20200102.log").exists())
    }
}
