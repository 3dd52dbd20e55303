/*
 * Makes the share frame and the QR background visible and fades both to full alpha over 300 ms.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.view.View
import android.widget.FrameLayout

// 分享面板淡入
internal class SharePanelFadeIn(
    private val frag: StarTalkNewResultFrag
) {
    operator fun invoke(): FrameLayout {
        frag.binding.fragShare.apply {
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(300).start()
        }
        frag.binding.tvShareQrBackground.apply {
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(300).start()
        }
        // Returns before either fade finishes.
        return frag.binding.tvShareQrBackground
    }
}
