/*
 * A non-cancelable confirmation dialog: its card pops in with a scale overshoot when data is
 * initialised, and each button plays a shrink-and-fade before the dialog goes away. The left
 * button only dismisses. The right button disables itself, and after the hide animation invokes
 * onConfirmExit and then dismisses. Back press, outside taps and clicks on the root are all
 * blocked, so the two buttons are the only way out.
 */
package com.quanetia.xindao.lifeplan

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDialogDoorExitBinding

class LifePlanDoorExitDialog : BaseVBDialogFrag<MdrLifeplanDialogDoorExitBinding>() {

    var onConfirmExit: (() -> Unit)? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        showCardViewAnimation()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The DialogFragment flag blocks back-press cancelling, and the dialog's own flags stop
        // outside taps from closing it.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.btnLeft.setOnClickListener {
            hideCardViewAnimation {
                safeDismiss()
            }
        }
        binding.btnRight.setOnClickListener {
            // Disabling the button at once stops a second tap from starting another hide animation
            // and calling onConfirmExit twice.
            binding.btnRight.isEnabled = false
            hideCardViewAnimation {
                onConfirmExit?.invoke()
                safeDismiss()
            }
        }
        binding.root.setOnClickListener {
            // 点击根布局不做任何事情，防止外部点击
        }
    }

    private fun showCardViewAnimation() {
        // Starting from zero stops the card from showing at full size for a frame before the
        // animator's first update.
        binding.root.scaleX = 0.0f
        binding.root.scaleY = 0.0f
        binding.root.alpha = 0.0f

        // The keyframes 0, 1.1 and 1.0 overshoot by 10% and settle back, all within the 600 ms set
        // duration while alpha fades in.
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.root, "scaleX", 0.0f, 1.1f, 1.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.root, "scaleY", 0.0f, 1.1f, 1.0f)
        val alphaAnimator = ObjectAnimator.ofFloat(binding.root, "alpha", 0.0f, 1.0f)

        val animatorSet = AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
        }

        animatorSet.start()
    }

    private fun hideCardViewAnimation(onComplete: (() -> Unit)? = null) {
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.root, "scaleX", 1.0f, 0.0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.root, "scaleY", 1.0f, 0.0f)
        val alphaAnimator = ObjectAnimator.ofFloat(binding.root, "alpha", 1.0f, 0.0f)

        val animatorSet = AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            // Animator.cancel also delivers onAnimationEnd, so onComplete runs and the dialog is
            // still dismissed even if the set is cancelled.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    onComplete?.invoke()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        animatorSet.start()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window is dimmed to 0.85 and fades in and out, while the card's own scale animation
        // plays inside it.
        return Dialog(requireContext(), R.style.BaseMdrDialog).apply {
            window?.setDimAmount(0.85f)
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanDialogDoorExitBinding =
        MdrLifeplanDialogDoorExitBinding.inflate(inflater, viewGroup, false)
}
