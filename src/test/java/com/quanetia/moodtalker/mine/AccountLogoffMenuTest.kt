/*
 * Inflates the account-logoff row's binding under the app theme, then checks the row's title and
 * that its third child, a line, has start and end margins of px_24.
 */
package com.quanetia.moodtalker.mine

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.mine.binding.AccountLogoffBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountLogoffMenuTest {

    @Test
    fun logoffItemShowsItsTitleAndAnInsetEndLine() {
        // Wrapping the context in AppTheme lets themed attributes in the layout resolve during
        // inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.quanetia.moodtalker.R.style.AppTheme)
        val item = AccountLogoffBinding.inflate(LayoutInflater.from(context)).accountLogoff

        assertEquals("注销账号", (item.getChildAt(0) as TextView).text.toString())
        // Child 0 holds the title and child 2 holds the line.
        val line = item.getChildAt(2).layoutParams as ViewGroup.MarginLayoutParams
        val inset = context.resources.getDimensionPixelSize(R.dimen.px_24)
        assertEquals(inset, line.leftMargin)
        assertEquals(inset, line.rightMargin)
    }
}
