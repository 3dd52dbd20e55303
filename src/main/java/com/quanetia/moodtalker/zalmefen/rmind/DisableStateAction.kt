package com.quanetia.moodtalker.zalmefen.rmind

/** 设置 flag 为 false 的回调 */
internal class DisableStateAction(
    private val frag: RMindMatchFrag,
) : () -> Unit {
    /**
     * Sets the fragment flag to false each time it runs.
     */
    override fun invoke() {
        frag.setFlag(false)
    }
}
