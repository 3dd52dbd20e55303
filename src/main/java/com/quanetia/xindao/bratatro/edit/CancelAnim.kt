/*
 * Puts the record panel into its cancel look: it shows only the tip text, set to the
 * release-to-cancel string, and plays the cancel mic animation.
 */
package com.quanetia.xindao.bratatro.edit

import com.quanetia.xindao.bratatro.R

//录音中-取消区
internal class CancelAnim(private val frag: UserRecordFrag): () -> Unit {
    /**
     * As a function type, an instance can be handed over and invoked like a lambda.
     */
    override fun invoke() = applyCancel()

    fun applyCancel() {
        frag.binding.tvRecordTip.alpha = 1f
        frag.binding.recordingLayout.alpha = 0f
        frag.binding.recordCountdown.alpha = 0f
        frag.binding.idleLayout.alpha = 0f
        frag.binding.tvRecordTip.text = frag.getString(R.string.mdr_bratatro_record_release_cancel)
        frag.binding.micAnim.play("bratatro/ic_talkheal_mic_cancel.svga")
    }
}
