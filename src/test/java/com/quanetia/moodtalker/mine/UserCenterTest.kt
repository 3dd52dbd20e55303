package com.quanetia.moodtalker.mine

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.addRoutedFragment
import com.quanetia.moodtalker.bratatro.freshComposeDispatchers
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.skinshop.all
import com.quanetia.moodtalker.skinshop.composeView
import com.quanetia.moodtalker.skinshop.tap
import com.quanetia.moodtalker.skinshop.text
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.Period

/**
 * The mine entry (/mine/entry, the avatar the home pages embed) opens the user center (/mine/account): its profile
 * shows the user's UID and age, its menu is shown under the profile, and the menu's entries open their screens: the emergency contact keeps the number saved.
 */
@RunWith(RobolectricTestRunner::class)
class UserCenterTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun theEntryOpensTheUserCenterWhoseMenuOpensTheEmergencyContactScreen() {
        val user = logIn(server, "13800000053")
        server.call("user/info/fill", """{"birthday": "2000-01-01"}""", user.token)
        beginBehindSafetyCheck()
        val driver = StartDriver()
        val home = driver.launch(Intent(ApplicationProvider.getApplicationContext(), FragmentActivity::class.java)) as FragmentActivity
        val entry = home.addRoutedFragment("/mine/entry")
        entry.requireView().findViewById<View>(R.id.civ_avatar).performClick()
        assertTrue(driver.settle() is UserCenterAct)
        // The profile, as the user center refreshes it: the UID the user got at sign-up and the age of the saved birthday.
        val uid = JSONObject(server.state()).getJSONObject("users").getJSONObject(user.uuid!!).getString("uniqueNo")
        val age = Period.between(LocalDate.of(2000, 1, 1), LocalDate.now()).years
        fun text(id: Int) = driver.top.findViewById<TextView>(id).text.toString()
        idleUntil { driver.settle(100); text(R.id.tv_age) == "${age}岁" }
        assertEquals("${age}岁", text(R.id.tv_age))
        assertEquals("UID：$uid", text(R.id.tv_unique))
        val menu = driver.fragments().filterIsInstance<MineMenuFrag>().single()

        // The row is tapped as a person finds it: by its word, on a row with a size.
        val row = menu.requireView().findViewById<TextView>(R.id.item_emergency_contact)
        assertEquals("紧急联系人", row.text.toString())
        assertTrue(row.width > 0 && row.height > 0)
        row.performClick()
        idleUntil { driver.settle(100) is EmergencyContactAct }
        assertTrue(driver.top is EmergencyContactAct)

        // The screen's save, with the number typed in, keeps it at the server.
        val contact = (driver.top as FragmentActivity).getViewModel(EmergencyContactVM::class.java)
        contact.saveContact("13912345678")
        idleUntil { contact.contactInfo.value?.mobile == "13912345678" }
        assertTrue(server.state().contains("\"emergencyMobile\": \"13912345678\""))
    }

    /** The emergency contact screen's hotline, tapped on a device with no dialer (a tablet), leaves the screen up. */
    @Test
    fun theHotlineTappedWithNoDialerLeavesTheScreenUp() {
        freshComposeDispatchers()
        logIn(server, "13800000054")
        beginBehindSafetyCheck()
        val driver = StartDriver()
        val home = driver.launch(Intent(ApplicationProvider.getApplicationContext(), FragmentActivity::class.java)) as FragmentActivity
        home.addRoutedFragment("/mine/entry").requireView().findViewById<View>(R.id.civ_avatar).performClick()
        assertTrue(driver.settle() is UserCenterAct)
        driver.fragments().filterIsInstance<MineMenuFrag>().single().requireView().findViewById<View>(R.id.item_emergency_contact).performClick()
        idleUntil { driver.settle(100) is EmergencyContactAct }
        // No activity on this device takes the dial intent.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        val view = composeView(driver.top.window.decorView)!!
        val hotline = { (view as RootForTest).semanticsOwner.unmergedRootSemanticsNode.all().firstOrNull { it.text() == "全国心理援助热线" } }
        idleUntil(what = "the hotline") { driver.settle(100); hotline() != null }
        // The tap's click runs in Compose's touch coroutine, whose crash reaches the main thread's handler: on a device it
        // ends the app, where Robolectric only prints it.
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val kept = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            tap(view, hotline()!!)
        } finally {
            main.uncaughtExceptionHandler = kept
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertTrue(driver.settle() is EmergencyContactAct)
    }
}
