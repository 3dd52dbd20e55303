/*
 * Turns touches on the record button into fragment calls. Down sets the touching flag and starts
 * recording, and up clears the flag and finishes recording. Cancel or outside clears the flag and
 * stops recording with true. While the status is 3 or 4, a move toggles between them depending on
 * whether the finger is above the view's top edge. Every path returns false, so the event is never
 * reported as consumed.
 */
package com.quanetia.xindao.bratatro.edit

import android.view.MotionEvent
import android.view.View

import timber.log.Timber

internal class RecordTouchListener(private val frag: UserRecordFrag) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A null event gives a null action, which matches no branch, so the method just returns
        // false.
        val action = event?.action
        val touching = frag.touching.get()
        val aiTalking = frag.viewModel.userTalking().value
        val recordLock = frag.recordLock.get()
        val recordStatus = frag.recordStatus.value
        // These values are read only for this log line.
        Timber.d("aiTalking--OnTouch:: $action touching:$touching,userTalking:$aiTalking,recordLock:$recordLock,recordStatus:$recordStatus")
        when(action) {
            MotionEvent.ACTION_DOWN -> {
                frag.touching.set(true)
                frag.startRecord()
            }
            MotionEvent.ACTION_UP-> {
                frag.touching.set(false)
                frag.finishRecord()
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                frag.touching.set(false)
                frag.stopRecord(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves in any other status are ignored.
                if (
                    recordStatus != 3
                    && recordStatus != 4
                ) {
                    return false
                }
                // 手指移出按钮上方切换为4，否则为3
                if (event!!.y < 0) {
                    frag.recordStatus.update(4)
                } else {
                    frag.recordStatus.update(3)
                }
            }
        }
        return false
    }
}
