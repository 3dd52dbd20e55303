package com.quanetia.moodtalker.zalmefen

import androidx.fragment.app.Fragment
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quanetia.moodtalker.zalmefen.dialog.IllegalReportDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Reporting AI content: the report sheet that a result screen opens with reportIllegalDialog. */
@RunWith(RobolectricTestRunner::class)
class IllegalReportDialogTest {

    private fun host(): Fragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return Fragment().also {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }
    }

    @Test
    fun aReportWithoutASessionClosesTheSheetWithTheSameThanks() {
        startLibraries()
        val page = host()
        page.reportIllegalDialog(null, "7", "MIND_CARD")
        ShadowLooper.idleMainLooper()
        val sheet = page.childFragmentManager.fragments.single() as IllegalReportDialog
        assertEquals("MIND_CARD", sheet.requireArguments().getString("extras_style"))
        assertTrue(sheet.dialog!!.isShowing)

        sheet.binding.tvReportType2.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("举报成功，等待核实中", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(sheet.isAdded)
    }
}
