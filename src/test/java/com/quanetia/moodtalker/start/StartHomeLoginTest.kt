package com.quanetia.moodtalker.start

import android.view.View
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A phone-and-code login of a user whose profile is filled reaches the home screen, whose house tab shows its start button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHomeLoginTest : StartTest() {

    /** A user whose profile is filled. */
    override val seed = """{"users": {"u4": {"uuid": "u4", "areaCode": "86", "mobile": "13800000004", "registeredTime": 0,
        "bizVersion": 0, "nickName": "雨后", "sex": 1, "birthday": "2000-01-01", "materialId": "3"}}}"""

    @Test
    fun aUserWithAProfileLogsInToHome() {
        logInOnScreen("13800000004")
        idleUntil { driver.settle(100); driver.top.javaClass.simpleName == "HomeMainAct" }
        assertEquals(driver.describe(), "HomeMainAct", driver.top.javaClass.simpleName)
        val start = view<View>(R.id.btn_start)
        assertTrue("${start.width}x${start.height}", start.isShown && start.width > 0 && start.height > 0)
    }
}
