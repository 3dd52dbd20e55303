/*
 * Shows the send look: the tip and countdown are visible, both layouts are hidden, the send mic
 * animation plays, and the tip shows the release prompt.
 */
package com.quanetia.xindao.bratatro.edit

import com.quanetia.xindao.bratatro.R

//录音中-发送区
internal class SendAnim (private val frag: UserRecordFrag): () -> Unit {
    /**
     * Lets the instance be invoked like a no-arg lambda.
     */
    override fun invoke() = applySend()

    fun applySend() {
        frag.binding.idleLayout.alpha = 0f
        frag.binding.recordingLayout.alpha = 0f
        frag.binding.tvRecordTip.alpha = 1f
        frag.binding.micAnim.play("bratatro/ic_talkheal_mic_send.svga")
        frag.binding.tvRecordTip.text = frag.getString(R.string.mdr_bratatro_record_release)
        frag.binding.recordCountdown.alpha = 1f
    }
}
