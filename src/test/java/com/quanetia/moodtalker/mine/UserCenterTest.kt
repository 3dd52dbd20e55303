package com.quanetia.moodtalker.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.addRoutedFragment
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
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
}
