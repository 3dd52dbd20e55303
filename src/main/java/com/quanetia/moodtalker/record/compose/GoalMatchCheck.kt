/*
 * Sets the displayed text to the prefixed goal only when the last theme matches the goal;
 * otherwise it leaves the text unchanged.
 */
package com.quanetia.moodtalker.record.compose

import androidx.compose.runtime.MutableState

// 首先检查是否需要显示内容
private fun showGoalIfMatches(
    lastThemeText: String,
    userGoalText: String,
    currentFullText: MutableState<String>
) {
    if (lastThemeText == userGoalText) {
        currentFullText.value = "阶段目标：$userGoalText"
    }
}
