/*
 * Shows the result of a healing blind box. The cover image flies from its earlier screen rectangle
 * to the center and shakes, then fades out while the result view is filled with the parsed option
 * data. initData reads the arguments and calls loadImageContent, which either runs the animated
 * chain (flyToCenter, startShakeAnimation, startNextStage, onPagAnimationCompleted,
 * showDetailView) or jumps straight to startNextStage. hasShowDetail stops the shake, next-stage
 * and detail steps once the detail is shown. Closing the result view removes the fragment, and
 * onDestroyView cancels the shake and fires onClose.
 */
package com.quanetia.moodtalker.bratatro.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.databinding.MdrBlindboxFragResultBinding
import com.quanetia.util.json.compatJson
import com.quanetia.xindao.entity.speech.HealingBlindBoxOptionBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.feature.image.loadImageSilent

/**
 * 治愈盲盒的结果fragment
 */
class HealingBlindBoxResultFrag : BaseVBindingFrag<MdrBlindboxFragResultBinding>() {

    /**
     * 封面图的当前位置信息
     */
    var picLoc: Rect? = null

    /**
     * 页面视图销毁时的回调
     */
    var onClose: (() -> Unit)? = null

    /**
     * Kept so a running shake can be cancelled before a new one starts and when the view is
     * destroyed.
     */
    private var shakeAnimatorSet: AnimatorSet? = null

    private var optionBean: HealingBlindBoxOptionBean? = null

    /**
     * 标记是否已经显示了详细内容页面
     */
    private var hasShowDetail = false

    /**
     * Set from the "extras_arg" argument; when false, the flight, the shake and the PAG asset are
     * all skipped.
     */
    private var enablePagAnimation = true

    /**
     * 飞行动画最终位置
     */
    private fun flyToCenter() {
        // Without a start rectangle the flight is skipped and the image shakes where it is laid
        // out.
        val startLoc = picLoc
        if (startLoc == null) {
            startShakeAnimation()
            return
        }
        val startCenterX = startLoc.centerX().toFloat()
        val startCenterY = startLoc.centerY().toFloat()
        // Hidden until it has been moved onto the start rectangle, so it does not appear at the
        // center first.
        binding.vFlyImage.alpha = 0f
        safeRunOnMainDelay({

            val viewLocation = IntArray(2)
            binding.vFlyImage.getLocationInWindow(viewLocation)
            val viewCenterX = viewLocation[0] + binding.vFlyImage.width / 2f
            val viewCenterY = viewLocation[1] + binding.vFlyImage.height / 2f
            // Offsets the view so its center sits on the start rectangle's center, then animates
            // back to zero; e.g. a start center y of 800 and a view center y of 1200 give
            // translationY -400.
            binding.vFlyImage.translationY = startCenterY - viewCenterY
            binding.vFlyImage.translationX = startCenterX - viewCenterX
            // Only the widths set the scale, and both axes use it; e.g. a 150px rectangle and a
            // 300px view give 0.5, growing to 1 during the flight.
            val scale = startLoc.width().toFloat() / binding.vFlyImage.width
            binding.vFlyImage.scaleX = scale
            binding.vFlyImage.scaleY = scale
            binding.vFlyImage.alpha = 1f
            binding.vFlyImage.animate()
                .translationY(0f)
                .translationX(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200)
                .setInterpolator(OvershootInterpolator(1.2f))
                .withEndAction {
                    startShakeAnimation()
                }
                .start()
        }, 300 + 60)
    }

    /**
     * PAG动画执行完成后的回调
     */
    private fun onPagAnimationCompleted() {
        binding.vFlyImage.hide()
        showDetailView()
    }

    /**
     * 显示详细内容视图
     */
    private fun showDetailView() {
        if (hasShowDetail) return
        hasShowDetail = true

        optionBean?.let { data ->
            binding.resultView.show()
            binding.resultView.configure(
                imageUrl = data.itemImage,
                title = data.itemTitle,
                description = data.itemDescription,
                category = data.category
            )
            binding.resultView.showWithAnimation(enablePagAnimation)
        }
    }

    private fun startNextStage() {
        // Guards against running twice, for example from a late shake callback after the detail is
        // already visible.
        if (hasShowDetail) return

        ObjectAnimator.ofFloat(binding.vFlyImage, "alpha", 1f, 0f).apply {
            duration = 300
        }.start()
        // The PAG asset is started, and after a fixed 360ms the image is hidden and the detail
        // shown; no end-of-animation listener is used.
        if (enablePagAnimation) {
            binding.pagAnimationView.openAssets("analysis/healing_circle_star.pag")
            safeRunOnMainDelay({
                onPagAnimationCompleted()
            }, 300 + 60)
        } else {
            onPagAnimationCompleted()
        }
    }

    /**
     * 开始抖动动画
     */
    private fun startShakeAnimation() {
        if (hasShowDetail) return

        stopShakeAnimation()
        val animator = AnimatorSet()
        val rotationAnimator = ObjectAnimator.ofFloat(
            binding.vFlyImage,
            "rotation",
            -5f, 5f
        ).apply {
            duration = 100
            // Three repeats in reverse give four 100ms passes, about 400ms, which ends before the
            // 500ms stop below.
            repeatCount = 3
            repeatMode = ValueAnimator.REVERSE
        }

        val scaleXAnimator = ObjectAnimator.ofFloat(
            binding.vFlyImage,
            "scaleX",
            1f, 1.05f
        ).apply {
            duration = 100
            repeatCount = 3
            repeatMode = ValueAnimator.REVERSE
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(
            binding.vFlyImage,
            "scaleY",
            1f, 1.05f
        ).apply {
            duration = 100
            repeatCount = 3
            repeatMode = ValueAnimator.REVERSE
        }

        animator.playTogether(rotationAnimator, scaleXAnimator, scaleYAnimator)
        animator.interpolator = AccelerateDecelerateInterpolator()

        shakeAnimatorSet = animator
        animator.start()

        // After 500ms the shake is cancelled and the flow moves on to the fade and detail stage.
        safeRunOnMainDelay({
            stopShakeAnimation()
            startNextStage()
        }, 500)
    }

    private fun stopShakeAnimation() {
        shakeAnimatorSet?.cancel()
        shakeAnimatorSet = null
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Missing arguments give false.
        enablePagAnimation = arguments?.getBoolean("extras_arg") == true

        val dataJson = arguments?.getString("extras_data")

        // Any parse exception yields null; the flow still runs, but showDetailView then shows no
        // result because optionBean is null.
        val data = try {
            compatJson.fromJson(dataJson, HealingBlindBoxOptionBean::class.java)
        } catch (e: Exception) {
            null
        }
        loadImageContent(data)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Removal is posted with zero delay rather than run inside the result view's callback.
        binding.resultView.onClose = {
            safeRunOnMainDelay({
                removeSelf()
            }, 0)
        }
        // An empty click listener consumes taps so they do not reach views beneath the fragment.
        binding.root.setOnClickListener {}
    }

    /**
     * Stores the bean that showDetailView reads later, then picks the animated or direct path.
     */
    fun loadImageContent(optionBean: HealingBlindBoxOptionBean?) {
        this.optionBean = optionBean
        if (enablePagAnimation) {
            binding.preImage.loadImageSilent(optionBean?.itemImage)
            flyToCenter()
        } else {
            startNextStage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopShakeAnimation()
        onClose?.invoke()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBlindboxFragResultBinding {
        return MdrBlindboxFragResultBinding.inflate(inflater, viewGroup, false)
    }

}
