/*
 * Suspends while syncTextWalkAnim runs, and passes duration to it as completeDuration.
 */
package com.quanetia.moodtalker.world

import android.widget.TextView
import com.quanetia.xindao.feature.base.utils.syncTextWalkAnim

/**
 * 在 [view] 上逐字显示 [text]。
 */
internal suspend fun runTypewriter(text: String, view: TextView, duration: Long) {
    syncTextWalkAnim(
        text = text,
        view = view,
        completeDuration = duration
    )
}
