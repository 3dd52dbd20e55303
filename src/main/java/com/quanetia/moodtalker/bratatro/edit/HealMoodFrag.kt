/*
 * Plays a short mood-change sequence for each speech analysis result, then later sends the shown
 * moods toward a flower view. Results arrive from the shared SpeechVM through analysisData.
 * showEmojiUI runs one sequence at a time in showJob: a progress bar, an optional change badge,
 * pop bursts, and then up to three mood views. Each mood view keeps its latest animator in
 * animMap, and collectVisibleMoods will not start while any of them is running. The view model's
 * nextShowTime spaces shows apart and is seeded when speakState reports 0.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.bratatro.binding.HealMoodBinding
import com.quanetia.cookielib.observeEvent
import com.quanetia.cookielib.obtainEvent
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.toColorInt
import com.quanetia.cookielib.toColorIntOrNull
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.SpeechMoodScoreBean
import com.quanetia.xindao.entity.speech.SpeechReqTempBean
import com.quanetia.xindao.feature.base.ui.frag.BindingFragment
import com.quanetia.xindao.feature.image.loadWithTransparentPlaceholder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HealMoodFrag : BindingFragment<HealMoodBinding>() {

    /**
     * Resolved through viewModelOwner(), and nextShowTime, analysisData and speakState all come
     * from this one instance.
     */
    private val viewModel: SpeechVM by lazy {
        viewModelOwner().getViewModel(SpeechVM::class.java)
    }

    /**
     * Holds the current show coroutine; each new result, or a null one, cancels it so only the
     * latest coroutine keeps stepping.
     */
    private var showJob: Job? = null

    /**
     * Index-aligned with emojis: slot i shows emojis[i], so at most three results are displayed
     * and extra entries are ignored.
     */
    private val moodViews by lazy {
        arrayOf(
            binding.vMood1,
            binding.vMood2,
            binding.vMood3,
        )
    }

    /**
     * One pop burst per mood slot, flown in just before the matching mood appears.
     */
    private val popViews by lazy {
        arrayOf(
            binding.vPop1,
            binding.vPop2,
            binding.vPop3,
        )
    }

    /**
     * Keeps the latest animator per mood view, either its fade-in or its fly-to-flower set;
     * collectVisibleMoods reads it to detect motion.
     */
    private val animMap by lazy {
        HashMap<View, Animator>()
    }

    private fun showEmojiUI(pleasure: SpeechMoodScoreBean?, emojis: List<SpeechReqTempBean>?) {
        // Cancelling first stops the old coroutine at its next delay, so its remaining steps do
        // not interleave with the new sequence.
        showJob?.cancel()
        showJob = lifecycleScope.new {

            // 新数据进来，先处理之前的表情显示情况
            // 限制每2次至少间隔1.5s加载emoji
            val delay = viewModel.nextShowTime().get() - SystemClock.elapsedRealtime()
            // A stored time that is zero or already past gives a negative value and the wait is
            // skipped; a stored 10000 ms with now at 9200 ms waits 800 ms.
            if (delay > 0) {
                delay(delay)
            }

            moodViews.forEach { it.isInvisible = true }

            // 顶部进度条
            binding.clsProgress.isVisible = true
            binding.clsProgress.alpha = 0f

            // Stamped right after the wait, so the next result waits until 1.5s after this show
            // began, not after it ended.
            viewModel.nextShowTime().set(SystemClock.elapsedRealtime() + 1500)

            // A missing score counts as 50, the centre of the bar, which gives a zero offset.
            val lastNumber = pleasure?.lastNumber ?: 50
            val currentNumber = pleasure?.currentNumber ?: 50

            binding.flIconPre.alpha = 1f
            // Without a previous icon, the start badge falls back to a bundled score-50 image and
            // a fixed color.
            if (pleasure?.lastIcon.isNullOrEmpty()) {
                binding.flIconPre.helper.K(0xFF99C888.toInt())
                binding.ivMoodPre.setImageResource(R.drawable.ic_talkheal_score_50)
            } else {
                binding.flIconPre.helper.K(pleasure?.lastColor.toColorInt())
                binding.ivMoodPre.loadWithTransparentPlaceholder(pleasure?.lastIcon)
            }

            binding.flIconNext.helper.K(pleasure?.currentColor.toColorInt())
            binding.ivMoodNext.loadWithTransparentPlaceholder(pleasure?.currentIcon)

            // Scores map linearly onto a 168dp track centred at 50: score 80 gives (80 - 50) * 168
            // / 100 = 50.4dp to the right, and score 0 gives 84dp to the left.
            val progressLength = 168.dp
            binding.flIcon.translationX = (lastNumber - 50) * progressLength / 100f

            // The bar grows in from 30dp lower at 30% size; the 600ms wait after it lets this
            // 500ms entry finish before the icon moves.
            AnimatorSet().apply {
                duration = 500
                play(
                    ObjectAnimator.ofFloat(binding.clsProgress, "translationY", 30f.dp, 0f)
                ).with(
                    ObjectAnimator.ofFloat(binding.clsProgress, "scaleX", 0.3f, 1f)
                ).with(
                    ObjectAnimator.ofFloat(binding.clsProgress, "scaleY", 0.3f, 1f)
                ).with(
                    ObjectAnimator.ofFloat(binding.clsProgress, "alpha", 0.3f, 1f)
                )
            }.start()
            delay(600)

            // The icon slides from the previous score's offset to the current one while the
            // previous badge fades out over it.
            ObjectAnimator.ofFloat(
                binding.flIcon,
                "translationX",
                binding.flIcon.translationX,
                progressLength * (currentNumber - 50) / 100f
            ).apply {
                duration = 500
            }.start()
            ObjectAnimator.ofFloat(binding.flIconPre, "alpha", 1f, 0f).apply {
                duration = 300
            }.start()

            delay(600)
            // For example, 50 to 85 is +35 and above 80, so the happy badge shows; 50 to 75 picks
            // the better badge; 90 to 55 is -35 and at most 60, so the sad badge shows; 90 to 65
            // shows no badge and skips the 800ms wait.
            val delta = currentNumber - lastNumber
            if (delta >= 25) {
                binding.asiChanged.loadSource(if (currentNumber > 80) "bratatro/more_happy.svga" else "bratatro/more_better.svga")
                AnimatorSet().apply {
                    duration = 500
                    play(
                        ObjectAnimator.ofFloat(binding.asiChanged, "translationY", 10f.dp, 0f)
                    ).with(
                        ObjectAnimator.ofFloat(binding.asiChanged, "scaleX", 0.6f, 1f)
                    ).with(
                        ObjectAnimator.ofFloat(binding.asiChanged, "scaleY", 0.6f, 1f)
                    ).with(
                        ObjectAnimator.ofFloat(binding.asiChanged, "alpha", 0.5f, 1f)
                    )
                }.start()

                delay(800)
            } else if (delta <= -30 && currentNumber <= 60) {
                binding.asiChanged.loadSource("bratatro/more_sad.svga")
                AnimatorSet().apply {
                    duration = 500
                    play(
                        ObjectAnimator.ofFloat(binding.asiChanged, "translationY", 10f.dp, 0f)
                    ).with(
                        ObjectAnimator.ofFloat(binding.asiChanged, "scaleX", 0.6f, 1f)
                    ).with(
                        ObjectAnimator.ofFloat(binding.asiChanged, "scaleY", 0.6f, 1f)
                    ).with(
                        ObjectAnimator.ofFloat(binding.asiChanged, "alpha", 0.5f, 1f)
                    )
                }.start()

                delay(800)
            }

            delay(1200)
            AnimatorSet().apply {
                duration = 500
                play(
                    ObjectAnimator.ofFloat(binding.clsProgress, "translationY", 0f, 30f.dp)
                ).with(
                    ObjectAnimator.ofFloat(binding.clsProgress, "scaleX", 1f, 0.3f)
                ).with(
                    ObjectAnimator.ofFloat(binding.clsProgress, "scaleY", 1f, 0.3f)
                ).with(
                    ObjectAnimator.ofFloat(binding.clsProgress, "alpha", 1f, 0f)
                )
                // Hidden only when the exit ends, so the next show resets alpha and visibility
                // itself at its start.
                doOnEnd {
                    binding.clsProgress.isInvisible = true
                }
            }.start()
            // Pops start 360ms in, overlapping the last part of the 500ms bar exit.
            delay(360)

            // emoji动画
            val startX = (binding.spaceImagery.left + binding.spaceImagery.measuredWidth / 2f)
            // Bursts start from the horizontal centre of spaceImagery, 32dp below its bottom; each
            // pop animates its translation from that offset back to 0, ending at its own layout
            // centre.
            val startY = (binding.spaceImagery.bottom + 32f.dp)
            (0..2).forEach { i ->
                if (emojis?.getOrNull(i) != null) {
                    // Slots without a matching emoji get no burst here and no mood view below.
                    val popView = popViews[i]
                    val targetX = popView.left + popView.measuredWidth / 2f
                    val targetY = popView.top + popView.measuredHeight / 2f

                    popView.loops = 1
                    popView.loadSource("bratatro/speak_pop.svga")

                    AnimatorSet().apply {
                        duration = 800
                        play(
                            ObjectAnimator.ofFloat(
                                popView,
                                "translationX",
                                startX - targetX,
                                0f
                            )
                                .apply {
                                    // Linear horizontal motion paired with accelerating vertical
                                    // motion bends the path into a curve toward the slot.
                                    interpolator = LinearInterpolator()
                                }
                        ).with(
                            ObjectAnimator.ofFloat(
                                popView,
                                "translationY",
                                startY - targetY,
                                0f
                            )
                                .apply {
                                    interpolator = AccelerateInterpolator()
                                }
                        ).with(
                            ObjectAnimator.ofFloat(popView, "scaleX", 0.8f, 1f, 0.3f)
                        ).with(
                            ObjectAnimator.ofFloat(popView, "scaleY", 0.8f, 1f, 0.3f)
                        ).with(
                            ObjectAnimator.ofFloat(popView, "alpha", 0.2f, 1f, 0.3f)
                        )
                    }.start()
                }
            }
            // Waits out the 800ms bursts, then clears their images so nothing lingers behind the
            // moods.
            delay(800)

            popViews.forEach { it.setImageResource(0) }

            // 显示txt、emoji
            (0..2).forEach { i ->
                emojis?.getOrNull(i)?.also { emoji ->
                    val emojiView = moodViews[i]
                    // Any running animator, including a fly-to-flower set, is cancelled and
                    // translation and alpha are reset, so a reused view starts from its layout
                    // position.
                    animMap[emojiView]?.cancel()
                    emojiView.translationY = 0f
                    emojiView.translationX = 0f
                    emojiView.alpha = 1f
                    emojiView.isVisible = true

                    // A null number counts as 0 and null text as empty; a color that yields no
                    // value falls back to a fixed default.
                    emojiView.bindMood(emoji.number ?: 0, emoji.moodType.orEmpty(), emoji.newIcon.orEmpty())
                    emojiView.setMoodColor(emoji.color.toColorIntOrNull(0xFFEDA361.toInt()))

                    ObjectAnimator.ofFloat(emojiView, "alpha", 0f, 1f).apply {
                        duration = 300
                        start()
                    }.also {
                        // Stored so collectVisibleMoods returns 0 while this fade-in is still
                        // running.
                        animMap[emojiView] = it
                    }
                }
            }
        }
    }

    // 成长之花接受emoji
    fun collectVisibleMoods(): Int {
        // Returns 0 without moving anything while any stored animator runs; otherwise it starts
        // the fly-out and returns 800, even when no mood is visible.
        val visibleEmojis = moodViews.filter { it.isVisible }
        if (animMap.any { it.value.isRunning }) {
            return 0
        }

        if (visibleEmojis.isNotEmpty()) {
            // The target is the flower's horizontal centre at 80% of its height; without a flower,
            // a point 48dp from the right and 77dp from the bottom of clsRoot is used.
            val flower = activity?.findViewById<View>(R.id.frag_unlock)?.findViewById<View>(R.id.iv_flower)

            val endX = flower?.run {
                (left + measuredWidth / 2f)
            } ?: (binding.clsRoot.measuredWidth - 48f.dp)

            val endY = flower?.run {
                (top + measuredHeight * 0.80f)
            } ?: (binding.clsRoot.measuredHeight - 77f.dp)

            // Each view is translated by the target minus its own centre; a target of 300 with a
            // 60-wide view at left 100 gives 300 - 100 - 30 = 170.
            visibleEmojis.forEach { view ->
                val x = endX - view.left - view.measuredWidth / 2f
                val y = endY - view.top - view.measuredHeight / 2f

                // Cancelled before replacing, so only the new set writes to the view.
                animMap[view]?.cancel()

                AnimatorSet().apply {
                    duration = 600
                    play(
                        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                    ).with(
                        ObjectAnimator.ofFloat(view, "translationY", 0f, y)
                    ).with(
                        ObjectAnimator.ofFloat(view, "translationX", 0f, x)
                    ).with(
                        ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.2f)
                    ).with(
                        ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.2f)
                    )
                    // Only visibility changes at the end; translation and scale stay, and
                    // showEmojiUI resets translation before reusing the view.
                    doOnEnd {
                        view.isInvisible = true
                    }
                    start()
                }.also {
                    animMap[view] = it
                }
            }
        }
        return 800
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HealMoodBinding.inflate(inflater, container, false)

    override fun onViewInit(contentView: View, savedInstanceState: Bundle?) {
        super.onViewInit(contentView, savedInstanceState)

        // Moods and bar start hidden until the first result arrives.
        moodViews.forEach { it.isInvisible = true }
        binding.clsProgress.isInvisible = true

        // A null result cancels the show in progress; any other result restarts the sequence with
        // its score and up to three moods.
        obtainEvent(viewModel.analysisData()) {
            if (it == null) {
                // 数据为空时取消当前的展示
                showJob?.cancel()
            } else {
                showEmojiUI(it.pleasure, it.temps)
            }
        }

        observeEvent(viewModel.speakState()) {
            // Speak state 0 seeds nextShowTime only when it is zero or below, giving the first
            // show a 1s gap; it then emits null, which the handler above turns into cancelling
            // showJob.
            if (it == 0) {
                if (viewModel.nextShowTime().get() <= 0) {
                    viewModel.nextShowTime().set(SystemClock.elapsedRealtime() + 1000)
                }
                viewModel.analysisData().emit(null)
            }
        }
    }
}
