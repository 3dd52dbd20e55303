/*
 * Logs a new number in through StartTest's screen steps, fills the sex-and-birthday page and then
 * the nickname page, and walks the survey's first pages. After each tap it polls with idleUntil,
 * settling 100 ms a round, because the server's answers arrive in real time.
 */
package com.quanetia.moodtalker.start

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import com.quanetia.moodtalker.R
import com.quanetia.moodtalker.bratatro.idleUntil
import com.quanetia.moodtalker.questionnaire.SurveyStatusItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** A new user's profile fill after a phone-and-code login, on to the onboarding survey, against the server stand-in (its plain start). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHomeTest : StartTest() {

    @Test
    fun profileFillOfANewUserGoesThroughTheSurveysStatusStep() {
        logInOnScreen("13800000002")
        idleUntil { driver.settle(100); shows("LoginV2InfoFrag") }
        click(R.id.iv_male)
        click(R.id.tv_date)
        // The date picker is its own dialog, so its confirm is found on the latest dialog; the
        // page's confirm that is clicked next shares the same id.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_confirm).performClick()
        click(R.id.btn_confirm)
        idleUntil { driver.settle(100); shows("LoginImageryFrag") }
        view<EditText>(R.id.et_nickname).setText("晴天")
        // The nickname page enables its confirm only once the typed text has been taken, so the
        // button is polled rather than clicked at once.
        idleUntil { driver.settle(100); view<View>(R.id.btn_confirm).isEnabled }
        click(R.id.btn_confirm)
        idleUntil { driver.settle(100); driver.top.javaClass.simpleName == "QuestionnaireAct" }
        assertEquals(driver.describe(), "QuestionnaireAct", driver.top.javaClass.simpleName)
        // The saved nickname appears in the server's state as a quoted JSON string.
        assertTrue(server.state().contains("\"晴天\""))
        // On through the survey's welcome to its status step, with the stand-in's own options: one picked, its Next goes on.
        idleUntil { driver.settle(100); view<View>(R.id.btnSkip).alpha == 1f }
        click(R.id.btnSkip)
        idleUntil { driver.settle(100); shows("SurveyStatusFrag") && view<View>(R.id.btnNext).alpha == 1f }
        // The options come from the server; the tap that picks one goes to the first item's
        // ll_item.
        view<ViewGroup>(R.id.cl_options).children.filterIsInstance<SurveyStatusItemView>().first().findViewById<View>(R.id.ll_item).performClick()
        click(R.id.btnNext)
        idleUntil { driver.settle(100); shows("SurveyMarkFrag") }
        assertTrue(driver.describe(), shows("SurveyMarkFrag"))
    }
}
