/*
 * Plays a splash guide scene, then leaves it for either the main route or the login route.
 * initView places the flower, clouds, grass and eggs at offsets scaled from a 375-wide design,
 * hides the point icon and the cloud layer, and starts the one-shot egg animation. initData chains
 * the three text bubbles and then calls showAppearAnim, which slides the views back to rest and
 * types the first bubble. When the third bubble ends, the point icon appears. jumpNext then runs
 * on a tap or after 5 s, and the jumped flag lets it navigate only once.
 */
package com.quanetia.xindao.splash.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.hapticFeedback
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.userFilledInfo
import com.quanetia.xindao.route.util.userIsLogin
import com.quanetia.xindao.splash.databinding.MdrSplashFragGuideSignedBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * 引导页
 */
class GuideSignedFrag : BaseVBindingFrag<MdrSplashFragGuideSignedBinding>() {

    /**
     * Holds the appear coroutine so that a second call to showAppearAnim returns early while it is
     * still running; being launched in lifecycleScope, it is cancelled with the lifecycle.
     */
    private var showJob: Job? = null
    /**
     * Screen width divided by 375, set in initView; e.g. a width of 1080 gives 2.88, so the
     * flower's 158 translation becomes 455. It stays 1f if showAppearAnim runs before initView.
     */
    private var screenRatio: Float = 1f
    /**
     * Both the point tap and the 5 s timer call jumpNext, so this flag makes sure only the first
     * call navigates.
     */
    private var jumped = false

    /**
     * 跳转下一页
     */
    private fun jumpNext() {
        // Delayed callbacks can fire after the fragment is detached, so isAdded stops them from
        // touching the binding or navigating.
        if (!isAdded || jumped) return
        jumped = true
        binding.transition.visibility = View.VISIBLE
        binding.transition.alphaShow(0F, 500L)
        // The 480 ms wait ends just before the 500 ms duration passed to alphaShow runs out.
        safeRunOnMainDelay({
            // A logged-in user whose info is not yet filled still goes to the login route; only
            // both conditions together lead to main.
            if (userIsLogin.value && userFilledInfo) {
                navigation("/bratatro/main")
            } else {
                navigation("/login/login")
            }
            // Finishing the activity keeps the guide screen out of the back stack after
            // navigating.
            activity?.finish()
        }, 480)
        // The event is sent at once, before the delayed navigation runs.
        event("AZYD0003")
    }

    private fun showAppearAnim() {
        if (showJob?.isActive == true) return
        showJob = lifecycleScope.launch { //动画开始要⌚
            // Everything below starts 300 ms after launch.
            delay(300.milliseconds)

            // 10s后切到循环loop
            launch {
                // This child coroutine runs alongside the rest, so the swap happens 10.3 s after
                // launch. The loop view stays transparent while its file opens, and the one-shot
                // view is hidden only 240 ms later, which avoids a blank gap.
                delay(10000.milliseconds)
                binding.pavEggsLoop.alpha = 0F
                binding.pavEggsLoop.openAssets("splash/splash_signed_loop.pag")
                delay(240.milliseconds)
                binding.pavEggs.hide()
                binding.pavEggsLoop.alpha = 1F
            }

            // 花瓣封面 渐变模糊
            binding.ivFlower.animateClearToBlur(900L)
            // Moves the flower down in step with its 900 ms blur.
            binding.ivFlower.animate()
                .translationY(158 * screenRatio)
                .setDuration(900L)
                .setInterpolator(DecelerateInterpolator())
                .start()

            // One interpolator instance is shared by the five 900 ms animations below.
            val interpolator = DecelerateInterpolator()

            // 草丛出现
            binding.grass.animate()
                .scaleX(1.0F).scaleY(1.0F)
                .translationY(0F)
                .setDuration(900L)
                .setInterpolator(interpolator)
                .start()

            // 彩蛋出现
            binding.clsEggs.animate()
                .scaleX(1.0F).scaleY(1.0F)
                .translationY(0F)
                .setDuration(900L)
                .setInterpolator(interpolator)
                .start()

            // 左散云相对原位
            binding.cloudLeft.animate()
                .scaleX(1.0F).scaleY(1.0F)
                .translationY(0F)
                .setDuration(900L)
                .setInterpolator(interpolator)
                .start()

            // 右散云相对原位
            binding.cloudRight.animate()
                .scaleX(1.0F).scaleY(1.0F)
                .translationY(0F)
                .setDuration(900L)
                .setInterpolator(interpolator)
                .start()

            // 散云 回到原位
            binding.cloudFront.animate()
                .translationX(0F)
                .translationY(0F)
                .setDuration(900L)
                .setInterpolator(interpolator)
                .start()

            // 顶层云 相对原位
            binding.cloudTop.animate()
                .scaleX(1.0F).scaleY(1.0F)
                .translationX(0F)
                .translationY(0F)
                .setDuration(900L)
                .setInterpolator(interpolator)
                .start()

            // The 1100 ms wait is the 900 ms animations plus 200 ms, so the cloud layer starts
            // fading in 200 ms after they finish.
            delay((200 + 900L).milliseconds)
            binding.llCloud.animate()
                .alpha(1F)
                .setDuration(500L)
                .start()

            // The 600 ms wait covers the 500 ms fade plus 100 ms before the first bubble types.
            delay(600.milliseconds)
            binding.tvPop1.showText("所以，互相盖上爪印就约定了!", true)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Each bubble's end listener starts the next one 300 ms later. The listeners are set
        // before showAppearAnim, so the first bubble's end is never missed.
        binding.tvPop1.setTextEndListener(SafeTask<Boolean>(this) {
            safeRunOnMainDelay({
                binding.tvPop2.showText("接下来，让我们陪着你", true)
            }, 300)
        })
        binding.tvPop2.setTextEndListener(SafeTask<Boolean>(this) {
            safeRunOnMainDelay({
                binding.tvPop3.showText("走向更好的人生", true)
            }, 300)
        })
        binding.tvPop3.setTextEndListener(SafeTask<Boolean>(this) {
            safeRunOnMainDelay({
                binding.asiPoint.visibility = View.VISIBLE
                // The point was set INVISIBLE in initView, so it is made visible before it fades
                // in.
                binding.asiPoint.alphaShow(0F)
                binding.asiPoint.openAssets("splash/splash_end_point.svga")
            }, 800)
            // This 5000 ms is counted from the end of the third bubble, not from when the point
            // appears at 800 ms.
            safeRunOnMainDelay({
                jumpNext()
            }, 5000)
        })
        showAppearAnim()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // 屏幕适配
        screenRatio = phoneScreenWidth() / 375F

        // 花瓣
        binding.ivFlower.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).let {
                // A negative margin pushes the flower partly below its parent; e.g. a ratio of
                // 2.88 gives -250.56, which truncates to -250.
                it.bottomMargin = (-87 * screenRatio).toInt()
                layoutParams = it
            }
        }

