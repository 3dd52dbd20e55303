/*
 * Walks the report flow with App as the application. The menu dialog is created through its routed
 * provider with the content as extras_arg. Its report button opens ReportListDialog, and a row
 * there sends the report and dismisses the dialog. Afterwards the server's state must contain the
 * content's id. A second report of the same content goes straight through ReportVM, and its
 * callback must not have run after the wait.
 */
package com.quanetia.xindao.report

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.moodtalker.App
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.bratatro.logIn
import com.quanetia.moodtalker.start.StandInServer
import com.quanetia.moodtalker.start.beginBehindSafetyCheck
import com.quanetia.xindao.entity.PhotoConfig
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Report content: the menu (/report/dialog_menu) opens the reasons (/report/dialog), whose row sends the report; the
 * server keeps one report per content and user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ReportTest {
    private val server = StandInServer()

    @After
    fun stop() = server.close()

    @Test
    fun contentIsReportedOnce() {
        logIn(server, "13800000002")
        beginBehindSafetyCheck()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val comment = PhotoConfig(id = "c42", type = 3, content = "评论")
        // create takes a bundle builder: the PhotoConfig goes in under extras_arg, and the result
        // is cast to BaseDialogFragment so it can be shown.
        val menu = (ARouter.getInstance().build("/report/dialog_menu").navigation() as DialogFragmentProvider)
            .create(host) { putParcelable("extras_arg", comment) } as BaseDialogFragment
        menu.showByFM(host.supportFragmentManager)
        // Idling lets the pending fragment transaction run, so the menu's view exists before its
        // button is clicked.
        ShadowLooper.idleMainLooper()
        menu.requireView().findViewById<View>(R.id.tv_report).performClick()
        ShadowLooper.idleMainLooper()
        // single fails if the reasons dialog is missing or present more than once.
        val reasons = host.supportFragmentManager.fragments.filterIsInstance<ReportListDialog>().single()
        reasons.requireView().findViewById<View>(R.id.tv_report_type2).performClick()
        idleUntil { !reasons.isAdded }
        assertTrue(server.state().contains("\"c42\""))

        // The same content again: the server refuses, and the dialog's success callback doesn't run.
        var done = 0
        ReportVM().report(comment, 4) { done++ }
        // The condition never holds, so this call only lets time pass. done is read afterwards, so
        // a late success callback would still be counted.
        idleUntil(2_000) { false }
        assertEquals(0, done)
    }
}
