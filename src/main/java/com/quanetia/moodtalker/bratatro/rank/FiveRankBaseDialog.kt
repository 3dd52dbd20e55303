/*
 * Gives rank dialogs built on view binding a shared pop-in animation. Subclasses expose five views
 * through the abstract properties. initView moves these views into a hidden start state through
 * resetAnimate, and animateAppear later brings them back to full size, position and opacity. The
 * shown subclass calls super in both overrides before adding its own views, so the shared views
 * and its own elements stay in step.
 */
package com.quanetia.moodtalker.bratatro.rank

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.viewbinding.ViewBinding
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.ui.layoutHideNavigation
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag

/**
 * 动画基类
 */
abstract class FiveRankBaseDialog<VB : ViewBinding> : BaseFillVBDialogFrag<VB>() {

    /**
     * Builds a full-fill dialog with its own window animation style, a hidden navigation bar and
     * 0.8 dimming behind it. Each window call is skipped if the dialog has no window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
            window?.layoutHideNavigation()
            window?.setDimAmount(0.8f)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Hides every animated view as soon as the view is set up, so a later animateAppear starts
        // from the reset state.
        resetAnimate()
    }

    /**
     * 动画出现
     */
    open fun animateAppear() {
        dialogView.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .alpha(1.0f)
            .setDuration(400L)
            .setStartDelay(100L)
            .setInterpolator(OvershootInterpolator(0.8f))
            .start()

        // The animals are staggered by 100ms, each moving over 500ms: the fox starts at 300ms, the
        // bear at 400ms and the deer at 500ms, so the deer lands last, at 1000ms.
        foxImageView.animate()
            .translationY(0.0f)
            .alpha(1.0f)
            .setDuration(500L)
            .setStartDelay(300L)
            .setInterpolator(OvershootInterpolator(0.6f))
            .start()

        bearImageView.animate()
            .translationY(0.0f)
            .alpha(1.0f)
            .setDuration(500L)
            .setStartDelay(100 + 300L)
            .setInterpolator(OvershootInterpolator(0.6f))
            .start()

        deerImageView.animate()
            .translationY(0.0f)
            .alpha(1.0f)
            .setDuration(500L)
            .setStartDelay(200 + 300L)
            .setInterpolator(OvershootInterpolator(0.6f))
            .start()

        // The card starts together with the deer at 500ms and turns to -8 degrees while growing
        // from 0.1 to full scale. It finishes at 1100ms, the latest end in this sequence.
        cardImageView.animate()
            .rotation(-8.0f)
            .alpha(1.0f)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(600L)
            .setStartDelay(200 + 300L)
            .setInterpolator(OvershootInterpolator(0.6f))
            .start()
    }

    /**
     * 动画重置
     */
    open fun resetAnimate() {
        dialogView.scaleX = 0.8f
        dialogView.scaleY = 0.8f
        dialogView.alpha = 0f

        // All three animals share the offset from getDp(80f), and animateAppear returns each of
        // them to a translation of zero.
        val originY = getDp(80f)
        bearImageView.translationY = originY
        foxImageView.translationY = originY
        deerImageView.translationY = originY
        bearImageView.alpha = 0f
        foxImageView.alpha = 0f
        deerImageView.alpha = 0f

        cardImageView.scaleX = 0.1f
        cardImageView.scaleY = 0.1f
        cardImageView.alpha = 0f
    }

    /**
     * Implementations must return views from the current binding, because resetAnimate reads them
     * during initView.
     */
    abstract val dialogView: View
    abstract val bearImageView: View
    abstract val foxImageView: View
    abstract val deerImageView: View
    abstract val cardImageView: View
}
