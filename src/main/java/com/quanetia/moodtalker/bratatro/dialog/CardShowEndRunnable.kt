/*
 * Final step after the camera views slide away: hides the inner animation view and makes the next
 * button fully opaque.
 */
package com.quanetia.moodtalker.bratatro.dialog

import com.quanetia.cookielib.gone

class CardShowEndRunnable(private val dialog: DailyMoodSumDialog) : Runnable {
    override fun run() {
        dialog.binding.innerAnimView.gone()
        dialog.binding.btnNext.alpha = 1f
    }

}
