/*
 * Switches the record button UI to the slide-up-to-cancel look. Each instance is a no-argument
 * function, so it can be passed wherever a () -> Unit callback is expected.
 */
package com.quanetia.moodtalker.zalmefen

/**
 * 更新按钮UI，按钮状态，手指处于上滑
 */
class CancelButtonAnim(private val frag: BaseUserRecordFrag) : () -> Unit {
    override fun invoke() {
        applyCancelState()
    }

    fun applyCancelState() {
        // 子状态：上滑取消
        frag.binding.infoTv.alpha = 1f
        // Hides the cancel view, countdown box and voice button, so only the info text and the mic
        // animation stay visible.
        frag.binding.viewCancel.alpha = 0f
        frag.binding.viewTalkingBox.alpha = 0f
        frag.binding.viewTalkVoiceBtn.alpha = 0f
        frag.binding.infoTv.text = frag.getString(R.string.mdr_zalmefen_record_release_cancel)

        frag.binding.imgTalkMic.playSvga("bratatro/ic_talkheal_mic_cancel.svga")
    }
}
