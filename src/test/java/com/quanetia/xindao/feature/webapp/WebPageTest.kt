/*
 * Covers three ways APathWebapp.entryWebapp opens a page. From a FragmentActivity, it adds a
 * MdrWebViewDialog whose parseJsAlert handles the app's jsBridge links and returns false for other
 * text. From a screen destroyed right after the call, nothing must crash. From the application
 * context, it starts MdrWebViewActivity, whose dialog carries the URL in its config argument.
 */
package com.quanetia.xindao.feature.webapp

import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.quanetia.moodtalker.start.StartDriver
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.storage.appValue
import com.quanetia.xindao.route.key.KeyWebApp
import com.quanetia.xindao.route.path.APathWebapp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The in-app web page: /webapp/main shows the page over the screen, and its JS bridge keeps what the page saves; opened
 * without a screen (from a service or a notification) it shows in its own activity, /feature_webapp/main.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Test
    fun webappEntryShowsThePageAndItsBridgeKeepsAValue() {
        beginBehindSafetyCheck()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        APathWebapp.entryWebapp(host, "http://127.0.0.1:9/page.html")
        // The dialog is added through the fragment manager, so the main looper is idled before the
        // dialog is looked up by its TAG.
        ShadowLooper.idleMainLooper()
        val page = host.supportFragmentManager.findFragmentByTag(MdrWebViewDialog.TAG) as MdrWebViewDialog

        // The link asks the bridge to save data "dark" under key "theme". The stored key goes
        // through KeyWebApp.convertKey, so the value is read back through it too.
        assertTrue(page.parseJsAlert("moodtalker://jsBridge?path=/cache/save&type=2&key=theme&data=dark"))
        assertEquals("dark", appValue(KeyWebApp.convertKey("theme"), String::class.java))
        // an alert of another scheme is the page's own
        assertFalse(page.parseJsAlert("hello from the page"))
    }

    @Test
    fun aScreenThatOpensAPageAndClosesAtOnceIsDestroyedWithoutACrash() {
        beginBehindSafetyCheck()
        // Only create() runs, so the screen is never started or resumed before entryWebapp is
        // called and the screen is destroyed.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).create()
        APathWebapp.entryWebapp(screen.get(), "http://127.0.0.1:9/page.html")
        screen.destroy()
        assertTrue(screen.get().isDestroyed)
    }

    @Test
    fun aPageOpenedWithoutAScreenShowsInItsOwnActivity() {
        beginBehindSafetyCheck()
        val driver = StartDriver()
        APathWebapp.entryWebapp(ApplicationProvider.getApplicationContext(), "http://127.0.0.1:9/page.html")
        // The application context has no screen to show the dialog on, so the activity that
        // entryWebapp starts is cast to MdrWebViewActivity.
        val act = driver.settle() as MdrWebViewActivity
        val page = act.supportFragmentManager.findFragmentByTag(MdrWebViewDialog.TAG)!!
        assertEquals("http://127.0.0.1:9/page.html",
            page.requireArguments().getParcelable(MdrWebViewDialog.KEY_CONFIG, MdrWebViewConfig::class.java)!!.url)
    }
}
