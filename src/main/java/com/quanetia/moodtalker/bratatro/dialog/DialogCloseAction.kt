/*
 * Wraps a DailyMoodSumDialog as a no-argument function; invoking it dismisses the dialog through
 * FragmentUtils.dismissIfAdded.
 */
package com.quanetia.moodtalker.bratatro.dialog

import com.quanetia.xindao.feature.base.utils.FragmentUtils

internal class DialogCloseAction(private val dialog: DailyMoodSumDialog) : () -> Unit {

    override fun invoke() {
        dismiss()
    }

    fun dismiss() {
        FragmentUtils.dismissIfAdded(dialog)
    }
}
