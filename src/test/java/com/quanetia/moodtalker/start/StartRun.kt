package com.quanetia.moodtalker.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The run command's entry (scripts/run-start.sh), not a test: starts the program from its launcher
 * with the server stand-in running (the app's custom base URL and its IM pointed at it) and the manifest's
 * providers created, prints the activity and fragments reached and writes a PNG of
 * the screen; with -Dstart.route=/path it then follows that path through the app's router.
 */
/** The talkers' catalogue that the real server holds (the house's picker offers them): the pets as the app names them. */
private const val TALKERS = """{"eggs": [{"eggId": "1", "eggUid": "fox", "name": "小狐狸"},
    {"eggId": "2", "eggUid": "deer", "name": "小鹿"}, {"eggId": "3", "eggUid": "bear", "name": "小熊"}]}"""

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartRun {
    @Test
    fun run() {
        StandInServer(TALKERS).use { server ->
            server.pointApp()
            server.pointIm()
            beginBehindSafetyCheck()
            createManifestProviders()
            val driver = StartDriver()
            driver.launch()
            driver.settle(System.getProperty("start.wait", "4000").toLong())
            System.getProperty("start.route")?.takeIf { it.isNotBlank() }?.let { driver.route(it) }
            val out = File(System.getProperty("start.png", "target/start.png"))
            driver.png(out)
            println("server: ${server.baseUrl}\n${driver.describe()}\npng: ${out.absolutePath}")
        }
    }
}
