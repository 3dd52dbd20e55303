/*
 * Runs the comment animation as a suspend extension on the dialog: it clears the panel or the
 * unchosen options, shakes and shrinks the chosen option when there is one, then shows speakPop at
 * that start point and flies it home. Each stage is paced with delay, so the whole run takes about
 * 2.7 s with a choice and about 1.6 s without. One coordinate buffer, loc, is reused for every
 * screen lookup. animLock is cleared and showResult is called only after the final delay.
 */
package com.quanetia.moodtalker.world

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import androidx.core.view.isVisible
import com.quanetia.animator.fadeOut
import com.quanetia.moodtalker.world.widget.LocOptionView
import kotlinx.coroutines.delay

/**
 * 评论动画：收起面板与其余选项，所选选项抖动后缩小淡出，再让 speakPop 从起点飞回原位。
 * 结束后解锁，并用当前结果调用 [showResult]。
 */
internal suspend fun LocDetailInfoDialog.showCommentAnim(chosenIdx: Int) {
    // loc is a shared buffer, and every getLocationOnScreen call below overwrites it, so read its
    // values right after each call.
    val binding = bindingOf
    val loc = locArrOf
    var flyOutX: Float
    var flyOutY: Float
    // 所选选项与起点坐标；未选选项时没有目标，起点取面板中心
    var targetView: LocOptionView? = null
    var fromX = 0f
    var fromY = 0f
    if (chosenIdx < 0) {
        // 未选选项：收起面板、选项与输入按钮，不抖动
        animateViewOutOf(binding.clsPanel, hidePanel)
        optionViews.forEach { if (it.isVisible) it.fadeOut(0f, listener = hideOption) }
        if (binding.btnInput.isVisible) binding.btnInput.fadeOut(0f, listener = hideBtnInput)
        binding.clsPanel.getLocationOnScreen(loc)
        // The centre is the screen top-left plus half the measured size: a panel at (100, 400)
        // that is 600×200 gives (400, 500).
        fromX = loc[0] + binding.clsPanel.measuredWidth / 2f
        fromY = loc[1] + binding.clsPanel.measuredHeight / 2f
    } else {
        // 起点取所选选项中心
        val targetIcon = optionViews.getOrNull(chosenIdx)
        // With an out-of-range index targetIcon is null: loc is not refreshed, the size terms
        // become 0, and no shake or shrink runs later.
        targetIcon?.getLocationOnScreen(loc)
        flyOutX = loc[0] + (targetIcon?.measuredWidth ?: 0) / 2f
        flyOutY = loc[1] + (targetIcon?.measuredHeight ?: 0) / 2f
        // 其余选项与输入按钮淡出
        optionViews.forEach {
            if (it != targetIcon && it.isVisible) it.fadeOut(0f, listener = hideOtherOption)
        }
        if (binding.btnInput.isVisible) binding.btnInput.fadeOut(0f, listener = hideBtnInputOther)

        targetView = targetIcon
        fromX = flyOutX
        fromY = flyOutY

        // 稍候再抖动目标
        delay(320)
    }

    // 有目标时左右抖动两次，再缩小并淡出
    targetView?.let {
        // The keyframes swing from -9° to 9° over 400 ms, and repeatCount 1 with RESTART plays
        // them twice, which is why the wait below is 800 ms.
        ObjectAnimator.ofFloat(it, "rotation", 0f, -9f, 0f, 9f, 0f).apply {
            interpolator = LinearInterpolator()
            repeatCount = 1
            repeatMode = ObjectAnimator.RESTART
            duration = 400L
            start()
        }
        delay(800)

        // 以自身中心缩小并淡出
        val scaleSet = AnimationSet(true).apply {
            addAnimation(AlphaAnimation(1f, 0f))
            // Pivots at 0.5 relative to self make the view shrink toward its own centre, and the
            // 500 ms set duration applies to both the alpha and the scale.
            addAnimation(ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
            duration = 500L
            setAnimationListener(OptionHideListener(it))
        }
        it.startAnimation(scaleSet)
    }

    // 稍候再放飞 speakPop
    delay(200)

    // speakPop 先平移到起点，之后再平移回原位
    binding.speakPop.getLocationOnScreen(loc)
    val toX = loc[0] + binding.speakPop.measuredWidth / 2f
    val toY = loc[1] + binding.speakPop.measuredHeight / 2f
    // Translation is the start point minus speakPop's current centre: start (400, 500) and centre
    // (540, 1200) give (-140, -700).
    flyOutX = fromX - toX
    flyOutY = fromY - toY

    // 起点就位
    binding.speakPop.translationX = flyOutX
    binding.speakPop.translationY = flyOutY
    // Scale and alpha are reset because the previous run ends at scale 0.5 and alpha 0.
    binding.speakPop.scaleX = 1f
    binding.speakPop.scaleY = 1f
    binding.speakPop.alpha = 1f
    binding.speakPop.loops = 1
    binding.speakPop.openAssets("bratatro/speak_pop.svga")

    // 播放 1 秒后飞回原位，同时缩小到一半
    delay(1_000)
    AnimatorSet().apply {
        val popComplete = 0.5f
        playTogether(
            ObjectAnimator.ofFloat(binding.speakPop, "translationX", flyOutX, 0f).apply { interpolator = AccelerateInterpolator() },
            ObjectAnimator.ofFloat(binding.speakPop, "translationY", flyOutY, 0f).apply { interpolator = DecelerateInterpolator() },
            ObjectAnimator.ofFloat(binding.speakPop, "scaleX", 1f, popComplete),
            ObjectAnimator.ofFloat(binding.speakPop, "scaleY", 1f, popComplete)
        )
        duration = 420L
        start()
    }
    // This wait matches the 420 ms AnimatorSet, so speakPop is hidden only after it reaches home.
    delay(420)
    binding.speakPop.alpha = 0f

    // 动画结束，解锁并展示结果
    animLock.set(false)
    showResult(detailVM.result.value)
}
