/*
 * Shows the release-to-send look. It hides the voice button and cancel view, shows the info text
 * and countdown box, and plays the send mic animation.
 */
package com.quanetia.moodtalker.zalmefen

/**
 * 更新按钮UI
 */
class ReleaseButtonAnim(private val frag: BaseUserRecordFrag) : () -> Unit {
    override fun invoke() {
        applyReleaseState()
    }

    fun applyReleaseState() {
        frag.binding.viewTalkVoiceBtn.alpha = 0f
        frag.binding.viewCancel.alpha = 0f
        frag.binding.infoTv.alpha = 1f
        frag.binding.imgTalkMic.playSvga("bratatro/ic_talkheal_mic_send.svga")
        frag.binding.infoTv.text = frag.getString(R.string.mdr_zalmefen_record_release)
        frag.binding.viewTalkingBox.alpha = 1f
    }
}
