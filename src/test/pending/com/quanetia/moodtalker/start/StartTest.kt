package com.quanetia.moodtalker.start

import android.view.View
import org.junit.After
import org.junit.Before

/** The start tests' shared set-up: the server stand-in with the app pointed at it, runs behind the safety check, and a driver. */
abstract class StartTest {
    protected lateinit var server: StandInServer
    protected val driver = StartDriver()

    @Before
    fun startServer() {
        server = StandInServer()
        server.pointApp()
        beginBehindSafetyCheck()
    }

    @After
    fun stopServer() = server.close()

    protected fun shows(name: String) = driver.fragments().any { it.javaClass.simpleName == name }
    protected fun <V : View> view(id: Int): V = driver.top.findViewById(id)
    protected fun click(id: Int) = view<View>(id).performClick().also { driver.settle() }
}
