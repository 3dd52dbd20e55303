/*
 * Plays the closing screen of the life plan customization steps: the scene animates into place,
 * three captions type out one after another, and then a tappable point appears before the screen
 * moves on to the purchase step. initView scales margins and starting offsets by screen width
 * relative to a 375-wide design, and showAppearAnim animates those offsets back to zero. Each
 * caption's end listener starts the next caption. The last caption arranges a jump five seconds
 * later, and tapping the point jumps at once. jumpNext and the hasJump flag make sure the handoff
 * to the purchase step happens only once.
 */
package com.quanetia.xindao.lifeplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.hapticFeedback
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragCustomizationStepEndBinding
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.loginUserConf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LifePlanCustomizationStepEndFrag : BaseVBindingFrag<MdrLifeplanFragCustomizationStepEndBinding>() {

    /**
     * Holds the appearance coroutine so that a repeat call to showAppearAnim while it is still
     * active is ignored.
     */
    private var showJob: Job? = null

    /**
     * Set only inside the fade's end action, so it guards both the tap path and the timed path.
     */
    private var hasJump: Boolean = false

    private fun jumpNext() {
        // Skips work once the fragment is detached, because the delayed callback from the last
        // caption may fire late.
        if (!isAdded || hasJump) {
            return
        }
        // The transition overlay fades in over 500 ms, while the root starts fading out only after
        // that same 500 ms. The step change is posted once the overlay is fully opaque.
        binding.transition.animate()
            .alpha(1f)
            .setDuration(500L)
            .withEndAction {
                // A second call made before this end action runs would pass the outer check, so
                // the flag is checked again here.
                if (hasJump) {
                    return@withEndAction
                }
                // 跳转到购买页面
                hasJump = true
                // Saves "purchase" as the node to reopen in the user config and posts the same
                // value to move to the next step.
                loginUserConf.modify {
                    it?.rebornInfo?.rebornOpenNode = "purchase"
                }
                LifePlanEvent.stepEvent.postValue("purchase")
                event("JH0005")
                event("JH0003")
            }
            .start()
        binding.root.animate()
            .alpha(0f)
            .setStartDelay(500L)
            .setDuration(500L)
            .start()
    }

    private fun showAppearAnim() {
        if (showJob?.isActive == true) {
            return
        }
        // Runs in the fragment's lifecycleScope, so the delays and the animation calls stop when
        // that scope is cancelled.
        showJob = lifecycleScope.launch {
            delay(300L)
            // 10 秒后切换为循环动画
            launch {
                delay(10_000L)
                binding.pavEggsLoop.alpha = 0f
                binding.pavEggsLoop.openAssets("splash/splash_signed_loop.pag")
                delay(240L)
                binding.pavEggs.hide()
                binding.pavEggsLoop.alpha = 1f
            }
            val duration = 900L
            binding.ivFlower.animateClearToBlur(duration)
            // The distance scales with screen width: at a ratio of 2.88 the flower moves down 158
            // × 2.88 ≈ 455 px.
            binding.ivFlower.animate()
                .translationY(158 * screenRatio)
                .setDuration(duration)
                .setInterpolator(DecelerateInterpolator())
                .start()
            val interpolator = DecelerateInterpolator()
            // Each of these views returns to scale 1 and translation 0, undoing the offsets set in
            // initView.
            binding.grass.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationY(0f)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .start()
            binding.clsEggs.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationY(0f)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .start()
            binding.cloudLeft.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationY(0f)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .start()
            binding.cloudRight.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationY(0f)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .start()
            binding.cloudFront.animate()
                .translationX(0f)
                .translationY(0f)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .start()
            binding.cloudTop.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .translationY(0f)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .start()

            val delayDuration = 200L
            // Waits 1100 ms, which is 200 ms after the 900 ms animations finish, before fading in
            // the cloud group.
            delay(delayDuration + duration)
            binding.llCloud.animate()
                .alpha(1f)
                .setDuration(500L)
                .start()

            delay(600L)
            // Starts the caption chain. The other captions follow through the listeners set up in
            // initData.
            binding.tvPop1.showText("所以，互相盖上爪印就约定了!", true)
        }
    }

    private var screenRatio = 1f

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Each caption's end starts the next caption 300 ms later.
        binding.tvPop1.textEndListener = SafeTask(this) { _: Boolean ->
            safeRunOnMainDelay({
                binding.tvPop2.showText("这21天，我们陪你重启人生", true)
            }, 300)
        }
        binding.tvPop2.textEndListener = SafeTask(this) { _: Boolean ->
            safeRunOnMainDelay({
                binding.tvPop3.showText("21天后，你将成为更好的自己", true)
            }, 300)
        }
        binding.tvPop3.textEndListener = SafeTask(this) { _: Boolean ->
            safeRunOnMainDelay({
                // The point fades in 800 ms after the last caption ends.
                binding.asiPoint.visibility = View.VISIBLE
                binding.asiPoint.alphaShow(0f)
                binding.asiPoint.openAssets("splash/splash_end_point.svga")
            }, 800)
            // Jumps on without a tap 5 s after the last caption ends.
            safeRunOnMainDelay({
                jumpNext()
            }, 5000)
        }

        showAppearAnim()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // For example, a width of 1080 gives a ratio of 2.88, so the flower's bottom margin
        // becomes (-87 × 2.88).toInt() = -250.
        screenRatio = phoneScreenWidth() / 375f
        binding.ivFlower.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = (-87f * screenRatio).toInt()
        }
        binding.cloudLeft.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = (-35f * screenRatio).toInt()
        }
        // These starting offsets are what showAppearAnim animates back to zero.
        binding.cloudLeft.translationY = 16f * screenRatio
        binding.cloudRight.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = (-32f * screenRatio).toInt()
            bottomMargin = (16f * screenRatio).toInt()
        }
        binding.cloudRight.translationY = 24f * screenRatio
        binding.cloudFront.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = (-45f * screenRatio).toInt()
        }
        binding.cloudFront.translationX = 16f * screenRatio
        binding.cloudFront.translationY = -8f * screenRatio
        binding.cloudTop.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = (-113f * screenRatio).toInt()
        }
        binding.cloudTop.translationX = -36f * screenRatio
        binding.cloudTop.translationY = -10f * screenRatio
        binding.grass.translationY = -154f * screenRatio
        binding.clsEggs.translationY = -50f * screenRatio
        // INVISIBLE keeps the point's layout space until the last caption reveals it.
        binding.asiPoint.visibility = View.INVISIBLE
        binding.tvPop1.speedRatio = 2.4f
        binding.tvPop2.speedRatio = 2.4f
        binding.tvPop3.speedRatio = 2.4f

        binding.asiPoint.setOnClickListener {
            // Disabled on the first tap so that repeated taps do nothing.
            binding.asiPoint.isEnabled = false
            it!!.hapticFeedback()
            jumpNext()
        }

        // Starts transparent; showAppearAnim fades it in once the other animations finish.
        binding.llCloud.alpha = 0f
        binding.ivFlower.maxBlurRadius = 10f

        // The start animation plays once; the coroutine in showAppearAnim later swaps it for the
        // loop.
        binding.pavEggs.setLoops(1)
        binding.pavEggs.openAssets("splash/splash_signed_start.pag")
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanFragCustomizationStepEndBinding = MdrLifeplanFragCustomizationStepEndBinding.inflate(inflater, viewGroup, false)
}
