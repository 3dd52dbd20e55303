/*
 * Shows a full-screen guide dialog that plays a staged entrance animation, waits for a tap on the
 * open button, then plays an exit animation and dismisses itself. initData first resets every
 * animated view to a hidden starting state, then the coroutine in showAppearAnim reveals the
 * light, books, cloud, egg, text lines and button in timed steps. Each book that finishes flying
 * in starts an endless float animator, which is kept in floatAnimators so that animateDisappear
 * and onDestroyView can cancel it. The disappeared flag and the button staying disabled until its
 * own reveal ends keep the exit from starting early or running twice.
 */
package com.quanetia.moodtalker.moments

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.moodtalker.moments.databinding.MdrMomentsDialogGuideDescBinding
import com.quanetia.ui.setOnClick
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import kotlin.math.sqrt
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MomentDescGuideDialog : BaseFillVBDialogFrag<MdrMomentsDialogGuideDescBinding>() {

    /**
     * Set on the first button tap, so later taps return early and animateDisappear runs at most
     * once.
     */
    private var disappeared = false
    /**
     * Guards showAppearAnim so that a second call does not restart the entrance sequence.
     */
    private var hasStartAnimation = false
    /**
     * Holds the running entrance coroutine and is reset to null after its last step is scheduled.
     */
    private var appearJob: Job? = null
    /**
     * Holds the repeating float animators, one per book that has finished flying in. They never
     * end on their own, so they have to be cancelled explicitly.
     */
    private val floatAnimators = mutableListOf<ObjectAnimator>()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrMomentsDialogGuideDescBinding {
        return MdrMomentsDialogGuideDescBinding.inflate(inflater, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the CustomFillDialog theme with fade window animations and a strong 0.9 dim behind
        // the content.
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            window?.setWindowAnimations(R.style.AlphaInOutAnim)
            window?.setDimAmount(0.9f)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // 初始化为不可见状态
        setupInitialState()
        showAppearAnim()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) = binding.run {
        super.initView(view, savedInstanceState)
        // The button is disabled during the entrance, and the flag blocks repeat taps once the
        // exit has begun.
        btnOpen.setOnClick {
            if (disappeared) return@setOnClick
            disappeared = true
            animateDisappear()
        }

        val line1 = SpannableString("这是小动物和你的专属朋友圈")
        val line1Start = "这是小动物和你的专属朋友圈".indexOf("专属朋友圈")
        if (line1Start >= 0) {
            // The end is the start plus 5, which is the length of the matched substring. The span
            // is applied only when indexOf finds the text and does not return -1.
            val line1End = line1Start + 5
            line1.setSpan(
                ForegroundColorSpan(Color.parseColor("#32856C")),
                line1Start, line1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            line1.setSpan(StyleSpan(Typeface.BOLD), line1Start, line1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvLine1.text = line1

        val line3 = SpannableString("朋友圈仅你们可见，安心分享吧！")
        val line3Start = "朋友圈仅你们可见，安心分享吧！".indexOf("仅你们可见")
        if (line3Start >= 0) {
            val line3End = line3Start + 5
            line3.setSpan(
                ForegroundColorSpan(Color.parseColor("#32856C")),
                line3Start, line3End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            line3.setSpan(StyleSpan(Typeface.BOLD), line3Start, line3End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvLine3.text = line3
    }

    override fun onDestroyView() {
        // Cancels the infinite float animators before the view is torn down, so they do not keep
        // driving views that are no longer shown.
        floatAnimators.forEach { it.cancel() }
        floatAnimators.clear()
        super.onDestroyView()
    }

    /**
     * These starting values are what showAppearAnim animates back to rest. The books get only
     * their alpha here, and their translation and scale are set inside the coroutine.
     */
    private fun setupInitialState() = binding.run {
        ivLight.alpha = 0f
        ivLight.scaleX = 0.3f
        ivLight.scaleY = 0.3f

        listOf(
            ivBookLeft1, ivBookLeft2, ivBookLeft3,
            ivBookRight1, ivBookRight2, ivBookRight3, ivBookRight4
        ).forEach { it.alpha = 0f }

        cloudView.alpha = 0f
        cloudView.scaleX = 0.3f
        cloudView.scaleY = 0.3f

        ivEgg.alpha = 0f
        ivEgg.translationY = (-10f).dp

        listOf(tvLine1, tvLine2, tvLine3).forEach {
            it.alpha = 0f
            it.translationY = 20f.dp
        }
        btnOpen.alpha = 0f
        btnOpen.scaleX = 0.2f
        btnOpen.scaleY = 0.2f
    }

    private fun showAppearAnim() = binding.run {
        // 入场动画已执行过 则不重复执行
        if (hasStartAnimation) return@run
        hasStartAnimation = true
        // Stays disabled until the button's own reveal ends, so a tap cannot start the exit in the
        // middle of the entrance.
        btnOpen.isEnabled = false
        appearJob = lifecycleScope.launch {
            delay(240L)

            // 1、发光背景先出现
            ivLight.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500L)
                .setInterpolator(OvershootInterpolator(0.6f))
                .start()

            // 2、书本以准备从光源中心飞出来
            val books = listOf(
                ivBookLeft1,
                ivBookLeft2,
                ivBookLeft3,
                ivBookRight1,
                ivBookRight2,
                ivBookRight3,
                ivBookRight4
            )
            // The books start from the horizontal centre of the light and 64dp below its vertical
            // centre.
            val startX = ivLight.left + ivLight.width / 2f

            val bookOffset = 64.dp
            val startY = ivLight.top + ivLight.height / 2f + bookOffset

            books.forEach { book ->
                val centerX = book.left + book.width / 2f
                val centerY = book.top + book.height / 2f
                // This moves the book's centre onto the start point. For example, a book centre x
                // of 300 with startX 180 gives a translationX of -120, and animating back to 0
                // returns the book to its layout position.
                book.translationX = startX - centerX
                book.translationY = startY - centerY
                book.scaleX = 0.1f
                book.scaleY = 0.1f
                book.alpha = 0f
            }
            books.forEachIndexed { index, book ->
                val delay = 100L + Random.nextLong(0L, 200L)  // 100-300ms
                book.animate()
                    .alpha(1f)
                    .translationX(0f)
                    .translationY(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(600L)
                    .setStartDelay(delay)
                    .setInterpolator(OvershootInterpolator(1f))
                    .withEndAction {
                        // Each book gets its own float period of 2000–3499ms, a start offset of
                        // 0–999ms and an amplitude, so the books bob out of step with each other.
                        val floatDuration = Random.nextLong(2000L, 3500L)
                        val floatDelay = Random.nextLong(0L, 1000L)
                        val baseAmp = (4 + Random.nextFloat() * 6)   // 4-10dp 幅度
                        // Even indexes float upward (negative Y) and odd indexes float downward,
                        // so neighbouring books move in opposite directions.
                        val direction = if (index % 2 == 0) -1 else 1

                        // For example, a baseAmp of 7 at index 2 gives -7dp, and REVERSE swings
                        // the book between 0 and -7dp without end.
                        ObjectAnimator.ofFloat(
                            book,
                            "translationY",
                            0f, (baseAmp * direction).dp
                        ).apply {
                            duration = floatDuration
                            startDelay = floatDelay
                            repeatCount = ValueAnimator.INFINITE
                            repeatMode = ValueAnimator.REVERSE
                            interpolator = AccelerateDecelerateInterpolator()
                            floatAnimators.add(this)
                            start()
                        }
                    }

                    .start()
            }

            // 3、云朵 延迟0.5s后出现
            delay(500L)
            cloudView.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500L)
                .setInterpolator(OvershootInterpolator(1f))
                .start()

            // 4、鸡蛋 延迟 0.1s后出现
            delay(100L)
            ivEgg.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(500L)
                .setInterpolator(OvershootInterpolator(1f))
                .start()

            // 5、文字逐条出现
            delay(200L)
            // The text lines start at 1040ms, 1640ms and 2240ms after launch, and each takes 800ms
            // to fade up.
            tvLine1.animate().alpha(1f).translationY(0f)
                .setDuration(800L).setInterpolator(DecelerateInterpolator())
                .start()
            delay(600L)
            tvLine2.animate().alpha(1f).translationY(0f)
                .setDuration(800L).setInterpolator(DecelerateInterpolator())
                .start()
            delay(600L)
            tvLine3.animate().alpha(1f).translationY(0f)
                .setDuration(800L).setInterpolator(DecelerateInterpolator())
                .start()

            // 6、按钮出现
            delay(600L)
            // The button starts 2840ms after launch and is re-enabled when its 500ms reveal ends,
            // at 3340ms.
            btnOpen.animate().alpha(1f).scaleX(1f).scaleY(1f)
                .setDuration(500L).setInterpolator(OvershootInterpolator(1f))
                .withEndAction { btnOpen.isEnabled = true }
                .start()

            // The reference is cleared once the last step is scheduled, which is before its
            // animations finish.
            appearJob = null
        }
    }

    private fun animateDisappear() = binding.run {
        val books = listOf(
            ivBookLeft1, ivBookLeft2, ivBookLeft3,
            ivBookRight1, ivBookRight2, ivBookRight3, ivBookRight4
        )

        val cx = guideContentView.width / 2f
        val cy = guideContentView.height / 2f
        val sprintDistance = 1000f
        // The float animators are cancelled first, so they cannot overwrite translationY while the
        // books fly out.
        floatAnimators.forEach { it.cancel() }
        floatAnimators.clear()
        books.forEach { v ->
            v.animate().cancel()
            val vx = v.left + v.width / 2f
            val vy = v.top + v.height / 2f
            val dx = vx - cx
            val dy = vy - cy
            val dist = sqrt(dx * dx + dy * dy)
            // Scales the offset from the centre to a length of 1000px. For example, dx 30 and dy
            // 40 give a dist of 50 and a norm of 20, so the book moves to tx 600 and ty 800. A
            // book exactly at the centre gets a norm of 0 and only fades and grows.
            val norm = if (dist > 0f) (sprintDistance / dist) else 0f
            val tx = dx * norm
            val ty = dy * norm

            val startDelay = Random.nextLong(100L, 300L)
            v.animate()
                .alpha(0f)
                .translationX(tx)
                .translationY(ty)
                .scaleX(1.5f)
                .scaleY(1.5f)
                .setDuration(400L)
                .setStartDelay(startDelay)
                .setInterpolator(AccelerateInterpolator())
                .start()
        }

        // The egg and the light both fade out between 100ms and 340ms after the tap.
        ivEgg.animate()
            .alpha(0f)
            .translationY((-20f).dp)
            .setDuration(240L)
            .setStartDelay(100L)
            .setInterpolator(AccelerateInterpolator())
            .start()

        ivLight.animate()
            .alpha(0f)
            .setDuration(240L)
            .setStartDelay(100L)
            .start()

        // Dismissal is tied to the cloud's end action, which fires 650ms after the tap, once its
        // delay and duration have passed.
        cloudView.animate()
            .scaleX(1.1f)
            .scaleY(1.1f)
            .alpha(0f)
            .setDuration(500L)
            .setStartDelay(150L)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                safeDismiss()
            }
            .start()
    }
}
