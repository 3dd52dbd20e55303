/*
 * CrashLogWriter, configured with a folder, file name and header, must prefix each logged line
 * with the header and a comma, and start the file over once it passes 50 KB.
 */
package app.log

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CrashLogWriterTest {

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun appendsHeaderedLinesAndStartsOverPast50Kb() {
        val dir = File(tmp.root, "crash")
        CrashLogWriter.configure(dir.path, "crash.log", "v1")
        CrashLogWriter.logMessage("first")
        CrashLogWriter.logThrowable(IllegalStateException("boom"))

        val file = File(dir, "crash.log")
        val text = file.readText()
        assertTrue(text.startsWith("v1, first\nv1, java.lang.IllegalStateException: boom"))

        // 51200 characters is exactly 50 KB, so with the earlier lines already there the file
        // would pass the limit, and only this line remains.
        CrashLogWriter.logMessage("x".repeat(51200))
        assertEquals("v1, " + "x".repeat(51200) + "\n", file.readText())
    }
}
