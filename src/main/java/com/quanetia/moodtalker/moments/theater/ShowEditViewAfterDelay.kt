/*
 * After 240 ms, shows the edit view and animates it over 300 ms to zero translation and full
 * opacity.
 */
package com.quanetia.moodtalker.moments.theater

import android.view.View
import kotlinx.coroutines.delay

suspend fun showEditViewAfterDelay(dialog: TheaterRoomDialog) {
    delay(240)
    dialog.binding.editView.visibility = View.VISIBLE
    dialog.binding.editView.animate()
        .translationY(0f)
        .alpha(1f)
        .setDuration(300)
        .start()
}
