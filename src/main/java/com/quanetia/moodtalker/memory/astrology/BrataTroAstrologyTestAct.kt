/*
 * Hosts the astrology test screen, swapping the fragContent container between the test fragment
 * and the result fragment as view model events arrive, and plays light-ball and PAG animations
 * around each swap. initData starts the loads and subscribes to three events: the
 * replace-animation event flies ivResultLightBall into vLightBall, the replace-result event plays
 * the intro PAG and swaps in the result fragment after 500 ms, and the back event restores the
 * test fragment. curFrag records which fragment is showing so back press knows whether to leave,
 * and replaceJob holds the pending result swap so a back event can cancel it. The ivLightBall
 * chain runs grow, shrink, curved flight to tvMine and fade, each step started from the previous
 * one's end listener, and ends by calling the view model's mine animation.
 */
package com.quanetia.moodtalker.memory.astrology

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroActAstrologyTestBinding
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.route.util.event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/bratatro/astrologyTest")
class BrataTroAstrologyTestAct : BaseEdgeVBindingAct<MdrBratatroActAstrologyTestBinding>() {
    private val viewModel by lazy { getViewModel(BrataTroAstrologyTestVM::class.java) }
    /**
     * Fragment currently in fragContent; onBackPressed uses it to decide whether back leaves the
     * screen or returns to the test fragment.
     */
    private var curFrag: Fragment? = null

