/*
 * Shows the recording look: the recording layout, tip and countdown are visible, the idle layout
 * is hidden, the recording mic animation plays, and the tip shows the send prompt.
 */
package com.quanetia.xindao.bratatro.edit

import com.quanetia.xindao.bratatro.R

//录音中-正常区
internal class RecordingAnim(private val frag: UserRecordFrag): () -> Unit {
    /**
     * Makes the instance usable as a no-arg function value.
     */
    override fun invoke() = applyRecording()

    fun applyRecording() {
        frag.binding.idleLayout.alpha = 0f
        frag.binding.tvRecordTip.alpha  = 1f
        frag.binding.recordingLayout.alpha = 1f
        frag.binding.micAnim.play("bratatro/ic_talkheal_recording.svga")
        frag.binding.tvRecordTip.text = frag.getString(R.string.mdr_bratatro_record_click_send)
        frag.binding.recordCountdown.alpha = 1f
    }
}
