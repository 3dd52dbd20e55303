/*
 * Restores the record button to its starting look. Only the voice button and info text stay
 * visible, with the default mic animation and the start prompt.
 */
package com.quanetia.moodtalker.zalmefen

class ResetRecordButtonAnim(private val frag: BaseUserRecordFrag) : () -> Unit {
    override fun invoke() {
        applyResetState()
    }

    fun applyResetState() {
        // 重置按钮状态
        frag.binding.infoTv.alpha = 1f
        frag.binding.viewTalkingBox.alpha = 0f
        frag.binding.viewCancel.alpha = 0f
        frag.binding.viewTalkVoiceBtn.alpha = 1f
        frag.binding.imgTalkMic.playSvga("bratatro/ic_talkheal_mic.svga")
        // 状态文字：显示录音提示
        frag.binding.infoTv.text = frag.getString(R.string.mdr_zalmefen_record_start)
    }
}
