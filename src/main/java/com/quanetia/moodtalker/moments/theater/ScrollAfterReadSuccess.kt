/*
 * Scrolls the dialog's list to the bottom after a 120 ms pause.
 */
package com.quanetia.moodtalker.moments.theater

import kotlinx.coroutines.delay

suspend fun scrollAfterReadSuccess(dialog: TheaterRoomDialog) {
    delay(120)
    dialog.scrollToBottom()
}
