/*
 * Puts the record panel back in its default look: the idle layout and tip are shown, the recording
 * layout and countdown are hidden, the default mic animation plays, and the tip asks to start
 * recording.
 */
package com.quanetia.xindao.bratatro.edit

import com.quanetia.xindao.bratatro.R

//默认态
internal class IdleAnim(private val frag: UserRecordFrag) : () -> Unit {
    /**
     * Lets an instance be passed where a no-arg function is expected.
     */
    override fun invoke() = applyIdle()

    fun applyIdle() {
        frag.binding.tvRecordTip.alpha = 1f
        frag.binding.recordCountdown.alpha = 0f
        frag.binding.recordingLayout.alpha = 0f
        frag.binding.idleLayout.alpha = 1f
        frag.binding.micAnim.play("bratatro/ic_talkheal_mic.svga")
        frag.binding.tvRecordTip.text = frag.getString(R.string.mdr_bratatro_record_start)
    }
}
