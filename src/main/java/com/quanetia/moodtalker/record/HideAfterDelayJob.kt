/*
 * Keeps both texts on screen for 2.4 seconds, then hides them and clears the egg view 0.5 seconds
 * later; cancelling the coroutine during either delay skips the later steps.
 */
package com.quanetia.moodtalker.record

import android.widget.TextView
import com.quanetia.animator.hide
import com.quanetia.widgets.svga.AssetsSVGAImageView
import kotlinx.coroutines.delay

internal suspend fun hideAfterDelayJob(
    tvContent: TextView,
    tvFloatText: TextView,
    asiEgg: AssetsSVGAImageView
) {
    // 停留2.4s
    delay(2400)
    // Alpha is set to 1 before each hide call, whatever value it held.
    tvContent.alpha = 1f
    hide(tvContent)
    tvFloatText.alpha = 1f
    hide(tvFloatText)
    // 等动画
    delay(500)
    asiEgg.setImageResource(0)
    asiEgg.alpha = 0f
}
