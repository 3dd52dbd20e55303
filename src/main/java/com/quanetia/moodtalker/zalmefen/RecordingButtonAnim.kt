/*
 * Puts the button UI into the active recording look. It hides the voice button, shows the info
 * text, cancel view and countdown box, and plays the recording mic animation.
 */
package com.quanetia.moodtalker.zalmefen

/**
 * 更新按钮UI，录音状态
 */
class RecordingButtonAnim(private val frag: BaseUserRecordFrag) : () -> Unit {
    override fun invoke() {
        applyRecordingState()
    }

    fun applyRecordingState() {
        // 录音状态
        frag.binding.viewTalkVoiceBtn.alpha = 0f
        frag.binding.infoTv.alpha = 1f
        frag.binding.viewCancel.alpha = 1f

        frag.binding.imgTalkMic.playSvga("bratatro/ic_talkheal_recording.svga")
        // 状态文字：录音提示
        frag.binding.infoTv.text = frag.getString(R.string.mdr_zalmefen_record_click_send)
        // 倒计时
        frag.binding.viewTalkingBox.alpha = 1f
    }
}
