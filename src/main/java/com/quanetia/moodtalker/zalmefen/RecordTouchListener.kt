/*
 * Turns touches on the record button into recording state changes on the fragment. A press starts
 * recording, dragging toggles the status between 3 (recording) and 4 (cancel), and a lift or
 * cancel ends it. Every path returns false.
 */
package com.quanetia.moodtalker.zalmefen

import android.view.MotionEvent
import android.view.View
import timber.log.Timber

/**
 * 录音按钮触摸事件监听，包含按下、按住和滑动都会触发
 * */
class RecordTouchListener(private val frag: BaseUserRecordFrag) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val action = event?.action
        val isTouching = frag.touching.get()
        val isAiTalking = frag.viewModel.userTalkingState.value
        val recordLock = frag.recordLock.get()
        val recordStatus = frag.recordStatus.value
        // Logs userTalkingState under the label userTalking.
        Timber.d("aiTalking--OnTouch:: $action touching:$isTouching,userTalking:$isAiTalking,recordLock:$recordLock,recordStatus:$recordStatus")
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                frag.touching.set(true)
                frag.startRecording()
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves are ignored unless the status is already 3 or 4, so a drag before
                // recording starts changes nothing.
                if (frag.recordStatus.value != 3 && frag.recordStatus.value != 4) {
                    return false
                }
                // y is relative to the view, so a negative value means the finger is above its top
                // edge. For example, y = -5 sets 4 and y = 20 sets 3.
                val y = event!!.y
                val threshold = 0f // 设置一个滑动阈值
                if (y < threshold) {
                    frag.recordStatus.update(4) // 上滑取消
                } else {
                    frag.recordStatus.update(3) // 恢复录制
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                frag.touching.set(false)
                // Passes true for ACTION_CANCEL or ACTION_OUTSIDE and false for a normal lift.
                frag.updateRecordState(event!!.action != MotionEvent.ACTION_UP)
            }
        }
        return false
    }
}
