/*
 * Plays a staged reveal of a goal text and a progress text whenever the shared SpeechVM's speech
 * analysis carries an action effect. play stores the data, fills and resets the views, then
 * launches a coroutine on the view lifecycle that waits for layout and runs a chain of suspend
 * steps, each wrapping a ValueAnimator that cancels with the coroutine. The flag's vertical offset
 * is derived from flagMove and recomputed on every layout or scroll change. The view model is told
 * to hide its flower for the run and to show it again when there is nothing to play or the view is
 * destroyed.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightGoalStepBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.ui.applySafeDrawingPadding
import com.quanetia.xindao.entity.speech.HealingActionEffectBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import java.text.BreakIterator
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Data can arrive before the view exists; it is kept in goalData and shown without animation by
 * initView.
 */
class GoalStepFrag : BaseVBindingFrag<MdrEditLightGoalStepBinding>() {

    /**
     * Resolved lazily through rootActivity on first use.
     */
    private val viewModel: SpeechVM by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    /**
     * Last data given to play, kept even when no view exists so initView can apply it.
     */
    private var goalData: HealingActionEffectBean? = null
    /**
     * Current run; cancelled before each new play and in onDestroyView so two runs never write to
     * the same views.
     */
    private var animationJob: Job? = null
    /**
     * Flag position progress in 0..1, written only through setFlagMove and read by applyFlagMove.
     */
    private var flagMove = 0f
    /**
     * Any of the four watched views changing size or position alters the geometry applyFlagMove
     * reads, so the offset is recomputed.
     */
    private val flagLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        applyFlagMove()
    }
    /**
     * Scrolling shifts scrollY, which moves the visible centre the flag starts from.
     */
    private val scrollChangeListener = NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
        applyFlagMove()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.root.applySafeDrawingPadding(left = false, right = false)
        binding.root.addOnLayoutChangeListener(flagLayoutListener)
        binding.goalStepScroll.addOnLayoutChangeListener(flagLayoutListener)
        binding.goalStepContent.addOnLayoutChangeListener(flagLayoutListener)
        binding.goalStepFlag.addOnLayoutChangeListener(flagLayoutListener)
        binding.goalStepScroll.setOnScrollChangeListener(scrollChangeListener)
        goalData?.let(::submitData)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrEditLightGoalStepBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Null analyses and null action effects are ignored.
        observe(viewModel.speechAnalysis) { interaction ->
            interaction?.actionEffect?.let(::play)
        }
    }

    fun play(data: HealingActionEffectBean) {
        goalData = data
        // Without a view the binding cannot be touched; the stored data is applied later by
        // initView.
        if (view == null) return

        // Cancel before resetting, otherwise the old run's animators would keep writing to views
        // submitData just reset.
        animationJob?.cancel()
        submitData(data)

        // Example: goal "  " and progress null give false, so the texts are cleared and no run
        // starts.
        val hasContent = !data.goal.isNullOrBlank() || !data.progress.isNullOrBlank()
        if (!hasContent) {
            animationJob = null
            viewModel.hideFlower.postValue(false)
            return
        }

        // Launched on the view lifecycle scope so the run stops when the view is destroyed.
        animationJob = viewLifecycleOwner.lifecycleScope.launch {
            // submitData just requested a layout, so sizes read by applyFlagMove and the dot route
            // are not settled yet.
            awaitContentLayout()
            runAnimation(data)
        }
    }

    private fun submitData(data: HealingActionEffectBean) {
        binding.goalStepSmallText.text = data.progress.orEmpty()
        binding.goalStepGoalText.text = data.goal.orEmpty()
        // Scrolled to the top so the first flag offset is computed with scrollY 0.
        binding.goalStepScroll.scrollTo(0, 0)
        resetAnimation()
        binding.root.requestLayout()
    }

    private suspend fun runAnimation(data: HealingActionEffectBean) {
        // Each step suspends until its animator ends, so the steps run strictly one after another.
        viewModel.hideFlower.postValue(true)
        delay(200)
        viewModel.changeImageryLoc(14)
        delay(450)

        animate(350) { value ->
            binding.goalStepFlag.alpha = value
        }
        animate(650) { value ->
            setFlagMove(value)
        }
        // Pins the flag at its layout position whatever value the animator's last frame delivered.
        setFlagMove(1f)

        // coroutineScope waits for both children, so the path reveal starts only after the longer
        // of text typing and the decoration fade and blink.
        coroutineScope {
            launch { animateCharacters(data.goal.orEmpty()) }
            launch {
                animate(180) { value -> binding.goalStepFlagDecoration.alpha = value }
                blinkOnce(binding.goalStepFlagDecoration)
            }
        }

        animate(2000, true) { value ->
            binding.goalStepPath.revealProgress = value
        }

        delay(360)

        animateDotAlongPath()
        animate(300) { value ->
            binding.goalStepDotAccent.alpha = value
            binding.goalStepDotAccent.scaleX = 0.8f + value * 0.2f
            binding.goalStepDotAccent.scaleY = 0.8f + value * 0.2f
        }
        blinkOnce(binding.goalStepDotAccent)

        animate(240) { value ->
            binding.goalStepArrow.alpha = value
        }
        blinkOnce(binding.goalStepArrow)

        animate(400) { value ->
            binding.goalStepSmallText.alpha = value
        }
    }

    // Runs a 0..1 value animator and suspends until it ends; cancelling the coroutine cancels the animator.
    private suspend fun animate(
        durationMillis: Long,
        useLinearInterpolator: Boolean = false,
        onProgress: (Float) -> Unit
    ): Unit = suspendCancellableCoroutine<Unit> { continuation ->
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis
            if (useLinearInterpolator) {
                interpolator = LinearInterpolator()
            }
            addUpdateListener { animation ->
                onProgress(animation.animatedValue as Float)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // onAnimationEnd also fires when invokeOnCancellation cancels the animator;
                    // the guard skips resuming a continuation that is no longer active.
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            })
        }
        // Registered before start so a cancellation during the run always stops the animator.
        continuation.invokeOnCancellation {
            animator.cancel()
        }
        animator.start()
    }

    suspend fun animateCharacters(text: String) {
        if (text.isEmpty()) return

        val boundaries = buildCharacterBoundaries(text)
        // Example: 10 boundaries give 750 ms; 4 give 300, raised to 600; 50 give 3750, lowered to
        // 2800.
        val duration = (boundaries.size * 75L).coerceIn(600L, 2800L)
        animate(duration, useLinearInterpolator = true) { progress ->
            val lastIndex = boundaries.lastIndex
            // Example: 6 boundaries give lastIndex 5; progress 0.5 picks index 2, showing text up
            // to boundaries[2], and progress 1 shows all.
            val index = (lastIndex * progress).toInt().coerceIn(0, lastIndex)
            binding.goalStepGoalText.setVisibleCharacters(boundaries[index])
        }
    }

    // Grapheme boundaries, so that reveal steps never split a user-perceived character.
    private fun buildCharacterBoundaries(text: String): IntArray {
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(text)
        // Starts with 0 so index 0 shows nothing; "ab" yields [0, 1, 2].
        val boundaries = mutableListOf(0)
        var position = iterator.next()
        while (position != BreakIterator.DONE) {
            boundaries.add(position)
            position = iterator.next()
        }
        return boundaries.toIntArray()
    }

    private suspend fun animateDotAlongPath() {
        val path = binding.goalStepPath
        val dot = binding.goalStepDot
        val startX = dot.translationX
        val startY = dot.translationY
        // The dot's centre in the path's coordinates; a route point equal to it maps back to the
        // dot's starting translation.
        val targetX = dot.x + dot.width / 2f - path.x
        val targetY = dot.y + dot.height / 2f - path.y
        val point = PointF()

        path.prepareDotRoute(targetX, targetY)

        fun moveTo(progress: Float) {
            path.getDotPosition(progress, point)
            // Example: point equal to (targetX, targetY) gives translation (startX, startY).
            dot.translationX = startX + point.x - targetX
            dot.translationY = startY + point.y - targetY
            // The path's mask follows the dot at every frame.
            path.setDotMask(point, dot.width.toFloat(), dot.height.toFloat())
        }

        moveTo(0f)
        animate(180) { value ->
            dot.alpha = value
        }

        animate(1_200, useLinearInterpolator = true) { progress ->
            moveTo(progress)
        }

        // Restores the translation the dot had when its target point was measured.
        dot.translationX = startX
        dot.translationY = startY
    }

    /**
     * Dips alpha to 0.35 over 160 ms and back to 1 over 220 ms.
     */
    suspend fun blinkOnce(view: View) {
        animate(160) { value ->
            view.alpha = 1f - value * 0.65f
        }
        animate(220) { value ->
            view.alpha = 0.35f + value * 0.65f
        }
    }

    private fun resetAnimation() {
        // Every property a run animates goes back to its pre-run value, so a new or interrupted
        // run starts from one consistent state.
        binding.goalStepFlag.alpha = 0f
        binding.goalStepFlagDecoration.alpha = 0f
        setFlagMove(0f)
        binding.goalStepPath.revealProgress = 0f
        binding.goalStepPath.clearDotMask()
        binding.goalStepDot.alpha = 0f
        // 76 dp converted to pixels, e.g. 152 px at density 2; animateDotAlongPath reads this as
        // its start translation.
        binding.goalStepDot.translationX = 76f * resources.displayMetrics.density
        binding.goalStepDot.translationY = 0f
        binding.goalStepDotAccent.alpha = 0f
        binding.goalStepDotAccent.scaleX = 0.8f
        binding.goalStepDotAccent.scaleY = 0.8f
        binding.goalStepArrow.alpha = 0f
        binding.goalStepSmallText.alpha = 0f
        binding.goalStepGoalText.setVisibleCharacters(0)
        binding.goalStepPath.invalidate()
        binding.root.invalidate()
    }

    private fun setFlagMove(value: Float) {
        // Clamped so the flag never overshoots either end of its move.
        flagMove = value.coerceIn(0f, 1f)
        applyFlagMove()
    }

    // At flagMove 0 the flag sits at the vertical center of the visible scroll area; at 1 at its layout position.
    private fun applyFlagMove() {
        val flag = binding.goalStepFlag
        val scrollView = binding.goalStepScroll
        val content = binding.goalStepContent
        val visibleTop = scrollView.paddingTop.toFloat()
        val visibleCenterY =
            visibleTop + (scrollView.height - scrollView.paddingTop - scrollView.paddingBottom) / 2f
        val scrolledVisibleCenterY = visibleCenterY + scrollView.scrollY
        // Example: scroll height 1000, padding 100 and 100, scrollY 0, content.top 0, flag.top
        // 800, flag height 40 give 500 - 800 - 20 = -320; flagMove 0 gives -320, 0.5 gives -160, 1
        // gives 0.
        val targetTop = scrolledVisibleCenterY - content.top - flag.top - flag.height / 2f
        flag.translationY = targetTop * (1f - flagMove)
        // The decoration mirrors the flag's translation so both move together.
        binding.goalStepFlagDecoration.translationX = flag.translationX
        binding.goalStepFlagDecoration.translationY = flag.translationY
    }

    // Suspends until both the scroll view and its content have a settled, non-empty layout.
    private suspend fun awaitContentLayout() = suspendCancellableCoroutine<Unit> { continuation ->
        val content = binding.goalStepContent
        val scrollView = binding.goalStepScroll
        var isComplete = false
        val listener = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Returning true never blocks drawing; isComplete keeps the continuation from
                // being resumed twice.
                if (isComplete || !continuation.isActive) return true
                // isLayoutRequested being false on both views means the requestLayout from
                // submitData has been processed.
                val isLaidOut = scrollView.width > 0 &&
                        scrollView.height > 0 &&
                        content.width > 0 &&
                        content.height > 0 &&
                        !scrollView.isLayoutRequested &&
                        !content.isLayoutRequested
                if (isLaidOut) {
                    isComplete = true
                    if (content.viewTreeObserver.isAlive) {
                        content.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    continuation.resume(Unit)
                }
                return true
            }
        }

        content.viewTreeObserver.addOnPreDrawListener(listener)
        // Removes the listener if the run is cancelled before layout settles.
        continuation.invokeOnCancellation {
            if (content.viewTreeObserver.isAlive) {
                content.viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled first so no animator touches views being torn down.
        animationJob?.cancel()
        animationJob = null
        binding.root.removeOnLayoutChangeListener(flagLayoutListener)
        binding.goalStepScroll.removeOnLayoutChangeListener(flagLayoutListener)
        binding.goalStepContent.removeOnLayoutChangeListener(flagLayoutListener)
        binding.goalStepFlag.removeOnLayoutChangeListener(flagLayoutListener)
        // The cast picks NestedScrollView's overload; a bare null would be ambiguous with View's
        // own setOnScrollChangeListener.
        binding.goalStepScroll.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        super.onDestroyView()
        // Shows the flower again whenever the view goes away, even in the middle of a run.
        viewModel.hideFlower.postValue(false)
    }

}
