/*
 * Inflates FiverankDialogDescBinding under the app theme and checks that its root is a
 * ConstraintLayout, that dialogView sits directly in it, and that btnQuit has the matching id.
 */
package com.quanetia.moodtalker.bratatro.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import com.quanetia.moodtalker.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FiverankDialogDescBindingTest {

    @Test
    fun inflatesItsLayoutFromTheAppResources() {
        // Themed, so theme attributes in the layout resolve.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val binding = FiverankDialogDescBinding.inflate(LayoutInflater.from(context))

        assertTrue(binding.root is ConstraintLayout)
        assertTrue(binding.dialogView.parent === binding.root)
        // The id comes from the bratatro package's R, not the imported R.
        assertEquals(com.quanetia.moodtalker.bratatro.R.id.btnQuit, binding.btnQuit.id)
    }
}
