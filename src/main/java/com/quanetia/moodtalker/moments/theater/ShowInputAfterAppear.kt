/*
 * After the wait held in delayTime, runs the input check, clears the reading flag and highlights
 * the target view.
 */
package com.quanetia.moodtalker.moments.theater

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun showInputAfterAppear(delayTime: Ref.LongRef, dialog: TheaterRoomDialog) {
    delay(delayTime.element)
    dialog.checkAndShowInputView()
    dialog.viewModel.itemReading.set(false)
    dialog.highlightTargetView()
}
