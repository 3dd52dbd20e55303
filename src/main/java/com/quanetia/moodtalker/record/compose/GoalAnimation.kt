/*
 * Runs the stage-goal reveal, writing to state holders that the caller reads to render. If the
 * prefixed goal differs from both the initial and the displayed text and the animation type is 3,
 * it fades the container out, resets every flag and the character count, and fades back in. It
 * then raises the flags in 600 ms steps and types one character per 100 ms. If the text already
 * matches, it is shown in full at once. Both paths then save the goal, wait one second, switch the
 * type when it is 3, and report guide positions.
 */
package com.quanetia.moodtalker.record.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// 检查是否需要执行动画
private suspend fun runGoalAnimation(
    userGoalText: String,
    initialText: String,
    aniType: Int,
    containerAlpha: Animatable<Float, AnimationVector1D>,
    saveGoal: () -> Unit,
    changeAniType: () -> Unit,
    getGuidePos: (Array<Int>) -> Unit,
    pointMap: Map<String, Int>,
    currentFullText: MutableState<String>,
    isShowingOldContent: MutableState<Boolean>,
    imageAnimationStarted: MutableState<Boolean>,
    boxAnimationStarted: MutableState<Boolean>,
    textAnimationStarted: MutableState<Boolean>,
    flowerImageAnimationStarted: MutableState<Boolean>,
    charCount: MutableIntState,
) {
    val targetFullText = "阶段目标：$userGoalText"
    if (initialText != targetFullText && currentFullText.value != targetFullText) { // 更新数据源（增加 "阶段目标："）。
        // New text under any other animation type returns here, which skips the save and the guide
        // update.
        if (aniType != 3) return
        // 先淡出当前界面
        containerAlpha.animateTo(0f, tween(600))

        // 动画结束后，更换数据源并重置动画状态，然后淡入新界面
        currentFullText.value = targetFullText
        isShowingOldContent.value = false
        imageAnimationStarted.value = false
        boxAnimationStarted.value = false
        textAnimationStarted.value = false
        flowerImageAnimationStarted.value = false
        charCount.intValue = 0

        containerAlpha.animateTo(1f, tween(600)) // 淡入
        if (!imageAnimationStarted.value) {
            imageAnimationStarted.value = true
            delay(600) // 图片消失后新图片出现
            boxAnimationStarted.value = true
            delay(600) // 文本框出现
            textAnimationStarted.value = true
            charCount.intValue = 0
            // Example: a 4-character goal gives 9 characters after the prefix, typed in about 900
            // ms.
            while (charCount.intValue < currentFullText.value.length) {
                delay(100) // 文字动画开始
                charCount.intValue = charCount.intValue + 1
            }
            flowerImageAnimationStarted.value = true
        }
    } else {
        // 数据已经是新的，直接显示全部内容，不执行动画
        currentFullText.value = targetFullText
        charCount.intValue = currentFullText.value.length
    }
    saveGoal.invoke() // 保存阶段目标
    delay(1000) // 显示指引之前的间隔
    if (aniType == 3) changeAniType.invoke() // 阶段目标动画完成之后，切换动画类型
    getGuidePos.invoke( // 刷新指引的位置
        arrayOf(
            pointMap["one"] ?: 0,
            pointMap["two"] ?: 0,
            pointMap["three"] ?: 0
        )
    )
}
