/*
 * Shows a confirmation card that the code makes non-cancelable. It pops in with a scale-and-fade
 * animation and closes only through its two buttons. Each button first plays a shrink-and-fade
 * animation and acts only when that ends. The right button runs the callback stored by
 * setOnConfirmExit and then dismisses; the left button only dismisses.
 */
package com.quanetia.xindao.lifeplan

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.doOnEnd
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanDialogExchangeConfirmBinding

class LifePlanExchangeConfirmDialog : BaseVBDialogFrag<MdrLifeplanDialogExchangeConfirmBinding>() {

    /**
     * Action for the right button, read when its hide animation ends; when null, the right button
     * only closes the dialog.
     */
    private var onConfirmExit: (() -> Unit)? = null

    /**
     * Shrinks scale and alpha of the whole root from 1 to 0 together over 300 ms, then runs
     * onComplete from the end listener, so dismissal waits until the card has vanished.
     */
    private fun hideCardViewAnimation(onComplete: (() -> Unit)? = null) {
        val scaleX = ObjectAnimator.ofFloat(binding.root, "scaleX", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(binding.root, "scaleY", 1f, 0f)
        val alpha = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f)

        AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            doOnEnd {
                onComplete?.invoke()
            }
            start()
        }
    }

    private fun showCardViewAnimation() {
        // 设置初始值
        binding.root.apply {
            scaleX = 0f
            scaleY = 0f
            alpha = 0f
        }
        // 创建动画（与 hideCardViewAnimation 成反向）
        val scaleX = ObjectAnimator.ofFloat(binding.root, "scaleX", 0f, 1.1f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(binding.root, "scaleY", 0f, 1.1f, 1.0f)
        val alpha = ObjectAnimator.ofFloat(binding.root, "alpha", 0f, 1f)
        // 执行动画
        AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }


    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        showCardViewAnimation()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Back presses and taps outside the card cannot close it, so the two buttons are the only
        // way out.
        isCancelable = false
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.btnLeft.setOnClickListener {
            hideCardViewAnimation {
                safeDismiss()
            }
        }
        binding.btnRight.setOnClickListener {
            // Disabled at once so a second tap during the 300 ms hide cannot start another
            // animation and run onConfirmExit twice.
            it.isEnabled = false
            hideCardViewAnimation {
                onConfirmExit?.invoke()
                safeDismiss()
            }
        }
        // An empty click handler on the card consumes taps that land on it.
        binding.root.setOnClickListener { }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BaseMdrDialog)
        dialog.window?.setDimAmount(0.85f)
        dialog.window?.setWindowAnimations(R.style.AlphaInOutAnim)
        return dialog
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrLifeplanDialogExchangeConfirmBinding.inflate(inflater, container, false)

    fun getOnConfirmExit() = onConfirmExit

    fun setOnConfirmExit(onConfirmExit: (() -> Unit)?) {
        this.onConfirmExit = onConfirmExit
    }
}