        // 左散云: 約35px(x), 16px(y)
        binding.cloudLeft.apply {
            // Margins set here stay permanently, while the translations are the start offsets that
            // showAppearAnim animates back to 0.
            val lp = (layoutParams as ViewGroup.MarginLayoutParams).also {
                it.marginStart = (-35 * screenRatio).toInt()
            }
            layoutParams = lp
            translationY = 16 * screenRatio
        }

        // 右散云: 络32px(x), 16+8px(y)
        binding.cloudRight.apply {
            val lp = (layoutParams as ViewGroup.MarginLayoutParams).also {
                it.marginEnd = (-32 * screenRatio).toInt()
                it.bottomMargin = (16 * screenRatio).toInt()
            }
            layoutParams = lp
            // 24 is the 16 + 8 from the comment above.
            translationY = 24 * screenRatio
        }

        // 散云: 45px(x), 8px(y)
        binding.cloudFront.apply {
            val lp = (layoutParams as ViewGroup.MarginLayoutParams).also {
                it.marginStart = (-45 * screenRatio).toInt()
            }
            layoutParams = lp
            translationX = 16 * screenRatio
            translationY = -8 * screenRatio
        }

        // 顶层云: 113px(x), 10px(y)
        binding.cloudTop.apply {
            val lp = (layoutParams as ViewGroup.MarginLayoutParams).also {
                it.marginEnd = (-113 * screenRatio).toInt()
            }
            layoutParams = lp
            translationX = -36 * screenRatio
            translationY = -10 * screenRatio
        }

        // 草丛
        binding.grass.apply {
            // The grass starts 154 design units above its rest position and slides down to 0.
            translationY = -154 * screenRatio
        }

        // 彩蛋
        binding.clsEggs.apply {
            translationY = -50 * screenRatio
        }

        // INVISIBLE rather than GONE keeps its layout space.
        binding.asiPoint.visibility = View.INVISIBLE

        binding.tvPop1.setSpeedRatio(2.4F)
        binding.tvPop2.setSpeedRatio(2.4F)
        binding.tvPop3.setSpeedRatio(2.4F)

        binding.asiPoint.setOnClickListener {
            // Disabling the view drops repeated taps. The jumped flag still guards against the
            // timer firing afterwards.
            binding.asiPoint.isEnabled = false
            it.hapticFeedback()
            jumpNext()
        }
        // The cloud layer stays hidden until its fade, 1.1 s into the appear animation.
        binding.llCloud.alpha = 0F

        binding.ivFlower.maxBlurRadius = 10F

        // Played once only; at 10 s the loop view takes over from it.
        binding.pavEggs.setLoops(1) // 只播放一次
        binding.pavEggs.openAssets("splash/splash_signed_start.pag")
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrSplashFragGuideSignedBinding =
        MdrSplashFragGuideSignedBinding.inflate(inflater, viewGroup, false)
}
