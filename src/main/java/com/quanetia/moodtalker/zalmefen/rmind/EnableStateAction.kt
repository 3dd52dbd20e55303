package com.quanetia.moodtalker.zalmefen.rmind

/** 设置 flag 为 true 的回调 */
internal class EnableStateAction(
    private val frag: RMindMatchFrag,
) : () -> Unit {
    /**
     * Sets the fragment flag to true each time it runs.
     */
    override fun invoke() {
        frag.setFlag(true)
    }
}
