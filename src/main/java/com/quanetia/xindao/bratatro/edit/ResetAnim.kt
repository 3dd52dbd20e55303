/*
 * Clears the tip text and hides the countdown and idle layout. The recording layout stays visible,
 * and the mic animation is not changed.
 */
package com.quanetia.xindao.bratatro.edit

//重置
internal class ResetAnim(private val frag: UserRecordFrag): () -> Unit {
    override fun invoke() = applyReset()

    fun applyReset() {
        frag.binding.tvRecordTip.alpha = 1f
        frag.binding.recordingLayout.alpha = 1f
        frag.binding.recordCountdown.alpha = 0f
        frag.binding.idleLayout.alpha = 0f
        frag.binding.tvRecordTip.text = ""
    }
}
