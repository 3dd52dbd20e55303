/*
 * Fades the hint to full transparency; nothing happens when the binding has no hint view.
 */
package com.quanetia.moodtalker.bratatro.edit

import com.quanetia.animator.fadeTo

/**
 * 场景：showTimePop 中淡出提示文本。
 * 淡出结束后隐藏该视图。
 */
private fun CountdownFrag.fadeHint() {
    binding.tvHint?.fadeTo(0f, action = ViewReporter)
}
