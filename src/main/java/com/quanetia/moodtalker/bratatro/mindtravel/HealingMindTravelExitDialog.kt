/*
 * Non-cancellable confirmation dialog for leaving the mind-travel flow. Its card pops in when data
 * is initialised and shrinks away before either button dismisses it. Confirm disables itself and,
 * after the shrink animation, calls onConfirmExit and then dismisses. Cancel runs the same
 * animation and only dismisses. The caller supplies onConfirmExit on the instance from
 * newInstance.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrMindtravelDialogExitBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class HealingMindTravelExitDialog : BaseVBDialogFrag<MdrMindtravelDialogExitBinding>() {

    /**
     * Invoked only from the confirm path, after the hide animation ends and before dismissal.
     */
    var onConfirmExit: (() -> Unit)? = null

    /**
     * 隐藏卡片视图动画
     */
    private fun hideCardViewAnimation(onComplete: (() -> Unit)? = null) {
        // Animates the whole root layout, so every child shrinks and fades together to zero over
        // 300 ms.
        val scaleX = ObjectAnimator.ofFloat(binding.root, "scaleX", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(binding.root, "scaleY", 1f, 0f)
        val alpha = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f)

        val animatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // onComplete runs only from here, so dismissal waits for the 300 ms animation.
                override fun onAnimationEnd(animation: Animator) {
                    onComplete?.invoke()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animatorSet.start()
    }

    /**
     * 显示卡片视图动画
     */
    private fun showCardViewAnimation() {
        // 设置初始状态
        binding.root.scaleX = 0f
        // Zeroing the start state keeps the card invisible on the first frame, before the animator
        // runs.
        binding.root.scaleY = 0f
        binding.root.alpha = 0f

        // 缩放和透明度动画
        val scaleX = ObjectAnimator.ofFloat(binding.root, "scaleX", 0f, 1.1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(binding.root, "scaleY", 0f, 1.1f, 1f)
        val alpha = ObjectAnimator.ofFloat(binding.root, "alpha", 0f, 1f)

        // The scale keyframes 0 → 1.1 → 1 are spread over the 600 ms, so the card peaks at 110%
        // near the middle and settles to full size, while alpha rises in parallel.
        val animatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
        }
        animatorSet.start()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Runs the entry animation once the view is set up, which depends on binding.root being
        // available.
        showCardViewAnimation()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // 设置不可取消
        isCancelable = false
        // Both the fragment flag and the dialog are set, so back presses and outside taps cannot
        // close it. Only the two buttons can.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // 确定按钮点击事件
        binding.btnConfirm.setOnClickListener {
            // Disabling confirm stops repeated taps from starting further animations and calling
            // onConfirmExit more than once.
            binding.btnConfirm.isEnabled = false
            hideCardViewAnimation {
                // The callback fires before safeDismiss, while this dialog is still attached.
                onConfirmExit?.invoke()
                safeDismiss()
            }
        }

        // 取消按钮点击事件
        binding.btnCancel.setOnClickListener {
            hideCardViewAnimation {
                safeDismiss()
            }
        }

        // 阻止点击事件穿透
        binding.root.setOnClickListener { }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BaseMdrDialog).also {
            // A 0.85 dim hides most of the screen behind the card.
            it.window?.setDimAmount(0.85f)
            it.window?.setWindowAnimations(R.style.AlphaInOutAnim)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): MdrMindtravelDialogExitBinding {
        return MdrMindtravelDialogExitBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Takes no arguments. Callers assign onConfirmExit on the returned instance before showing
         * it.
         */
        fun newInstance(): HealingMindTravelExitDialog = HealingMindTravelExitDialog()
    }
}
