/*
 * Appends each message with its animation, pausing 800 ms between them; a null list does nothing.
 */
package com.quanetia.moodtalker.moments.theater

import com.quanetia.xindao.entity.post.TheaterMessageBean
import kotlinx.coroutines.delay

suspend fun appendMessagesWithDelay(
    msgs: List<TheaterMessageBean>?,
    dialog: TheaterRoomDialog
) {
    msgs?.forEach { msg ->
        dialog.appendNewMessageWithAnimation(msg)
        delay(800)
    }
}
