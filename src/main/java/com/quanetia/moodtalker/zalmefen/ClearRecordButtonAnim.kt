/*
 * Clears the record UI to an empty look, with the cancel view visible and blank info text.
 * Invoking the instance runs applyClearState.
 */
package com.quanetia.moodtalker.zalmefen

/**
 * 清空按钮状态，更新按钮UI
 */
class ClearRecordButtonAnim(private val frag: BaseUserRecordFrag) : () -> Unit {
    override fun invoke() {
        applyClearState()
    }

    fun applyClearState() {
        // 清空按钮状态
        frag.binding.infoTv.alpha = 1f
        frag.binding.viewCancel.alpha = 1f
        frag.binding.viewTalkingBox.alpha = 0f
        frag.binding.viewTalkVoiceBtn.alpha = 0f
        frag.binding.infoTv.text = ""
    }
}
