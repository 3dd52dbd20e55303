/*
 * Sets the fragment's flLight container to the height given as the argument.
 */
package com.quanetia.moodtalker.zalmefen.rmind

/** 更新 Light 容器高度的回调 */
internal class LightHeightUpdater(
    private val frag: RMindMatchFrag,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        frag.binding.flLight.apply {
            // Reassigning layoutParams makes the view request a new layout; changing only the
            // height field would not.
            layoutParams = layoutParams.also {
                it.height = p1
            }
        }
    }
}
