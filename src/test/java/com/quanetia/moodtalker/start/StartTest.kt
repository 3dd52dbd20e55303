package com.quanetia.moodtalker.start

import android.graphics.PixelFormat
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.signOutKeptUser
import com.quanetia.storage.saveAppValue
import com.quanetia.xindao.entity.ActProvider
import com.quanetia.xindao.entity.areacode.AreaCodeBean
import com.quanetia.xindao.entity.areacode.AreaCodeSection
import com.quanetia.xindao.login.ui.AreaCodeFrag
import com.quanetia.xindao.login.ui.PrivacyLinksDialog
import com.quanetia.xindao.route.util.appKodein
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.kodein.di.direct
import org.kodein.di.instance
import java.net.URL

/** The start tests' shared set-up: the server stand-in with the app pointed at it, runs behind the safety check, and a driver. */
abstract class StartTest {
    protected lateinit var server: StandInServer
    protected val driver = StartDriver()

    /** The state the server stand-in starts from (JSON), or none. */
    protected open val seed: String? = null

    @Before
    fun startServer() {
        server = StandInServer(seed)
        server.pointApp()
        beginBehindSafetyCheck()
        signOutKeptUser(awaitLoginScreen = true)
        // Likewise the top activity that the app-wide container's ActProvider holds: an earlier test's activity is
        // no activity of this start (the app would refresh that user's home data for it).
        appKodein.direct.instance<ActProvider>("top_act_provider").activity = null
    }

    @After
    fun stopServer() = server.close()

    protected fun shows(name: String) = driver.fragments().any { it.javaClass.simpleName == name }
    protected fun <V : View> view(id: Int): V = driver.top.findViewById(id)
    protected fun click(id: Int) = view<View>(id).performClick().also { driver.settle() }

    /** Not the first start: the splash sends a user who is not logged in to the login screen. */
    protected fun notFirstStart() = saveAppValue("app@firstInstall", false)

    /** Agrees in the privacy dialog that the login screen opens until it has been agreed to. */
    protected fun agreePrivacy() {
        val dialog = (driver.top as FragmentActivity).supportFragmentManager.fragments.first { it is PrivacyLinksDialog } as DialogFragment
        dialog.dialog!!.findViewById<View>(R.id.btn_right).performClick()
        driver.settle()
    }

    /** The login screen from the launcher, not the first start, with the privacy terms agreed to. */
    protected fun openLoginAgreed() {
        notFirstStart()
        driver.launch()
        driver.settle(3500)
        agreePrivacy()
    }

    /**
     * Phone and code from the launcher: agree to the privacy terms, pick [areaCode] in the area-code picker unless it is
     * the preset 86, send a code to [phone] and type what the server sent.
     */
    protected fun logInOnScreen(phone: String, areaCode: String = "86") {
        openLoginAgreed()
        // The phone field fades in once consent is given (and the one-key sign-in has answered).
        assertEquals(1f, view<View>(R.id.rll_account_input).alpha)
        // A person sees the field and the button across the screen: the field's hint and the button's word.
        val width = driver.top.window.decorView.width
        assertTrue(view<View>(R.id.rll_account_input).width > width / 2 && view<View>(R.id.btn_confirm).width > width / 2)
        assertEquals("请输入手机号", view<EditText>(R.id.et_account).hint.toString())
        assertEquals("获取验证码", view<TextView>(R.id.btn_confirm).text.toString())
        if (areaCode != "86") pickAreaCode(areaCode)
        view<EditText>(R.id.et_account).setText(phone)
        click(R.id.click_protocol)
        click(R.id.btn_confirm)
        // The requests go over the socket on the HTTP client's threads: wait for their answers in real time.
        idleUntil { driver.settle(100); shows("LoginCheckCodeFrag") }
        assertTrue(driver.describe(), shows("LoginCheckCodeFrag"))
        // The code goes where a person sees it: four boxes with a size, the field that takes the typing over them.
        val boxes = listOf(R.id.tv_code1, R.id.tv_code2, R.id.tv_code3, R.id.tv_code4).map { view<TextView>(it) }
        assertTrue(boxes.all { it.isShown && it.width > 0 && it.height > 0 } && view<View>(R.id.et_text).width >= 4 * boxes[0].width)
        val code = Regex("\"data\"\\s*:\\s*\"(\\d+)\"").find(URL("${server.baseUrl}debug/captcha?mobile=$phone&areaCode=$areaCode").readText())!!.groupValues[1]
        view<EditText>(R.id.et_text).setText(code)
        assertEquals(code.map { it.toString() }, boxes.map { it.text.toString() })
    }

    /** Taps the area code on the login screen and, in the picker that opens with the server's list, the row of [areaCode]. */
    protected fun pickAreaCode(areaCode: String) {
        areaCodeRow(openAreaCodePicker(), areaCode).performClick()
        driver.settle()
        assertEquals("+$areaCode", view<TextView>(R.id.tv_area_code).text.toString())
    }

    /** Taps the area code on the login screen: the picker's list, once the server's rows are in it. */
    protected fun openAreaCodePicker(): RecyclerView {
        click(R.id.tv_area_code)
        val picker = driver.fragments().first { it is AreaCodeFrag } as DialogFragment
        val list = picker.dialog!!.findViewById<RecyclerView>(R.id.tv_area_list)
        // The picker's window is transparent over the login screen: its page has an opaque background of its own.
        assertEquals(PixelFormat.OPAQUE, (list.parent as View).background.opacity)
        idleUntil { driver.settle(100); list.adapter!!.itemCount > 0 }
        return list
    }

    /** The row of [areaCode] in the picker's [list], scrolled into view. */
    protected fun areaCodeRow(list: RecyclerView, areaCode: String): View {
        @Suppress("UNCHECKED_CAST")
        val rows = list.adapter as BaseQuickAdapter<AreaCodeSection, *>
        val row = rows.data.indexOfFirst { (it.content as? AreaCodeBean)?.areaCode == areaCode }
        list.scrollToPosition(row)
        driver.settle()
        return list.findViewHolderForAdapterPosition(row)!!.itemView
    }
}
