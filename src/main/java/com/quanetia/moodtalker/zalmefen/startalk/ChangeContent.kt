/*
 * Replaces the fragment in the game container, waiting 1.2 seconds first for word select and
 * cross-fading for topic greet and word select.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import com.quanetia.moodtalker.zalmefen.ZalmefenMode
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.xindao.feature.base.ui.frag.BindingFragment
import kotlinx.coroutines.delay

suspend fun ZalmefenStarTalkFrag.changeContent(mode: ZalmefenMode, fragment: BindingFragment<*>) {
    if (mode == ZalmefenMode.WordSelect) {
        delay(1200L)
    }
    // Committed allowing state loss, so a late swap after state saving does not throw.
    childFragmentManager.beginTransaction().apply {
        if (mode == ZalmefenMode.TopicGreet || mode == ZalmefenMode.WordSelect) {
            setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
        }
        replace(R.id.frag_game, fragment)
    }.commitAllowingStateLoss()
}
