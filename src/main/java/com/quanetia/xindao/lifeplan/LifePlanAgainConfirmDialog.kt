/*
 * Shows a confirmation card that cannot be cancelled, with text from showTitle and a confirm
 * action supplied by the caller through onConfirmExit. showTitle must be set before the views are
 * initialised, because initData reads it once, while onConfirmExit is read only at confirm time.
 * Opening scales and fades the root in. Either button plays the reverse animation and dismisses
 * only when that animation ends; confirm invokes the callback first.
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
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.animation.doOnEnd
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanAgainConfirmBinding

/**
 * Life Plan Again Confirm Dialog
 *
 * Features:
 * - Popup animation
 * - Display custom content
 * - Confirm button runs onConfirmExit and closes the dialog
 * - Cancel button only closes the dialog
 */
@StabilityInferred(parameters = 0)
class LifePlanAgainConfirmDialog : BaseVBDialogFrag<MdrLifeplanAgainConfirmBinding>() {
    /**
     * Invoked only once confirm's hide animation has ended; when null, confirm just dismisses.
     */
    var onConfirmExit: (() -> Unit)? = null
    /**
     * Copied into tvContent once in initData; later changes are not shown.
     */
    var showTitle: String? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        
        // 禁止点击外部区域关闭
        this.setCancelable(false)
        // Both the fragment-level and the dialog-level flags are cleared, so neither a back press
        // nor an outside touch closes the card and the buttons are the only exits.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        
        binding.btnConfirm.setOnClickListener {
            // Disabling confirm stops a second tap during the 300 ms hide animation from invoking
            // onConfirmExit twice.
            binding.btnConfirm.isEnabled = false
            hideCardViewAnimation {
                onConfirmExit?.invoke()
                this.safeDismiss()
            }
        }

        binding.btnCancel.setOnClickListener {
            hideCardViewAnimation {
                this.safeDismiss()
            }
        }

        // 阻止点击事件传递到背景
        binding.root.setOnClickListener { }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.tvContent.text = showTitle
        // The root starts at scale 0 and alpha 0 in showCardViewAnimation, so the card appears
        // only through the animation.
        showCardViewAnimation()
    }

    /**
     * 显示卡片弹出动画
     */
    private fun showCardViewAnimation() {
        // 初始化卡片状态
        binding.root.scaleX = 0f
        binding.root.scaleY = 0f
        binding.root.alpha = 0f
        
        // 创建动画：缩放 + 透明度
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.root, "scaleX", 0f, 1.1f, 1f)
        // Scale goes 0 → 1.1 → 1 over 600 ms, a slight overshoot, while alpha only rises from 0 to
        // 1 over the same span.
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.root, "scaleY", 0f, 1.1f, 1f)
        val alphaAnimator = ObjectAnimator.ofFloat(binding.root, "alpha", 0f, 1f)

        // 组合动画
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            scaleXAnimator, scaleYAnimator, alphaAnimator
        )
        animatorSet.duration = 600
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()
    }

    /**
     * 隐藏卡片动画
     */
    private fun hideCardViewAnimation(onComplete: (() -> Unit)? = null) {
        // 创建退出动画：缩放 + 透明度
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.root, "scaleX", 1f, 0f)
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.root, "scaleY", 1f, 0f)
        val alphaAnimator = ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f)

        // 组合动画
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            scaleXAnimator, scaleYAnimator, alphaAnimator
        )
        animatorSet.duration = 300
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        // Runs after all three animators finish, about 300 ms, so dismissal waits for the card to
        // shrink away.
        animatorSet.doOnEnd {
            onComplete?.invoke()
        }
        animatorSet.start()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BaseMdrDialog)
        // The window fade style plays on top of the card's own scale animation.
        dialog.window?.setDimAmount(0.85f) // Background dimmed by 85%
        dialog.window?.setWindowAnimations(R.style.AlphaInOutAnim)
        return dialog
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrLifeplanAgainConfirmBinding {
        // Not attached here; the dialog framework adds the returned view itself.
        return MdrLifeplanAgainConfirmBinding.inflate(inflater, container, false)
    }
}