    /**
     * Pending delayed swap to the result fragment; a false back event cancels it so the result
     * page does not appear after the user has gone back.
     */
    var replaceJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This screen fades in while the screen beneath gets no exit animation.
        overridePendingTransition(R.anim.alpha_in, 0)
    }

    override fun finish() {
        super.finish()
        // Set after super.finish so this screen fades out while the one beneath appears without
        // animation.
        overridePendingTransition(0, R.anim.alpha_out)
    }

    override fun onBackPressed() {
        // Only the test fragment lets back close the screen; from the result fragment (or with no
        // fragment recorded) back goes through the view model instead.
        if (curFrag is BrataTroAstrologyTestFrag) {
            super.onBackPressed()
        } else {
            // Hides both PAG views at once so no intro or loop animation stays visible during the
            // return.
            binding.pavStart.gone()
            binding.pavStartLoop.alpha = 0f
            viewModel.showBackAstrologyTestAnim()
        }
    }

    override fun getViewBinding(parentView: ViewGroup?): MdrBratatroActAstrologyTestBinding {
        return MdrBratatroActAstrologyTestBinding.inflate(layoutInflater, parentView, false)
    }

    override fun initData() {
        super.initData()
        viewModel.getStarMapAllList()
        viewModel.getAstrologyTestLimit()
        // Result ball sequence: fade out the intro PAG, reset the ball to its untranslated,
        // full-size spot at 0.8 alpha over 200 ms, shrink to 0.8 over 100 ms, then fly it along a
        // curve.
        observe(viewModel.astrologyTestReplaceAnim) {
            binding.pavStart.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction {
                    binding.pavStart.hide()
                    binding.pavStartLoop.alpha = 0f
                }
                .start()
            // The ball is made fully transparent before showing so it fades in instead of popping.
            binding.ivResultLightBall.alpha = 0f
            binding.ivResultLightBall.show()
            binding.ivResultLightBall.animate()
                .alpha(0.8f)
                .translationX(0f)
                .translationY(0f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(200)
                .withEndAction {
                    binding.ivResultLightBall.animate()
                        .scaleX(0.8f)
                        .scaleY(0.8f)
                        .setDuration(100)
                        .withEndAction {
                            // 飞入到组件中
                            flyToAstrologyStarContainer()
                        }
                        .start()

                }.start()
        }
        // Only a true result starts the sequence; false is ignored.
        observe(viewModel.astrologyTestReplaceResult) {
            if (it) {
                // Timeline from launch: at 500 ms the fragment swaps to the result page, at 1000
                // ms the hidden loop is paused and rewound, at 3000 ms the intro is hidden and the
                // loop starts from zero.
                lifecycleScope.launch {
                    binding.pavStart.show()
                    binding.pavStart.alpha = 1f
                    //单次不循环
                    binding.pavStart.setLoops(1)
                    binding.pavStart.openAssets("memory/memory_astrology_test_start.pag")
                    // The loop animation is loaded at zero alpha so it can be prepared under the
                    // one-shot intro.
                    binding.pavStartLoop.alpha = 0f
                    binding.pavStartLoop.setLoops(0)
                    binding.pavStartLoop.openAssets("memory/memory_astrology_test_start_loop.pag")
                    // Pauses the loop shortly after loading so it is parked at progress zero while
                    // invisible.
                    val job = lifecycleScope.launch {
                        delay(1000)
                        binding.pavStartLoop.pauseAnimation()
                        binding.pavStartLoop.setAnimationProgress(0.0)

                    }
                    // Delayed by 500 ms so the fragment change happens after the intro has begun;
                    // kept in replaceJob so a back event can cancel it.
                    replaceJob = lifecycleScope.launch {
                        delay(500)
                        val fragment = supportFragmentManager.findFragmentById(R.id.fragContent)
                        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                        if (null != fragment) {
                            transaction.remove(fragment)
                        }
                        curFrag = AstrologyResultFrag()
                        transaction.replace(R.id.fragContent, curFrag!!, null)
                        transaction.commitAllowingStateLoss()
                    }
                    // Waits for the intro to finish before handing off to the loop.
                    delay(3000)
                    binding.pavStart.alpha = 0f
                    if (job.isActive) {
                        job.cancel()
                    }
                    // pavStart is hidden or gone if the user went back during these 3 seconds, in
                    // which case the loop is not started.
                    if (binding.pavStart.isVisible) {
                        binding.pavStartLoop.setAnimationProgress(0.0)
                        binding.pavStartLoop.alpha = 1f
                        binding.pavStartLoop.startAnimation()
                    }
                }
            }
        }
        // False means cancel without the ball animation; true first plays the ivLightBall flight
        // before restoring the test fragment.
        observe(viewModel.astrologyTestBackAnim) { it: Boolean ->
            lifecycleScope.launch {
                if (!it) {
                    // Stops a result swap still waiting in its 500 ms delay.
                    replaceJob?.cancel()
                    replaceJob = null
                    binding.pavStart.hide()
                    binding.pavStartLoop.alpha = 0f
                } else {
                    setFlyLightBall()
                    // Matches the 200 ms grow animation started just before, so the fragment
                    // change follows the first animation step.
                    delay(200)
                }
                val fragment = supportFragmentManager.findFragmentById(R.id.fragContent)
                val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                // Fades the test fragment in and the old fragment out, unlike the result swap,
                // which has no custom animations.
                transaction.setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
                if (null != fragment) {
                    transaction.remove(fragment)
                }
                curFrag = BrataTroAstrologyTestFrag()
                transaction.replace(R.id.fragContent, curFrag!!, null)
                transaction.commitAllowingStateLoss()
            }

        }
    }

    /**
     * Second step of the ivLightBall chain: over 200 ms alpha rises from 0.67 to 0.8 and scale
     * falls from 1.6 to 0.3, then the curved flight starts with the same offsets.
     */
    private fun prepareForFlight(targetX: Int, targetY: Int) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                val startAlpha = 0.67f
                val endAlpha = 0.8f  // 结束透明度略高于开始
                binding.ivLightBall.alpha = startAlpha + (endAlpha - startAlpha) * fraction

                val startScale = 1.6f
                val endScale = 0.3f
                // Linear interpolation; at fraction 0.5 scale is 1.6 - 0.5 * 1.3 = 0.95 and alpha
                // is 0.735.
                val scale = startScale - fraction * (startScale - endScale)
                binding.ivLightBall.apply {
                    scaleX = scale
                    scaleY = scale
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    flyToMinePosition(targetX, targetY)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }

    /**
     * First step of the ivLightBall chain, called by the true back event: grows the ball from
     * nothing over 200 ms, then measures the offset to tvMine and hands it to prepareForFlight.
     */
    internal fun setFlyLightBall() {
        binding.ivLightBall.apply {
            scaleX = 0f
            scaleY = 0f
            alpha = 0f
            visibility = View.VISIBLE
        }
        // The animated value runs to 1.6 rather than 1, so the ball ends at scale 1.6, the
        // starting scale of prepareForFlight.
        ValueAnimator.ofFloat(0f, 1.6f).apply {
            duration = 200
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                binding.ivLightBall.apply {
                    scaleX = fraction
                    scaleY = fraction
                    alpha = 0.67f * fraction
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Posted so the measurement uses the ball's laid-out size and position after
                    // it became visible.
                    binding.ivLightBall.post {
                        val startX = binding.ivLightBall.x + binding.ivLightBall.width / 2
                        val startY = binding.ivLightBall.y + binding.ivLightBall.height / 2

                        // 直接计算目标位置（tvMine 的中心点）
                        val endX = binding.tvMine.x + binding.tvMine.width / 2
                        val endY = binding.tvMine.y + binding.tvMine.height / 2

                        // 计算相对于起始位置的偏移量
                        val offsetX = (endX - startX).toInt()
                        val offsetY = (endY - startY).toInt()

                        prepareForFlight(offsetX, offsetY)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }

    /**
     * Last step of the chain: over 300 ms alpha goes from 1 to 0 and scale from 0.3 to 0, then the
     * ball is reset and the view model is told to show the mine animation.
     */
    private fun fadeOutLightBall() {
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                binding.ivLightBall.apply {
                    alpha = fraction
                    scaleX = 0.3f * fraction
                    scaleY = 0.3f * fraction
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 完全隐藏光球
                    binding.ivLightBall.visibility = View.GONE
                    // Resets translation and scale so the next run of setFlyLightBall, which does
                    // not reset translation, starts the ball from its layout position.
                    binding.ivLightBall.apply {
                        translationX = 0f
                        translationY = 0f
                        scaleX = 1f
                        scaleY = 1f
                        alpha = 1f
                    }
                    this@BrataTroAstrologyTestAct.viewModel.showAstrologyTestMineAnim()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }

    /**
     * Third step: moves ivLightBall along a quadratic Bezier from its own spot (0, 0) to the
     * target offset over 600 ms at fixed scale 0.3, then fades it out.
     */
    private fun flyToMinePosition(targetX: Int, targetY: Int) {
        val controlX = targetX / 2
        // Negative y is upward on screen, so the control point lifts the path into an upward arc
        // halfway across.
        val controlY = -200

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                // Example with target (400, 600): control is (200, -200), and at fraction 0.5 x =
                // 2*0.25*200 + 0.25*400 = 200 and y = 0.5*(-200) + 0.25*600 = 50.
                val invFraction = 1 - fraction

                // 使用贝塞尔曲线公式计算位置
                val x = invFraction * invFraction * 0 +
                        2 * invFraction * fraction * controlX +
                        fraction * fraction * targetX

                val y = invFraction * invFraction * 0 +
                        2 * invFraction * fraction * controlY +
                        fraction * fraction * targetY

                binding.ivLightBall.apply {
                    translationX = x
                    translationY = y
                    scaleX = 0.3f
                    scaleY = 0.3f
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 飞行结束后淡出光球
                    fadeOutLightBall()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }

    /**
     * Flies ivResultLightBall from its center to a point just right of and below vLightBall's
     * center, measured in window coordinates, over 800 ms, then grows it to full size and opacity
     * and hides it.
     */
    private fun flyToAstrologyStarContainer() {
        val resultBallLocation = IntArray(2)
        binding.ivResultLightBall.getLocationInWindow(resultBallLocation)
        val lightBallLocation = IntArray(2)
        binding.vLightBall.getLocationInWindow(lightBallLocation)
        // Target is the center plus 1/16 of the size; for a 160 px wide vLightBall that is 80 + 10
        // = 90 px from its left edge.
        val targetX =
            lightBallLocation[0] + binding.vLightBall.width / 2 + binding.vLightBall.width / 16
        val targetY =
            lightBallLocation[1] + binding.vLightBall.height / 2 + binding.vLightBall.height / 16
        val startX = resultBallLocation[0] + binding.ivResultLightBall.width / 2
        val startY = resultBallLocation[1] + binding.ivResultLightBall.height / 2

        // 计算终点坐标
        val endX = targetX - startX
        val endY = targetY - startY

        // 控制点，用来形成弧线效果
        val controlX = (startX + targetX) / 2
        val controlY = startY + 200  // 控制点在起点下方


        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                // The start term is zero because positions are applied as translation, and the
                // preceding animation set translation back to zero; the control and end are
                // expressed relative to the start center.
                val invFraction = 1 - fraction

                // 使用二次贝塞尔曲线公式计算位置
                val x = invFraction * invFraction * 0 +
                        2 * invFraction * fraction * (controlX - startX) +
                        fraction * fraction * endX

                val y = invFraction * invFraction * 0 +
                        2 * invFraction * fraction * (controlY - startY) +
                        fraction * fraction * endY

                binding.ivResultLightBall.apply {
                    translationX = x
                    translationY = y
                    // 飞行过程中逐渐缩小
                    val scale = 0.8f - fraction * 0.4f
                    scaleX = scale
                    scaleY = scale
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 到达目标点后，执行落入容器的动画
                    binding.ivResultLightBall.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .alpha(1.0f)
                        .setDuration(200)
                        .withEndAction {
                            // Translation is left at the target when the ball is hidden; the next
                            // replace-animation event resets it to zero before reuse.
                            binding.ivResultLightBall.gone()
                        }.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            start()
        }
    }

    override fun initView() {
        super.initView()
        window?.apply {
            WindowCompat.getInsetsController(this, decorView).apply {
                // False asks for light system bar icons, suited to a dark background behind the
                // bars.
                isAppearanceLightNavigationBars = false//导航栏背景
                isAppearanceLightStatusBars = false//状态栏背景
            }
        }
        // After recreation the fragment manager may already hold a restored fragment, which is
        // adopted as curFrag; a new test fragment is added only when the container is empty.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragContent)
        curFrag = fragment
        if (null == fragment) {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            if (null != fragment) {
                transaction.remove(fragment)
            }
            curFrag = BrataTroAstrologyTestFrag()
            transaction.replace(R.id.fragContent, curFrag!!, null)
            transaction.commitAllowingStateLoss()
        }
        event("JY0005")
    }
}
