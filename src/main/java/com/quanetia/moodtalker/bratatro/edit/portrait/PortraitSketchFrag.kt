/*
 * Runs a portrait-sketch screen from SpeechVM's portrait state. The screen has an expanded drawing
 * board with two speech bubbles, a collapse animation that shrinks the board into an orb and flies
 * it onto an easel, mask-frame reveals of each new portrait image, a step-based percentage counter
 * and a completion transition. Observers set up in initData feed renderState, reveal and
 * completeWithoutImageReveal. Each of the four coroutine jobs (entrance, collapse, completion,
 * progress) drives one animation, and each clears its field on completion only if it is still the
 * stored job. Reveals and completions are deferred until the easel is ready, and reveals also wait
 * for the mask frames; both are then drained. portraitViewGeneration changes in initView and
 * onDestroyView, so async callbacks captured under an older value are ignored.
 */
package com.quanetia.moodtalker.bratatro.edit.portrait

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragPortraitSketchBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.util.getDimensionPixelOffset
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.speech.HealingPortraitBean
import com.quanetia.xindao.entity.speech.HealingPortraitClientState
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.clear
import com.quanetia.xindao.feature.image.loadImageSilentOnReady
import com.quanetia.xindao.feature.views.MultiFadeTextView
import com.quanetia.xindao.feature.views.widgets.MaskFrameImageView
import com.quanetia.xindao.route.navigation
import kotlin.coroutines.resume
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.ViewPropertyAnimator
import androidx.core.view.OneShotPreDrawListener

/**
 * All mutable animation and reveal state lives in fields. Async callbacks check
 * portraitViewGeneration, isAdded, revealingKey or job identity before touching views, because the
 * fragment's view can be rebuilt while loads and animations are still pending.
 */
class PortraitSketchFrag() : BaseVBindingFrag<MdrBratatroFragPortraitSketchBinding>() {

    /**
     * Resolved lazily from rootActivity on first use, so every observer, click handler and
     * animation callback in the fragment reads and writes the same SpeechVM instance.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Drives one speech bubble: pop is the background that animates in alpha, scale and rotation,
     * and tv receives the text. While a staged entrance is pending, render only records the text,
     * so playEntrance can later show whatever text was rendered last.
     */
    class Bubble(
        private val pop: View,
        private val tv: MultiFadeTextView,
        private val lifecycleOwner: LifecycleOwner,
    ) {
        /**
         * Latest non-blank text requested by render, or null when there is nothing to show;
         * playEntrance and showPendingText read it again after suspending.
         */
        private var targetText: String? = null
        /**
         * Text most recently started by showNormally or showPendingText. showNormally uses it to
         * skip restarting the same text, and hide clears it so the same text can show again.
         */
        private var shownText: String? = null
        /**
         * True only when the last render asked for visibility and also supplied non-blank text.
         */
        private var requestedVisible = false
        /**
         * Set when playEntrance begins. While it is false, deferred renders keep pop invisible;
         * once it is true, they leave the bubble that is already popping alone.
         */
        private var entranceStarted = false
        /**
         * Once true, render stops deferring and goes straight to showNormally or hide.
         */
        private var entranceCompleted = false

        init {
            // The bubbles are built in initView after its speedRatio = 1f assignments, so this
            // 1.2f is the value in effect for both bubbles.
            tv.speedRatio = 1.2f
        }

        /**
         * Puts the bubble into the starting pose that playEntrance animates from: invisible,
         * transparent, scaled to BUBBLE_START_SCALE and rotated by -BUBBLE_ROTATION_DEGREES, with
         * all entrance flags cleared.
         */
        fun prepareEntrance() {
            targetText = null
            shownText = null
            requestedVisible = false
            entranceStarted = false
            entranceCompleted = false
            // Cancelling first keeps an earlier withEndAction from later making the text visible
            // over this reset; ViewPropertyAnimator skips end actions on cancel.
            pop.animate().cancel()
            // Invisible rather than gone, so pop keeps its laid-out size for the pivot calculation
            // in playEntrance.
            pop.isInvisible = true
            pop.alpha = 0f
            pop.scaleX = BUBBLE_START_SCALE
            pop.scaleY = BUBBLE_START_SCALE
            pop.rotation = -BUBBLE_ROTATION_DEGREES
            tv.resetText()
            tv.alpha = 0f
        }

        /**
         * Blank text counts as no text. Example: render("  ", true, true) gives displayText null
         * and requestedVisible false, so a later playEntrance hides the bubble instead of popping
         * an empty one.
         */
        fun render(text: String?, visible: Boolean, deferEntrance: Boolean) {
            val displayText = text?.takeIf { it.isNotBlank() }
            targetText = displayText
            val showTarget = visible && displayText != null
            requestedVisible = showTarget
            // Before the entrance completes, the text is only staged and kept transparent. pop is
            // forced invisible unless the entrance already started, so an update in the middle of
            // the entrance does not hide a bubble that is animating in.
            if (deferEntrance && !entranceCompleted) {
                tv.text = displayText
                tv.alpha = 0f
                if (!entranceStarted) {
                    pop.isInvisible = true
                }
                return
            }
            // The displayText null test repeats what showTarget already covers, and it also lets
            // displayText be passed on as non-null.
            if (!showTarget || displayText == null) {
                hide()
                return
            }
            showNormally(displayText)
        }

        /**
         * Clears the target and all entrance flags, then hides at once; onDestroyView calls it
         * before dropping the bubble references.
         */
        fun cancel() {
            targetText = null
            requestedVisible = false
            entranceStarted = false
            entranceCompleted = false
            hide()
        }

        /**
         * Suspends through the pop animation and then through showPendingText. If there is nothing
         * to show, it still marks the entrance completed so that later renders stop deferring.
         */
        suspend fun playEntrance(origin: BubbleOrigin, awaitTextEnd: Boolean = false) {
            entranceStarted = true
            val text = targetText
            if (!requestedVisible || text == null) {
                entranceCompleted = true
                hide()
                return
            }

            // The starting pose is applied again because render, hide or cancel may have changed
            // pop's properties since prepareEntrance.
            pop.isVisible = true
            pop.alpha = 0f
            pop.scaleX = BUBBLE_START_SCALE
            pop.scaleY = BUBBLE_START_SCALE
            pop.rotation = -BUBBLE_ROTATION_DEGREES
            tv.alpha = 0f

            // Pivots are computed from width and height below, so a view that has not been laid
            // out would scale about the point (0, 0).
            pop.awaitLaidOut()
            // The bubble grows out of the chosen corner. Example: a 200×80 pop with RIGHT_TOP gets
            // pivot (200, 0); the same pop with LEFT_BOTTOM gets pivot (0, 80).
            when (origin) {
                BubbleOrigin.LEFT_BOTTOM -> {
                    pop.pivotX = 0f
                    pop.pivotY = pop.height.toFloat()
                }
                BubbleOrigin.RIGHT_TOP -> {
                    pop.pivotX = pop.width.toFloat()
                    pop.pivotY = 0f
                }
            }

            // Overshoot from the start pose to full size, full opacity and no rotation over
            // BUBBLE_ENTER_DURATION; if the coroutine is cancelled, animateAndAwait cancels the
            // animation.
            pop.animateAndAwait(BUBBLE_ENTER_DURATION, OvershootInterpolator(1.2f)) {
                alpha(1f)
                scaleX(1f)
                scaleY(1f)
                rotation(0f)
            }
            // Set before the text phase, so renders that arrive while text plays take the normal
            // path; showNormally returns early for the same text because showPendingText has
            // already recorded it in shownText.
            entranceCompleted = true
            showPendingText(awaitTextEnd)
        }

        /**
         * Shows text without the entrance pose: it fades the background in over
         * BUBBLE_BG_FADE_DURATION and starts the text in the end action. It returns early when the
         * same text is already on a visible bubble, so repeated renders do not restart it.
         */
        private fun showNormally(text: String) {
            if (text == shownText && pop.isVisible) {
                return
            }
            shownText = text
            tv.resetText()
            tv.alpha = 0f
            pop.animate().cancel()
            pop.isVisible = true
            pop.alpha = 0f
            pop.scaleX = 1f
            pop.scaleY = 1f
            pop.rotation = 0f
            pop.animate().alpha(1f)
                .setStartDelay(0L)
                .setDuration(BUBBLE_BG_FADE_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    // A later render may have changed the target or hidden the bubble during the
                    // fade; the text starts only if this text is still the requested one.
                    if (requestedVisible && targetText == text) {
                        tv.alpha = 1f
                        tv.showText(text, true)
                    }
                }.start()
        }

        /**
         * targetText is read again here because render may have replaced it while the pop
         * animation was suspended.
         */
        private suspend fun showPendingText(awaitTextEnd: Boolean) {
            val text = targetText
            if (!requestedVisible || text == null) {
                hide()
                return
            }
            shownText = text
            tv.resetText()
            tv.alpha = 1f
            if (!awaitTextEnd) {
                tv.showText(text, true)
                return
            }
            // Suspends until tv reports the end of the text. Both the end callback and the
            // cancellation handler detach the listener only if it is still the registered one, so
            // a listener installed by a newer call stays in place.
            suspendCancellableCoroutine<Unit> { continuation ->
                lateinit var listener: SafeTask<Boolean>
                listener = SafeTask<Boolean>(lifecycleOwner) {
                    if (tv.textEndListener === listener) {
                        tv.textEndListener = null
                    }
                    // The isActive check stops a second resume, or a resume after cancellation,
                    // when the end callback fires late.
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
                tv.textEndListener = listener
                continuation.invokeOnCancellation {
                    if (tv.textEndListener === listener) {
                        tv.textEndListener = null
                    }
                }
                // The text starts only after the listener is registered, so its end cannot be
                // reported before anyone is listening.
                tv.showText(text, true)
            }
        }

        /**
         * Leaves pop gone but in the neutral pose (alpha 1, scale 1, no rotation), so showNormally
         * and the next entrance start from known values; clearing shownText lets the same text
         * show again.
         */
        private fun hide() {
            shownText = null
            pop.animate().cancel()
            pop.isVisible = false
            pop.alpha = 1f
            pop.scaleX = 1f
            pop.scaleY = 1f
            pop.rotation = 0f
            tv.resetText()
            tv.alpha = 1f
        }
    }

    /**
     * The corner a bubble grows from during playEntrance; it sets the pivot at that corner of pop.
     */
    enum class BubbleOrigin {
        LEFT_BOTTOM,
        RIGHT_TOP,
    }

    /**
     * The temporary orb used during the collapse: ring and light fill container and cross-fade,
     * while container is scaled and flown. createCollapseOrb stores it in collapseOrb so that
     * removeCollapseOrb can detach it.
     */
    data class CollapseOrb(
        val container: FrameLayout,
        val ring: ImageView,
        val light: ImageView,
    )

    /**
     * Both bubbles are created in initView and set to null in onDestroyView, so every use is
     * null-safe.
     */
    private var topRightBubble: Bubble? = null
    private var bottomLeftBubble: Bubble? = null
    /**
     * Guards against running the entrance twice: startEntranceAnimation sets it, and only
     * prepareEntranceViews clears it, so cancelEntranceAnimation alone does not allow a replay.
     */
    private var entranceStarted = false
    /**
     * Set after both bubbles have played their entrance; renderState then stops passing
     * deferEntrance.
     */
    private var entranceFinished = false
    /**
     * True once an expanded state has been rendered on this view. A later collapsed state then
     * animates the collapse instead of jumping straight to the easel.
     */
    private var boardWasExpanded = false
    /**
     * True once the easel is showing, whether through the collapse animation or
     * showCollapsedImmediately; reveals are attempted in the collapsed state only after that.
     */
    private var collapseFinished = false

    /**
     * The single posted delay of the reveal flow, either the pause before a reveal or the
     * highlight hold. Each runnable compares itself to this field, so one that was replaced or
     * cancelled does nothing.
     */
    private var revealPauseRunnable: Runnable? = null
    /**
     * Identifies the reveal in progress and is null when idle. While it is set, renderState does
     * not reload or show or hide the easel image, and callbacks of older reveals see a different
     * key and stop.
     */
    private var revealingKey: String? = null
    /**
     * The view the current reveal animates. Callbacks check its identity in addition to the key,
     * and cancelRevealPause removes posted runnables from it.
     */
    private var activeRevealView: MaskFrameImageView? = null
    /**
     * Loaded on the IO dispatcher in initData. When it is empty, the reveal paths use plain alpha
     * fades instead of mask frames.
     */
    private var maskFrames: List<Bitmap> = emptyList()
    /**
     * Hidden ImageViews that load the normal and highlight images in parallel; they are detached
     * in clearPortraitPreloadViews.
     */
    private var portraitPreloadViews: List<ImageView> = emptyList()
    /**
     * The image the reveal animates in, which is the highlight image when both preloads succeed,
     * together with its drawable. A null drawable makes hideAndLoadRevealImage load the URL
     * itself.
     */
    private var preparedRevealImageUrl: String? = null
    private var preparedRevealImageDrawable: Drawable? = null
    /**
     * The normal image that restoreNormalPortraitImageAfterHighlight puts back once the highlight
     * hold ends.
     */
    private var preparedFinalImageUrl: String? = null
    private var preparedFinalImageDrawable: Drawable? = null
    /**
     * URL whose image is currently set on the easel image view. startPortraitChange and
     * isDisplayedPortraitReadyForReveal compare against it.
     */
    private var loadedPortraitUrl: String? = null
    /**
     * URL of the load in flight; load callbacks compare it to their own URL and ignore themselves
     * once it has changed.
     */
    private var loadingPortraitUrl: String? = null
    /**
     * Changes in initView and onDestroyView; loads capture it and drop their results when it no
     * longer matches.
     */
    private var portraitViewGeneration = 0
    /**
     * Together with initialEaselReady, it gates reveals; completions need only initialEaselReady.
     */
    private var maskFramesLoaded = false
    private var initialEaselReady = false
    /**
     * Only the most recent deferred reveal and completion are kept; a newer effect overwrites an
     * older one that has not been handled yet.
     */
    private var deferredPortraitReveal: PortraitEffect.Reveal? = null
    private var deferredPortraitCompletion: PortraitEffect.Complete? = null
    // 已完成的立绘需等进度动画到达 100% 后再开始完成过渡。
    private var completedRevealWaitingForProgress: HealingPortraitBean? = null
    /**
     * True when the reveal replaces an earlier portrait (from != null). The blur background and
     * the highlighted easel then play around the reveal, and the reveal finishes through
     * fadeOutBlurBackground.
     */
    private var activeRevealUsesHighlight = false
    /**
     * Set once the board animation has actually started; renderState claims
     * PORTRAIT_IMAGERY_LOCATION for expanded states only after that.
     */
    private var boardEntranceAnimationStarted = false
    /**
     * In mute mode, a positive talk state marks the start of the talk and a later 0 marks its end;
     * the end starts the entrance immediately.
     */
    private var mutedTalkStarted = false
    private var mutedTalkFinished = false
    /**
     * SystemClock.elapsedRealtime() when talk state 2 was first seen, or 0 when unset; the
     * entrance waits BOARD_ENTRANCE_AFTER_TALK_DELAY from this moment.
     */
    private var animalTalkStartedAt = 0L
    private var entranceJob: Job? = null
    private var collapseJob: Job? = null
    private var completionTransitionJob: Job? = null
    private var collapseOrb: CollapseOrb? = null
    private var completionOrb: ImageView? = null
    private var completionEaselSnapshot: ImageView? = null
    /**
     * Highest step the counter has been asked to reach, limited to 0..7.
     */
    private var portraitProgressStep = 0
    /**
     * Last step whose percentage has been fully counted up; completion requires 7.
     */
    private var portraitProgressAnimatedStep = 0
    /**
     * The percentage currently shown in tvProgress.
     */
    private var portraitProgressValue = 0
    /**
     * Caches one drawn percentage per step, starting with 0 → 0, so a step keeps the same number
     * across updates until initView clears the cache.
     */
    private val portraitProgressTargets: MutableMap<Int, Int> = mutableMapOf(0 to 0)
    private var portraitProgressJob: Job? = null
    /**
     * The last blocked value seen by the observer; a change from true to false replays the
     * entrance.
     */
    private var portraitWasPresentationBlocked = false

    /**
     * Starts the mask-frame load and wires up the observers. The generation is captured before the
     * launch, so frames that finish after the view was rebuilt are discarded.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val framesGeneration = portraitViewGeneration
        viewLifecycleOwner.lifecycleScope.launch {
            val frames = withContext(Dispatchers.IO) { loadFrames() }
            if (!isAdded || framesGeneration != portraitViewGeneration) {
                return@launch
            }
            maskFrames = frames
            maskFramesLoaded = true
            // Frames are one of the two conditions for a deferred reveal, so a reveal that arrived
            // earlier can now run.
            drainDeferredPortraitEffectIfReady()
        }

        observe(viewModel.aiTalkStat) {
            // A null talk state is treated as 0, which ends a muted talk or clears the recorded
            // start time.
            onAnimalTalkStateChanged(it ?: 0)
        }

        observe(viewModel.portraitState) { state ->
            val portraitState = state ?: HealingPortraitClientState()
            renderState(portraitState)
            // A reveal is requested only when the board is expanded or the collapse has finished,
            // and only when any pending portrait is not still waiting for the displayed image to
            // load.
            if ((!portraitState.collapsed || collapseFinished) && isDisplayedPortraitReadyForReveal(portraitState)) {
                viewModel.tryStartPortraitReveal()
            }
        }
        // Reacts to changes of the blocked flag: blocking takes back an entrance that had nothing
        // displayed, and unblocking replays the entrance.
        observe(viewModel.portraitPresentationBlocked) { blocked ->
            val isBlocked = blocked == true
            val wasBlocked = portraitWasPresentationBlocked
            portraitWasPresentationBlocked = isBlocked
            val state = viewModel.portraitState.value ?: HealingPortraitClientState()
            // While blocked, presentedPortrait falls back to state.displayed, so an entrance that
            // started for a portrait that was never displayed has nothing left to show.
            if (isBlocked && state.displayed == null && entranceStarted) {
                // 展示被阻塞时撤回尚未展示立绘的入场动画。
                cancelEntranceAnimation()
                prepareEntranceViews()
                // In mute mode it also posts that the board is no longer expanded, as the collapse
                // paths do.
                if (viewModel.isMute) {
                    viewModel.portraitBoardExpanded.postValue(false)
                }
            }
            // presentedPortrait switches between displayed and latest with this flag, so the
            // screen is rendered again with the new choice.
            renderState(state)
            // 解除阻塞后立即开始入场动画并尝试揭示。
            if (wasBlocked && !isBlocked) {
                // prepareEntranceViews in the blocked branch cleared entranceStarted, which lets
                // this call play the entrance again; forceImmediate skips waiting for the talk
                // delay.
                startEntranceAnimation(forceImmediate = true)
                if ((!state.collapsed || collapseFinished) && isDisplayedPortraitReadyForReveal(state)) {
                    viewModel.tryStartPortraitReveal()
                }
            }
        }
        // Effects run only through these handlers, which defer themselves until the easel and the
        // frames are ready.
        observe(viewModel.portraitEffect) { effect ->
            when (effect) {
                is PortraitEffect.Reveal -> reveal(effect.from, effect.target)
                is PortraitEffect.Complete -> completeWithoutImageReveal(effect.target)
                // DismissResult needs no work on this screen.
                PortraitEffect.DismissResult -> Unit
            }
        }
    }

    /**
     * Resets every per-view field, because the fragment instance can outlive its view; the
     * generation change makes callbacks captured under the earlier value ignore their results.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        portraitViewGeneration++
        maskFrames = emptyList()
        maskFramesLoaded = false
        deferredPortraitReveal = null
        deferredPortraitCompletion = null
        initialEaselReady = false
        loadedPortraitUrl = null
        loadingPortraitUrl = null
        clearPreparedRevealImages()
        boardWasExpanded = false
        collapseFinished = false
        animalTalkStartedAt = 0L
        mutedTalkStarted = false
        mutedTalkFinished = false
        boardEntranceAnimationStarted = false
        // Starting from the current value means the observer's first emission is not mistaken for
        // a change from blocked to unblocked.
        portraitWasPresentationBlocked = viewModel.portraitPresentationBlocked.value == true
        portraitProgressJob?.cancel()
        portraitProgressJob = null
        portraitProgressStep = 0
        portraitProgressAnimatedStep = 0
        portraitProgressValue = 0
        // Clearing the cache and putting back 0 → 0 makes a new view draw fresh percentages for
        // steps 1 to 7.
        portraitProgressTargets.clear()
        portraitProgressTargets[0] = 0
        completedRevealWaitingForProgress = null
        completionTransitionJob?.cancel()
        completionTransitionJob = null
        removeCompletionOrb()

        binding.tvPopRight.speedRatio = 1f
        binding.tvPopLeft.speedRatio = 1f
        // 标题顶部边距 = 状态栏高度 + 工具栏高度 + 20dp。
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.titleTop.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Example: with a 72 px status bar and a toolbar_height of 144 px, the top margin
                // is 216 px plus 20.dp.
                topMargin = 20.dp + (getDimensionPixelOffset(R.dimen.toolbar_height) + systemBars.top)
            }
            // The insets are returned unconsumed, so the children of root still receive them.
            insets
        }

        // Built after the speedRatio assignments above, so the Bubble init block sets the final
        // ratio; both bubbles use viewLifecycleOwner for the text-end listener.
        topRightBubble = Bubble(binding.popRight, binding.tvPopRight, viewLifecycleOwner)
        bottomLeftBubble = Bubble(binding.popLeft, binding.tvPopLeft, viewLifecycleOwner)

        // Opens the record detail page. Example: with logCount 5 and lastVisitLog 3, extras_append
        // is 1 and lastVisitLog becomes 5, so a second click right away sends 0.
        binding.ivPortraitEaselReveal.setOnClickListener {
            val latestLogCount = viewModel.logCount.value ?: 0
            val appendLogCount = viewModel.lastVisitLog != latestLogCount
            viewModel.lastVisitLog = latestLogCount
            val displayedPortrait = viewModel.portraitState.value?.displayed
            navigation("/record/detail") {
                withString("extras_arg", viewModel.healId.value)
                withInt("extras_style", 1)
                withInt("extras_append", if (appendLogCount) 1 else 0)
                // The portrait is passed as JSON only when one is displayed; otherwise the extra
                // is left out.
                displayedPortrait?.let { withString("extras_portrait", it.toJson()) }
            }
        }
        // Defaults for the reveal view; startRevealAnimation and startReverseAnimation set the
        // repeat count and frame duration again for each run.
        binding.ivPortraitEaselReveal.maskRepeatCount = 0
        binding.ivPortraitEaselReveal.maskFrameDurationMillis = REVEAL_FRAME_DURATION

        // The blur background starts transparent and invisible; only fadeInBlurBackground shows
        // it.
        binding.blurBg.alpha = 0f
        binding.blurBg.isInvisible = true
        binding.tvProgress.text = "0%"
        // Puts the board, titles and bubbles into their pre-entrance pose before any state is
        // rendered.
        prepareEntranceViews()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragPortraitSketchBinding =
        MdrBratatroFragPortraitSketchBinding.inflate(inflater, viewGroup, false)

    /**
     * Stops the running transitions before detaching from the view model. A collapse cancelled
     * here leaves collapseFinished false, so the renderState in onStart starts the collapse again
     * from prepareCollapseViews.
     */
    override fun onStop() {
        if (collapseJob != null) {
            cancelCollapseAnimation()
        }
        if (completionTransitionJob != null) {
            cancelCompletionTransition()
        }
        portraitProgressJob?.cancel()
        portraitProgressJob = null
        // Clears revealingKey and the deferred effects; the renderState in onStart then reloads
        // the displayed image and sets the easel image view visible again.
        cancelRevealAnimation()
        viewModel.onPortraitRendererDetached()
        super.onStop()
    }

    /**
     * Renders the current state first, so the views are up to date before
     * onPortraitRendererAttached is called.
     */
    override fun onStart() {
        super.onStart()
        renderState(viewModel.portraitState.value ?: HealingPortraitClientState())
        viewModel.onPortraitRendererAttached()
    }

    override fun onDestroyView() {
        // Invalidates pending image and frame callbacks before the view goes away, then cancels
        // every job and animation that holds views.
        portraitViewGeneration++
        loadedPortraitUrl = null
        loadingPortraitUrl = null
        portraitProgressJob?.cancel()
        portraitProgressJob = null
        cancelCompletionTransition()
        cancelCollapseAnimation()
        cancelEntranceAnimation()
        topRightBubble?.cancel()
        bottomLeftBubble?.cancel()
        topRightBubble = null
        bottomLeftBubble = null
        cancelRevealAnimation()
        // The imagery location is reset only when it still holds this fragment's value, so a
        // location set by someone else is left alone.
        if (viewModel.imageryLoc.value == PORTRAIT_IMAGERY_LOCATION) {
            viewModel.changeImageryLoc(0)
        }
        viewModel.onPortraitRendererDetached()
        super.onDestroyView()
    }

    // ─── 状态驱动绘制 ────────────────────────────────────────────────────

    private fun renderState(state: HealingPortraitClientState) {
        // Called for every state emission, for each change of the blocked flag and in onStart. It
        // chooses between the expanded board, the collapse animation, the instant collapsed easel
        // and hidden bubbles, then syncs the easel image.
        val displayed = state.displayed
        val beat = presentedPortrait(state)
        // 承载页仅在有可展示节奏且完成页未显示时可见。
        binding.root.isVisible = beat != null && !state.completionPageVisible
        // When the completion page is shown, root is already hidden above and the entrance and
        // collapse are stopped without changing their flags.
        if (state.completionPageVisible) {
            cancelEntranceAnimation()
            cancelCollapseAnimation()
            return
        }
        // 折叠动画进行中由动画自身更新点位。
        if (beat == null || !state.collapsed || !boardWasExpanded || collapseFinished) {
            // Claims location 32 only for an expanded board whose entrance has started; otherwise
            // it asks for 0, which updateImageryLocation applies only if the current value is 32.
            updateImageryLocation(if (beat != null && !state.collapsed && boardEntranceAnimationStarted) PORTRAIT_IMAGERY_LOCATION else 0)
        }
        if (beat != null) {
            if (state.collapsed) {
                // An expanded board was seen on this view, so the collapse is animated. A state
                // that arrives already collapsed, for example after the view was rebuilt, jumps
                // straight to the easel instead.
                if (boardWasExpanded) {
                    startCollapseAnimation()
                } else if (!collapseFinished && collapseJob == null) {
                    topRightBubble?.render(null, false, false)
                    bottomLeftBubble?.render(null, false, false)
                    showCollapsedImmediately(displayed)
                }
            } else {
                // Recorded before any collapse can happen, so a later collapsed state animates.
                boardWasExpanded = true
                renderExpandedState()
                // Bubbles defer until entranceFinished, so their text waits for the staged
                // entrance and then appears with the pop.
                topRightBubble?.render(
                    text = beat.getDisplayTopRightText(),
                    visible = true,
                    deferEntrance = !entranceFinished,
                )
                bottomLeftBubble?.render(
                    text = beat.getDisplayBottomLeftText(),
                    visible = true,
                    deferEntrance = !entranceFinished,
                )
                // In mute mode, once the muted talk has ended, the entrance starts without waiting
                // for talk timing; otherwise startEntranceAnimation waits until talk state 2 has
                // been recorded.
                startEntranceAnimation(forceImmediate = viewModel.isMute && mutedTalkFinished)
            }
        } else {
            topRightBubble?.render(null, visible = false, deferEntrance = false)
            bottomLeftBubble?.render(null, visible = false, deferEntrance = false)
        }
        // While a reveal runs, it owns the easel image view, so it is neither reloaded nor shown
        // nor hidden here.
        if (revealingKey == null) {
            loadDisplayedPortraitIfNeeded(displayed)
            // During a collapse, finishReveal and the collapse control the visibility of the image
            // view.
            if (collapseJob == null) {
                binding.ivPortraitEaselReveal.isVisible = displayed != null
                binding.ivPortraitEaselReveal.alpha = 1f
            }
        }
    }

    /**
     * Runs after the entrance finishes and renders both bubbles from the latest state without
     * deferral, which picks up any text change made during the entrance.
     */
    private fun renderCurrentBubbles() {
        val state = viewModel.portraitState.value ?: return
        val beat = presentedPortrait(state)
        val visible = beat != null && !state.collapsed && !state.completionPageVisible
        topRightBubble?.render(beat?.getDisplayTopRightText(), visible, false)
        bottomLeftBubble?.render(beat?.getDisplayBottomLeftText(), visible, false)
    }

    /**
     * While blocked, only the portrait that was already displayed is presented, so a newer latest
     * portrait does not show before the block lifts.
     */
    private fun presentedPortrait(state: HealingPortraitClientState): HealingPortraitBean? = if (viewModel.portraitPresentationBlocked.value == true) {
        state.displayed
    } else {
        state.latest
    }

    /**
     * Mute mode and sound mode schedule the entrance differently; only states 0 and 2 matter in
     * sound mode.
     */
    private fun onAnimalTalkStateChanged(talkState: Int) {
        if (viewModel.isMute) {
            // Any positive state in mute mode counts as talking and clears a finished flag left
            // over from an earlier talk.
            if (talkState > 0) {
                mutedTalkStarted = true
                mutedTalkFinished = false
                return
            }
            // A return to 0 starts the entrance only if a talk was seen, so the first 0 emitted at
            // startup does nothing.
            if (mutedTalkStarted) {
                mutedTalkStarted = false
                mutedTalkFinished = true
                startEntranceAnimation(forceImmediate = true)
            }
            return
        }
        when (talkState) {
            0 -> animalTalkStartedAt = 0L
            // Only the first 2 of a talk records the time, so repeated 2s do not push the entrance
            // back; a 0 resets the time.
            2 -> if (animalTalkStartedAt <= 0L) {
                animalTalkStartedAt = SystemClock.elapsedRealtime()
                startEntranceAnimation()
            }
        }
    }

    /**
     * Puts the board into its expanded pose; the easel stays invisible until a collapse shows it.
     */
    private fun renderExpandedState() {
        binding.vEasel.isInvisible = true
        binding.titleTop.isVisible = true
        binding.titleBottom.isVisible = true
        // Cancelling first keeps a running collapse scale or fade from overriding the reset
        // values.
        binding.drawBoard.animate().cancel()
        binding.drawBoard.isVisible = true
        binding.drawBoard.alpha = 1f
        binding.drawBoard.scaleX = 1f
        binding.drawBoard.scaleY = 1f
        binding.locEgg.isVisible = true
    }

    /**
     * Starts the staged entrance at most once per prepareEntranceViews. It needs an unblocked,
     * presentable, expanded state, and, unless forced, a recorded talk start.
     */
    private fun startEntranceAnimation(forceImmediate: Boolean = false) {
        if (entranceStarted || entranceJob != null || !isAdded) {
            return
        }
        if (viewModel.portraitPresentationBlocked.value == true) {
            return
        }
        // Example: talk state 2 at 10 000 ms elapsed time and this call at 12 000 ms gives
        // remainingDelay 10 000 + 6 400 − 12 000 = 4 400 ms; a call after 16 400 ms starts at
        // once.
        val startedAt = animalTalkStartedAt.takeIf { it > 0L }
        if (!forceImmediate && startedAt == null) {
            return
        }
        val state = viewModel.portraitState.value
        if (state == null || presentedPortrait(state) == null || state.collapsed || state.completionPageVisible) {
            return
        }
        // Set before the launch, so calls made while the job is still being scheduled return
        // early.
        entranceStarted = true
        val job = viewLifecycleOwner.lifecycleScope.launch {
            if (!forceImmediate && startedAt != null) {
                val remainingDelay = startedAt + BOARD_ENTRANCE_AFTER_TALK_DELAY - SystemClock.elapsedRealtime()
                if (remainingDelay > 0L) {
                    delay(remainingDelay)
                }
            }
            // The tag and title animations run in parallel and are not awaited; the board assets
            // start in the same frame.
            binding.vTag.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(TAG_ENTER_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .start()
            binding.titleTop.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(TITLE_ENTER_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .start()
            binding.titleBottom.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setStartDelay(0L)
                .setDuration(TITLE_ENTER_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .start()

            // Set before the location update so that later renderState calls keep
            // PORTRAIT_IMAGERY_LOCATION for this expanded board.
            boardEntranceAnimationStarted = true
            updateImageryLocation(PORTRAIT_IMAGERY_LOCATION)
            // Both assets play once; the bubbles wait BOARD_INTRO_DURATION after the assets are
            // opened.
            binding.drawBoard.setLoops(1)
            binding.drawBoard.openAssets(PORTRAIT_START_PAGE_PAG)
            binding.drawAnimal.isVisible = true
            binding.drawAnimal.setLoops(1)
            binding.drawAnimal.openAssets(PORTRAIT_START_ANIMAL_PAG)
            delay(BOARD_INTRO_DURATION)

            // The top-right bubble plays its whole pop first, then after BUBBLE_TEXT_STAGGER_DELAY
            // the bottom-left one; each playEntrance suspends until its pop animation ends.
            topRightBubble?.playEntrance(BubbleOrigin.RIGHT_TOP)
            delay(BUBBLE_TEXT_STAGGER_DELAY)
            bottomLeftBubble?.playEntrance(BubbleOrigin.LEFT_BOTTOM)
            // The bubbles then render normally, catching up on any text that changed while the
            // entrance ran.
            entranceFinished = true
            renderCurrentBubbles()
        }
        entranceJob = job
        job.invokeOnCompletion {
            if (entranceJob === job) {
                entranceJob = null
            }
        }
    }

    /**
     * Animates the expanded board into the easel: the titles fade, the board shrinks into a ring
     * orb, the orb turns into light and flies along an arc onto the easel, and the easel asset
     * plays. Only then does it mark the easel ready and let reveals run.
     */
    private fun startCollapseAnimation() {
        if (collapseFinished || collapseJob != null || !isAdded) {
            return
        }
        // In mute mode it posts that the board is no longer expanded, matching
        // showCollapsedImmediately.
        if (viewModel.isMute) {
            viewModel.portraitBoardExpanded.postValue(false)
        }
        val job = viewLifecycleOwner.lifecycleScope.launch {
            // Runs inside the job, so an entrance still in progress is cut off in the same frame
            // in which the collapse takes over the views.
            cancelEntranceAnimation()
            prepareCollapseViews()

            val drawBoard = binding.drawBoard
            val vEasel = binding.vEasel
            val titleTopView = binding.titleTop
            val titleBottomView = binding.titleBottom
            val imageView = binding.ivPortraitEaselReveal
            val container = binding.root

            // Sizes and positions must be final before pivots and centres are read, so it waits
            // for layout and then for one pre-draw pass.
            container.awaitLaidOut()
            drawBoard.awaitLaidOut()
            vEasel.awaitLaidOut()
            imageView.awaitLaidOut()
            container.awaitNextPreDraw()

            drawBoard.pivotX = drawBoard.width / 2f
            drawBoard.pivotY = drawBoard.height / 2f
            vEasel.pivotX = vEasel.width / 2f
            vEasel.pivotY = vEasel.height / 2f

            // The orb starts on the board's centre, so the board appears to shrink into it.
            val shrinkCenterInRoot = drawBoard.centerIn(binding.root)
            // Uses the easel asset's own length, or EASEL_FALLBACK_DURATION when the reported
            // length is not positive, to decide how long to wait before switching to the static
            // easel image.
            val easelDurationMillis = vEasel.sourceDurationMs(binding.root.context, PORTRAIT_EASEL_PAG)
                .takeIf { it > 0L }
                ?: EASEL_FALLBACK_DURATION

            titleTopView.animate()
                .alpha(0f)
                .setStartDelay(0L)
                .setDuration(COLLAPSE_TITLE_FADE_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .start()
            titleBottomView.animate()
                .alpha(0f)
                .setStartDelay(0L)
                .setDuration(COLLAPSE_TITLE_FADE_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .start()

            // Waits for the orb's layout so that its width and height are available for the flight
            // maths below.
            val collapseOrb = createCollapseOrb(shrinkCenterInRoot)
            collapseOrb.container.awaitLaidOut()
            // The ring fades in 180 ms after the board starts shrinking; join() makes the next
            // phase wait for both the 360 ms shrink and the ring fade, which ends at 360 ms.
            val ringRevealJob = launch {
                delay(COLLAPSE_RING_REVEAL_DELAY)
                collapseOrb.ring.animateAndAwait(COLLAPSE_RING_FADE_IN_DURATION, DecelerateInterpolator()) {
                    alpha(1f)
                }
            }

            drawBoard.animateAndAwait(COLLAPSE_BOARD_SHRINK_DURATION, DecelerateInterpolator()) {
                scaleX(COLLAPSE_BOARD_RING_SCALE)
                scaleY(COLLAPSE_BOARD_RING_SCALE)
            }
            ringRevealJob.join()

            // The second phase runs together: the board fades to COLLAPSE_BOARD_POINT_SCALE, and
            // ring and light cross-fade after COLLAPSE_ORB_CROSS_FADE_DELAY; only the orb's scale
            // to COLLAPSE_ORB_POINT_SCALE is awaited.
            drawBoard.animate()
                .alpha(0f)
                .scaleX(COLLAPSE_BOARD_POINT_SCALE)
                .scaleY(COLLAPSE_BOARD_POINT_SCALE)
                .setStartDelay(0L)
                .setDuration(COLLAPSE_BOARD_SHRINK_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .start()
            collapseOrb.ring.animate()
                .alpha(0f)
                .setStartDelay(COLLAPSE_ORB_CROSS_FADE_DELAY)
                .setDuration(COLLAPSE_ORB_CROSS_FADE_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .start()
            collapseOrb.light.animate()
                .alpha(1f)
                .setStartDelay(COLLAPSE_ORB_CROSS_FADE_DELAY)
                .setDuration(COLLAPSE_ORB_CROSS_FADE_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .start()
            collapseOrb.container.animateAndAwait(COLLAPSE_TO_POINT_DURATION, DecelerateInterpolator()) {
                scaleX(COLLAPSE_ORB_POINT_SCALE)
                scaleY(COLLAPSE_ORB_POINT_SCALE)
            }
            // The expanded elements are hidden only after the orb has taken their place.
            drawBoard.isVisible = false
            titleTopView.isVisible = false
            titleBottomView.isVisible = false
            binding.locEgg.isVisible = false
            topRightBubble?.render(null, false, false)
            bottomLeftBubble?.render(null, false, false)

            // Waits for a pre-draw so that the orb's x and y include the translation set when it
            // was created.
            container.awaitNextPreDraw()
            val orbStart = PointF(
                collapseOrb.container.x + collapseOrb.container.width / 2f,
                collapseOrb.container.y + collapseOrb.container.height / 2f,
            )
            val targetEaselCenter = imageView.centerIn(binding.root)
            // Flies the orb's centre from orbStart to the centre of the easel image along an arc
            // raised by COLLAPSE_DOT_ARC_HEIGHT_DP, scaling it down to
            // COLLAPSE_ORB_FLIGHT_END_SCALE.
            collapseOrb.container.animateParabolaAndAwait(
                orbStart,
                targetEaselCenter,
                COLLAPSE_DOT_FLIGHT_DURATION,
                COLLAPSE_DOT_ARC_HEIGHT_DP.dp.toFloat(),
                COLLAPSE_ORB_FLIGHT_END_SCALE,
            )
            // The imagery location is released once the orb arrives, since the board no longer
            // occupies that spot.
            updateImageryLocation(0)
            collapseOrb.container.animate()
                .alpha(0f)
                .scaleX(COLLAPSE_ORB_ARRIVAL_SCALE)
                .scaleY(COLLAPSE_ORB_ARRIVAL_SCALE)
                    .setStartDelay(0L)
                    .setDuration(COLLAPSE_DOT_FADE_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    // The orb is removed only if it is still the current one, so a newer orb
                    // created in the meantime stays on screen.
                    if (collapseOrb === this@PortraitSketchFrag.collapseOrb) {
                        removeCollapseOrb()
                    }
                }
                .start()

            vEasel.alpha = 0f
            vEasel.isVisible = true
            vEasel.setLoops(1)
            vEasel.openAssets(PORTRAIT_EASEL_PAG)
            vEasel.animateAndAwait(EASEL_FADE_IN_DURATION, DecelerateInterpolator()) {
                alpha(1f)
            }
            // Example: an easel asset of 1 500 ms waits 1 200 ms after the 300 ms fade; an asset
            // of 300 ms or less waits 0 ms; the 600 ms fallback waits 300 ms.
            delay((easelDurationMillis - EASEL_FADE_IN_DURATION).coerceAtLeast(0L))
            vEasel.setImageResource(R.drawable.portrait_board_easel)
            // Both easel flags are set together, then deferred reveals and completions are handled
            // and a reveal is requested from the view model.
            initialEaselReady = true
            collapseFinished = true
            drainDeferredPortraitEffectIfReady()
            viewModel.tryStartPortraitReveal()
        }
        collapseJob = job
        // Only the job that is still stored clears the field, so a collapse started after a
        // cancellation is not forgotten.
        job.invokeOnCompletion {
            if (collapseJob === job) {
                collapseJob = null
            }
        }
    }

    /**
     * Puts the board back in its expanded pose and clears the easel and the reveal image, so that
     * the collapse starts from a known state even after an interrupted run.
     */
    private fun prepareCollapseViews() {
        val drawBoard = binding.drawBoard
        val vEasel = binding.vEasel
        val imageView = binding.ivPortraitEaselReveal
        drawBoard.animate().cancel()
        drawBoard.isVisible = true
        drawBoard.alpha = 1f
        drawBoard.scaleX = 1f
        drawBoard.scaleY = 1f
        vEasel.animate().cancel()
        vEasel.setKeepHolderMs(0L)
        vEasel.setImageResource(0)
        vEasel.alpha = 0f
        vEasel.scaleX = 1f
        vEasel.scaleY = 1f
        vEasel.isInvisible = true
        imageView.animate().cancel()
        imageView.alpha = 0f
        imageView.isInvisible = true
    }

    /**
     * Creates the collapse orb on root and removes any earlier one first. It is pinned to root's
     * top-left and moved by translation so that its centre lands on center; for example, with
     * orbSize 624 px and center (540, 900), the translation is (228, 588).
     */
    private fun createCollapseOrb(center: PointF): CollapseOrb {
        removeCollapseOrb()
        val orbSize = COLLAPSE_ORB_SIZE_DP.dp
        val container = FrameLayout(binding.root.context).apply {
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
            pivotX = orbSize / 2f
            pivotY = orbSize / 2f
        }
        val ring = ImageView(binding.root.context).apply {
            setImageResource(R.drawable.letter_gift_open_ring)
            scaleType = ImageView.ScaleType.FIT_CENTER
            alpha = 0f
        }
        val light = ImageView(binding.root.context).apply {
            setImageResource(R.drawable.memory_shine_light)
            scaleType = ImageView.ScaleType.FIT_CENTER
            alpha = 0f
        }
        container.addView(ring, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        ))
        container.addView(light, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        ))
        binding.root.addView(container, ConstraintLayout.LayoutParams(orbSize, orbSize).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })
        container.translationX = center.x - orbSize / 2f
        container.translationY = center.y - orbSize / 2f
        return CollapseOrb(container, ring, light).also { collapseOrb = it }
    }

    /**
     * The field is cleared before the views are detached, so end actions that compare identity
     * with collapseOrb see null and do not run again.
     */
    private fun removeCollapseOrb() {
        val orb = collapseOrb ?: return
        collapseOrb = null
        orb.container.animate().cancel()
        orb.ring.animate().cancel()
        orb.light.animate().cancel()
        (orb.container.parent as? ViewGroup)?.removeView(orb.container)
    }

    /**
     * Plays the final transition once the finished portrait has been revealed and the counter has
     * reached 100%. A snapshot of the easel shrinks away while a light orb grows and moves to the
     * centre of root, and then the view model is told the reveal is complete.
     */
    private fun startCompletionTransition(target: HealingPortraitBean) {
        if (completionTransitionJob?.isActive == true || !isAdded) {
            return
        }
        // Set only after every animation has finished; if the job is cancelled or fails earlier,
        // the completion handler removes the temporary views and restores the easel.
        var committed = false
        val job = viewLifecycleOwner.lifecycleScope.launch {
            val shell = binding.root
            val easel = binding.ivPortraitEaselReveal
            shell.awaitLaidOut()
            easel.awaitLaidOut()
            val vEasel = binding.vEasel
            val startCenter = easel.centerIn(binding.root)
            val endCenter = PointF(binding.root.width / 2f, binding.root.height / 2f)
            // The snapshot is taken while vEasel is still visible and placed over it; the easel is
            // hidden only afterwards, so there is no frame without an easel.
            val completionEasel = createCompletionEaselSnapshot(vEasel, startCenter)
            val orb = createCompletionOrb(startCenter)
            // Clicks on the portrait are disabled while it transitions;
            // restoreCompletionTransitionViews turns them on again.
            easel.isEnabled = false
            // 用快照代替真实画架执行缩小动画。
            vEasel.isInvisible = true
            // The orb fades in and grows from COMPLETION_ORB_START_SCALE to
            // COMPLETION_ORB_REVEALED_SCALE while the snapshot shrinks, in parallel over the same
            // 360 ms.
            orb.animate()
                .alpha(1f)
                .scaleX(COMPLETION_ORB_REVEALED_SCALE)
                .scaleY(COMPLETION_ORB_REVEALED_SCALE)
                .setStartDelay(0L)
                .setDuration(COMPLETION_SHRINK_DURATION)
                .setInterpolator(DecelerateInterpolator())
                .start()
            completionEasel.animateAndAwait(COMPLETION_SHRINK_DURATION, DecelerateInterpolator()) {
                alpha(0f)
                scaleX(COMPLETION_EASEL_SNAPSHOT_END_SCALE)
                scaleY(COMPLETION_EASEL_SNAPSHOT_END_SCALE)
            }
            removeCompletionEaselSnapshot()
            // The pivot is at the orb's centre, so placing x at endCenter.x − width/2 centres it
            // in root at any scale; for example, in a 1 080 px wide root with a 624 px orb, x
            // becomes 228.
            orb.animateAndAwait(COMPLETION_ORB_MOVE_DURATION, AccelerateDecelerateInterpolator()) {
                x(endCenter.x - orb.width / 2f)
                y(endCenter.y - orb.height / 2f)
                scaleX(COMPLETION_ORB_CENTER_SCALE)
                scaleY(COMPLETION_ORB_CENTER_SCALE)
            }
            // Marked committed before the callback. After commit the orb stays on screen;
            // removeCompletionOrb is called later, from initView, from cancelCompletionTransition
            // or when the next orb is created.
            committed = true
            viewModel.onPortraitRevealCompleted(target)
        }
        completionTransitionJob = job
        // Runs on every ending, including cancellation from onStop or onDestroyView.
        job.invokeOnCompletion {
            if (completionTransitionJob === job) {
                completionTransitionJob = null
            }
            if (!committed) {
                removeCompletionOrb()
                removeCompletionEaselSnapshot()
                restoreCompletionTransitionViews()
            }
        }
    }

    /**
     * The orb starts transparent at COMPLETION_ORB_START_SCALE, pinned to root's top-left and
     * moved by translation so that its centre sits on center; bringToFront draws it above the
     * easel.
     */
    private fun createCompletionOrb(center: PointF): ImageView {
        removeCompletionOrb()
        val orbSize = COMPLETION_ORB_SIZE_DP.dp
        val orb = ImageView(binding.root.context).apply {
            setImageResource(R.drawable.memory_shine_light)
            scaleType = ImageView.ScaleType.FIT_CENTER
            alpha = 0f
            scaleX = COMPLETION_ORB_START_SCALE
            scaleY = COMPLETION_ORB_START_SCALE
            pivotX = orbSize / 2f
            pivotY = orbSize / 2f
        }
        binding.root.addView(orb, ConstraintLayout.LayoutParams(orbSize, orbSize).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })
        orb.translationX = center.x - orbSize / 2f
        orb.translationY = center.y - orbSize / 2f
        orb.bringToFront()
        return orb.also { completionOrb = it }
    }

    /**
     * Draws vEasel into an ARGB_8888 bitmap of its size, which needs a non-zero width and height
     * because Bitmap.createBitmap rejects zero. The copy goes at the easel's origin in root, with
     * its pivot on center; for example, origin (100, 400) and center (300, 700) give pivot (200,
     * 300).
     */
    private fun createCompletionEaselSnapshot(easel: View, center: PointF): ImageView {
        removeCompletionEaselSnapshot()
        val bitmap = Bitmap.createBitmap(easel.width, easel.height, Bitmap.Config.ARGB_8888)
        easel.draw(Canvas(bitmap))
        val sourceOrigin = easel.originIn(binding.root)
        val snapshot = ImageView(binding.root.context).apply {
            setImageBitmap(bitmap)
            scaleType = ImageView.ScaleType.FIT_XY
            pivotX = center.x - sourceOrigin.x
            pivotY = center.y - sourceOrigin.y
            translationX = sourceOrigin.x
            translationY = sourceOrigin.y
        }
        binding.root.addView(snapshot, ConstraintLayout.LayoutParams(
            easel.width,
            easel.height,
        ).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })
        snapshot.bringToFront()
        return snapshot.also { completionEaselSnapshot = it }
    }

    /**
     * The field is cleared first so the same orb is not removed twice.
     */
    private fun removeCompletionOrb() {
        val orb = completionOrb ?: return
        completionOrb = null
        orb.animate().cancel()
        (orb.parent as? ViewGroup)?.removeView(orb)
    }

    /**
     * Also drops the bitmap drawable from the snapshot view once it has been detached.
     */
    private fun removeCompletionEaselSnapshot() {
        val snapshot = completionEaselSnapshot ?: return
        completionEaselSnapshot = null
        snapshot.animate().cancel()
        (snapshot.parent as? ViewGroup)?.removeView(snapshot)
        snapshot.setImageDrawable(null)
    }

    /**
     * Undoes the changes made at the start of startCompletionTransition: the easel becomes visible
     * and the portrait clickable again.
     */
    private fun restoreCompletionTransitionViews() {
        binding.vEasel.isVisible = true
        binding.ivPortraitEaselReveal.isEnabled = true
    }

    /**
     * Safe to call at any time: each removal returns early when there is nothing to remove.
     */
    private fun cancelCompletionTransition() {
        completionTransitionJob?.cancel()
        completionTransitionJob = null
        removeCompletionOrb()
        removeCompletionEaselSnapshot()
        restoreCompletionTransitionViews()
    }

    /**
     * Jumps straight to the collapsed easel without any animation. It marks the collapse as
     * finished and the easel as ready, sets the counter to the target's step without counting,
     * then handles any deferred effect.
     */
    private fun showCollapsedImmediately(target: HealingPortraitBean?) {
        // 静音模式下同步收起画板状态。
        if (viewModel.isMute) {
            viewModel.portraitBoardExpanded.postValue(false)
        }
        cancelEntranceAnimation()
        removeCollapseOrb()
        collapseFinished = true
        initialEaselReady = true

        binding.titleTop.isVisible = false
        binding.titleBottom.isVisible = false
        binding.drawBoard.isVisible = false
        binding.locEgg.isVisible = false
        binding.vEasel.isVisible = true
        binding.vEasel.alpha = 1f
        binding.vEasel.scaleX = 1f
        binding.vEasel.scaleY = 1f
        binding.vEasel.setImageResource(R.drawable.portrait_board_easel)
        binding.ivPortraitEaselReveal.animate().cancel()
        binding.ivPortraitEaselReveal.alpha = 1f
        binding.ivPortraitEaselReveal.isVisible = target != null
        // With no target the counter keeps its current value.
        target?.let { restorePortraitProgress(it.portraitStep) }
        drainDeferredPortraitEffectIfReady()
    }

    /**
     * Clears the entrance flags so the entrance can run again, and sets the start pose: the tag
     * above its place, the top title below it and the bottom title scaled down, all transparent.
     */
    private fun prepareEntranceViews() {
        entranceStarted = false
        entranceFinished = false
        binding.drawBoard.setKeepHolderMs(0L)
        binding.drawBoard.setImageResource(0)
        binding.drawAnimal.setImageResource(0)
        binding.drawAnimal.isInvisible = true
        binding.vEasel.isInvisible = true

        binding.vTag.alpha = 0f
        // A negative offset puts the tag above its resting place; the top title below uses a
        // positive offset, and both animate back to 0.
        binding.vTag.translationY = -TAG_ENTER_OFFSET_DP.dp.toFloat()
        binding.titleTop.alpha = 0f
        binding.titleTop.translationY = TITLE_TOP_ENTER_OFFSET_DP.dp.toFloat()
        binding.titleBottom.alpha = 0f
        binding.titleBottom.scaleX = TITLE_BOTTOM_START_SCALE
        binding.titleBottom.scaleY = TITLE_BOTTOM_START_SCALE
        binding.titleLine.hideImmediately()
        topRightBubble?.prepareEntrance()
        bottomLeftBubble?.prepareEntrance()
    }

    /**
     * Stops the entrance job and its animations but keeps entranceStarted, so the entrance cannot
     * replay until prepareEntranceViews runs.
     */
    private fun cancelEntranceAnimation() {
        entranceJob?.cancel()
        entranceJob = null
        binding.vTag.animate().cancel()
        binding.titleTop.animate().cancel()
        binding.titleBottom.animate().cancel()
        binding.titleLine.stopAnimation()
        binding.drawBoard.stopAnimation()
        binding.drawAnimal.stopAnimation()
    }

    // ─── 立绘变化（反向 / 回正）─────────────────────────────────────────

    private fun reveal(from: HealingPortraitBean?, target: HealingPortraitBean) {
        // The easel and the mask frames must both be ready; until then only the most recent reveal
        // is stored and drained later.
        if (!initialEaselReady || !maskFramesLoaded) {
            deferredPortraitReveal = PortraitEffect.Reveal(from, target)
            return
        }
        deferredPortraitReveal = null
        // Example: portraitIndex 2 and portraitStep 3 with a null highlightImageUrl give "2-3-"
        // followed by imageUrl and "-null". Any change to these four fields starts a new reveal.
        val key = "${target.portraitIndex}-${target.portraitStep}-${target.imageUrl}-${target.highlightImageUrl}"
        // A repeated effect for the reveal already running is ignored, so re-emitted state does
        // not restart the animation.
        if (revealingKey == key) {
            return
        }
        // A new key makes every callback of the older reveal stop at its key check; the posted
        // pause and the prepared images of the older reveal are dropped here.
        cancelRevealPause()
        clearPreparedRevealImages()
        revealingKey = key

        val imageView = binding.ivPortraitEaselReveal
        activeRevealView = imageView
        // The listener is removed before cancelling, because cancelling an Animator also calls
        // onAnimationEnd, which would otherwise carry the older reveal forward.
        imageView.animate().setListener(null)
        imageView.animate().cancel()
        imageView.setOnMaskAnimationEndListener(null)
        imageView.stopMaskAnimation(false)
        val frames = maskFrames
        val hasOldBeat = from != null
        // The highlight path is used only when an earlier portrait exists, so the very first
        // portrait is revealed without blur and without the highlighted easel.
        activeRevealUsesHighlight = hasOldBeat
        // Image preparation finishes before any animation starts, so the reveal never has to wait
        // on a half-loaded highlight pair.
        prepareRevealImages(target, key, imageView, hasOldBeat) {
            if (activeRevealUsesHighlight) {
                fadeInBlurBackground(key, imageView) {
                    startPortraitChange(
                        from = from,
                        target = target,
                        key = key,
                        revealView = imageView,
                        transitionFrames = frames,
                    )
                }
            } else {
                prepareRevealWithoutHighlight()
                startPortraitChange(
                    from = null,
                    target = target,
                    key = key,
                    revealView = imageView,
                    transitionFrames = frames,
                )
            }
        }
    }

    /**
     * Animates out the old image when that exact image is still loaded on the view; otherwise it
     * goes straight to hiding the view and loading the target.
     */
    private fun startPortraitChange(
        from: HealingPortraitBean?,
        target: HealingPortraitBean,
        key: String,
        revealView: MaskFrameImageView,
        transitionFrames: List<Bitmap>
    ) {
        val canUseReverse = from?.imageUrl != null && loadedPortraitUrl == from.imageUrl && revealView.drawable != null
        if (canUseReverse) {
            startReverseAnimation(target, key, revealView, transitionFrames)
        } else {
            hideAndLoadRevealImage(target, key, revealView, transitionFrames)
        }
    }

    /**
     * Hides the reveal view and reveals the target after revealDelayMillis. The delay counts from
     * this call, so loading time uses up the pause; for example, with 500 ms of delay and a 350 ms
     * load, the reveal starts 150 ms after the image is ready, and after a 700 ms load it starts
     * at once.
     */
    private fun hideAndLoadRevealImage(
        target: HealingPortraitBean,
        key: String,
        revealView: MaskFrameImageView,
        transitionFrames: List<Bitmap>,
        revealDelayMillis: Long = 0L,
    ) {
        revealView.setOnMaskAnimationEndListener(null)
        revealView.isInvisible = true
        revealView.alpha = 0f
        // The prepared URL, which may be the highlight image, takes precedence; without
        // preparation the target's imageUrl is loaded.
        val imageUrl = preparedRevealImageUrl ?: target.imageUrl
        val preparedDrawable = preparedRevealImageDrawable
        var started = false
        // Cleared right away, because the view is about to show a different image from the one
        // recorded.
        loadedPortraitUrl = null
        loadingPortraitUrl = imageUrl
        val loadGeneration = portraitViewGeneration
        val revealStartElapsedAt = SystemClock.uptimeMillis() + revealDelayMillis
        // A prepared drawable skips the load, and the remaining pause is still respected.
        if (preparedDrawable != null) {
            revealView.setImageDrawable(preparedDrawable)
            loadedPortraitUrl = imageUrl
            loadingPortraitUrl = null
            startRevealAnimationAfterDelay(
                target = target,
                key = key,
                revealView = revealView,
                transitionFrames = transitionFrames,
                delayMillis = (revealStartElapsedAt - SystemClock.uptimeMillis()).coerceAtLeast(0L),
            )
            return
        }
        revealView.loadImageSilentOnReady(imageUrl) { success ->
            // 视图已重建或加载目标已变化时忽略回调。
            if (loadGeneration != portraitViewGeneration || started || loadingPortraitUrl != imageUrl) {
                return@loadImageSilentOnReady
            }
            started = true
            loadingPortraitUrl = null
            // A failed load leaves loadedPortraitUrl null, so no later reveal uses the old-image
            // path for this view.
            if (success) {
                loadedPortraitUrl = imageUrl
            }
            if (revealingKey == key && activeRevealView === revealView) {
                if (success) {
                    startRevealAnimationAfterDelay(
                        target = target,
                        key = key,
                        revealView = revealView,
                        transitionFrames = transitionFrames,
                        delayMillis = (revealStartElapsedAt - SystemClock.uptimeMillis()).coerceAtLeast(0L),
                    )
                } else {
                    // On failure, the counter still advances to the target's step and the reveal
                    // is finished without animating the image.
                    updatePortraitProgressForImage(target.portraitStep)
                    finishReveal(target, key)
                }
            }
        }
    }

    /**
     * Plays the mask frames over the old image at REVERSE_FRAME_DURATION per frame; when they end,
     * the target is loaded with REVEAL_TRANSITION_PAUSE_DURATION of pause.
     */
    private fun startReverseAnimation(
        target: HealingPortraitBean,
        key: String,
        revealView: MaskFrameImageView,
        transitionFrames: List<Bitmap>
    ) {
        if (transitionFrames.isNotEmpty()) {
            revealView.setMaskFrames(transitionFrames)
            revealView.setMaskRepeatCount(0)
            revealView.setMaskFrameDurationMillis(REVERSE_FRAME_DURATION)
            revealView.alpha = 1f
            revealView.isVisible = true
            revealView.setOnMaskAnimationEndListener {
                if (revealingKey == key && activeRevealView === revealView) {
                    revealView.setOnMaskAnimationEndListener(null)
                    hideAndLoadRevealImage(target, key, revealView, transitionFrames, REVEAL_TRANSITION_PAUSE_DURATION)
                }
            }
            revealView.startMaskAnimation(true, true)
        } else {
            // 无遮罩帧时先淡出旧图，再加载目标图。
            var started = false
            revealView.isVisible = true
            revealView.alpha = 1f
            revealView.animate()
                .alpha(0f)
                .setDuration(REVEAL_FALLBACK_DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (started || revealingKey != key || activeRevealView !== revealView) {
                            return
                        }
                        started = true
                        hideAndLoadRevealImage(target, key, revealView, transitionFrames, REVEAL_TRANSITION_PAUSE_DURATION)
                    }
                })
                .start()
        }
    }

    /**
     * Advances the counter first, so the percentage counts up while the image is being revealed;
     * frames play at REVEAL_FRAME_DURATION per frame, or the image fades in over
     * REVEAL_FALLBACK_DURATION when there are none.
     */
    private fun startRevealAnimation(
        target: HealingPortraitBean,
        key: String,
        revealView: MaskFrameImageView,
        transitionFrames: List<Bitmap>
    ) {
        updatePortraitProgressForImage(target.portraitStep)
        if (transitionFrames.isNotEmpty()) {
            revealView.setMaskFrames(transitionFrames)
            revealView.setMaskRepeatCount(0)
            revealView.setMaskFrameDurationMillis(REVEAL_FRAME_DURATION)
            revealView.alpha = 1f
            revealView.isVisible = true
            // Only the current reveal may finish; a stale end callback is ignored.
            revealView.setOnMaskAnimationEndListener {
                if (revealingKey == key && activeRevealView === revealView) {
                    finishReveal(target, key)
                }
            }
            revealView.startMaskAnimation(true, false)
        } else {
            var finished = false
            revealView.isVisible = true
            revealView.alpha = 0f
            revealView.animate()
                .alpha(1f)
                .setDuration(REVEAL_FALLBACK_DURATION)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (finished || revealingKey != key || activeRevealView !== revealView) {
                            return
                        }
                        finished = true
                        finishReveal(target, key)
                    }
                })
                .start()
        }
    }

    private fun startRevealAnimationAfterDelay(
        target: HealingPortraitBean,
        key: String,
        revealView: MaskFrameImageView,
        transitionFrames: List<Bitmap>,
        delayMillis: Long,
    ) {
        // No pause is left, so the reveal starts in the same frame.
        if (delayMillis == 0L) {
            startRevealAnimation(target, key, revealView, transitionFrames)
            return
        }
        var pauseRunnable: Runnable? = null
        // The runnable compares itself to revealPauseRunnable, so cancelRevealPause or a newer
        // pause turns it into a no-op even if it was not removed.
        pauseRunnable = Runnable {
            if (revealPauseRunnable !== pauseRunnable) {
                return@Runnable
            }
            revealPauseRunnable = null
            if (revealingKey == key && activeRevealView === revealView) {
                startRevealAnimation(target, key, revealView, transitionFrames)
            }
        }
        revealPauseRunnable = pauseRunnable
        revealView.postDelayed(pauseRunnable, delayMillis)
    }

    /**
     * Clears the mask frames and decides how the reveal ends. Without the highlight, the reveal
     * state is cleared and committed at once; with it, the highlight is held for
     * EASEL_HIGHLIGHT_HOLD_DURATION before the blur fades out.
     */
    private fun finishReveal(target: HealingPortraitBean, key: String) {
        if (revealingKey != key) {
            return
        }
        activeRevealView?.setOnMaskAnimationEndListener(null)
        val revealView = binding.ivPortraitEaselReveal
        revealView.clearMaskFrames()
        // 折叠动画进行中时先隐藏揭示图，由折叠动画接管其可见性。
        val collapseOwnsVisibility = collapseJob != null && !collapseFinished
        // Otherwise the revealed image is made fully visible right away.
        revealView.alpha = if (collapseOwnsVisibility) 0f else 1f
        revealView.isInvisible = collapseOwnsVisibility
        if (!activeRevealUsesHighlight) {
            revealingKey = null
            activeRevealView = null
            activeRevealUsesHighlight = false
            clearPreparedRevealImages()
            commitRevealWhenProgressReady(target)
            return
        }
        var holdRunnable: Runnable? = null
        holdRunnable = Runnable {
            if (revealPauseRunnable !== holdRunnable) {
                return@Runnable
            }
            revealPauseRunnable = null
            if (revealingKey == key) {
                fadeOutBlurBackground(target, key)
            }
        }
        revealPauseRunnable = holdRunnable
        revealView.postDelayed(holdRunnable, EASEL_HIGHLIGHT_HOLD_DURATION)
    }

    /**
     * Fades the blur in over BLUR_BG_ANIMATION_DURATION and swaps in the highlighted easel once
     * half the fade has passed, 100 ms in. onVisible runs once, and only if this reveal is still
     * current.
     */
    private fun fadeInBlurBackground(key: String, revealView: MaskFrameImageView, onVisible: () -> Unit) {
        var started = false
        var easelSwapped = false
        val blurView = binding.blurBg
        blurView.animate().setListener(null)
        blurView.animate().setUpdateListener(null)
        blurView.animate().cancel()
        blurView.alpha = 0f
        blurView.isVisible = true
        blurView.animate()
            .alpha(1f)
            .setDuration(BLUR_BG_ANIMATION_DURATION)
            .setUpdateListener { animator ->
                if (!easelSwapped && animator.animatedFraction >= EASEL_HIGHLIGHT_FRACTION) {
                    easelSwapped = true
                    binding.vEasel.setImageResource(R.drawable.portrait_board_easel_highlight)
                }
            }
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // When the reveal is stale, the listeners are removed so the shared animator
                    // of blurBg does not keep calling them.
                    if (started || revealingKey != key || activeRevealView !== revealView) {
                        blurView.animate().setListener(null)
                        blurView.animate().setUpdateListener(null)
                        return
                    }
                    started = true
                    onVisible()
                }
            }).start()
    }

    /**
     * Puts the normal easel and the normal portrait back before the blur fades, so the highlight
     * is gone by the time the background is clear; the reveal state is cleared and committed only
     * when the fade ends for the current key.
     */
    private fun fadeOutBlurBackground(target: HealingPortraitBean, key: String) {
        var finished = false
        binding.vEasel.setImageResource(R.drawable.portrait_board_easel)
        restoreNormalPortraitImageAfterHighlight()
        val blurView = binding.blurBg
        blurView.animate().setListener(null)
        blurView.animate().setUpdateListener(null)
        blurView.animate().cancel()
        blurView.isVisible = true
        blurView.animate()
            .alpha(0f)
            .setDuration(BLUR_BG_ANIMATION_DURATION)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (finished || revealingKey != key) {
                        blurView.animate().setListener(null)
                        blurView.animate().setUpdateListener(null)
                        return
                    }
                    finished = true
                    blurView.isInvisible = true
                    revealingKey = null
                    activeRevealView = null
                    activeRevealUsesHighlight = false
                    clearPreparedRevealImages()
                    commitRevealWhenProgressReady(target)
                }
            }).start()
    }

    /**
     * Removes any blur and highlight left from an earlier reveal before a reveal without
     * highlight.
     */
    private fun prepareRevealWithoutHighlight() {
        val blurView = binding.blurBg
        blurView.animate().setListener(null)
        blurView.animate().setUpdateListener(null)
        blurView.animate().cancel()
        blurView.alpha = 0f
        blurView.isInvisible = true
        binding.vEasel.setImageResource(R.drawable.portrait_board_easel)
    }

    /**
     * By default it records the target's imageUrl with no drawable, so the image is loaded later.
     * With the highlight path and both URLs non-blank, it preloads both images in parallel and
     * calls onReady only after both callbacks have arrived.
     */
    private fun prepareRevealImages(
        target: HealingPortraitBean,
        key: String,
        revealView: MaskFrameImageView,
        useHighlightImage: Boolean,
        onReady: () -> Unit
    ) {
        preparedRevealImageUrl = target.imageUrl
        preparedFinalImageUrl = target.imageUrl
        val revealUrl = target.imageUrl?.takeIf { it.isNotBlank() }
        val highlightUrl = target.highlightImageUrl?.takeIf { it.isNotBlank() }
        if (!useHighlightImage || revealUrl == null || highlightUrl == null) {
            onReady()
            return
        }

        // Sized like the reveal view, falling back to its layout params and then to 1 px when
        // neither is positive.
        val normalPreloadView = createPortraitPreloadView(revealView)
        val highlightPreloadView = createPortraitPreloadView(revealView)
        portraitPreloadViews = listOf(normalPreloadView, highlightPreloadView)
        val generation = portraitViewGeneration
        var normalReady = false
        var highlightReady = false
        var normalLoaded = false
        var highlightLoaded = false

        // Runs after each preload callback and continues only on the second one; a stale
        // generation, key or view stops it.
        fun continueWhenReady() {
            if (!normalReady || !highlightReady) {
                return
            }
            if (generation != portraitViewGeneration || revealingKey != key || activeRevealView !== revealView) {
                return
            }
            // 复制预加载视图中的图片，供揭示过程使用。
            val normalDrawable = normalPreloadView.drawable
                ?.let { copyForPortraitReveal(it) }
            val highlightDrawable = highlightPreloadView.drawable
                ?.let { copyForPortraitReveal(it) }
            // Both images loaded: reveal the highlight image, then restore the normal one after
            // the hold. Only the normal image loaded: reveal it directly. Neither: no drawable is
            // set, so hideAndLoadRevealImage loads imageUrl itself.
            if (normalLoaded && highlightLoaded && normalDrawable != null && highlightDrawable != null) {
                preparedRevealImageUrl = highlightUrl
                preparedRevealImageDrawable = highlightDrawable
                preparedFinalImageUrl = revealUrl
                preparedFinalImageDrawable = normalDrawable
            } else if (normalLoaded && normalDrawable != null) {
                preparedRevealImageDrawable = normalDrawable
            }
            clearPortraitPreloadViews()
            onReady()
        }

        normalPreloadView.loadImageSilentOnReady(revealUrl) { success ->
            normalLoaded = success
            normalReady = true
            continueWhenReady()
        }
        highlightPreloadView.loadImageSilentOnReady(highlightUrl) { success ->
            highlightLoaded = success
            highlightReady = true
            continueWhenReady()
        }
    }

    /**
     * Makes an independent copy from the drawable's constant state, because the preload views are
     * cleared right after this; if the drawable has no constant state, it is mutated in place.
     */
    private fun copyForPortraitReveal(drawable: Drawable): Drawable = drawable.constantState?.newDrawable(resources)?.mutate() ?: drawable.mutate()

    /**
     * Swaps the normal image back after a highlight reveal, but only when one was prepared and it
     * is not already the loaded image.
     */
    private fun restoreNormalPortraitImageAfterHighlight() {
        val url = preparedFinalImageUrl ?: return
        if (loadedPortraitUrl == url) {
            return
        }
        val drawable = preparedFinalImageDrawable ?: return
        binding.ivPortraitEaselReveal.setImageDrawable(drawable)
        loadedPortraitUrl = url
        loadingPortraitUrl = null
    }

    /**
     * A portrait that is not completed is reported at once. A completed one waits until step 7 has
     * been counted and the counter shows 100%, so the completion transition never starts on a
     * partial percentage.
     */
    private fun commitRevealWhenProgressReady(target: HealingPortraitBean) {
        if (!target.isCompleted()) {
            completedRevealWaitingForProgress = null
            viewModel.onPortraitRevealCompleted(target)
            return
        }
        if (portraitProgressAnimatedStep >= 7 && portraitProgressValue >= 100) {
            completedRevealWaitingForProgress = null
            startCompletionTransition(target)
        } else {
            completedRevealWaitingForProgress = target
        }
    }

    /**
     * Called when the counter loop ends; it starts the transition for a completed portrait that
     * was waiting.
     */
    private fun commitCompletedRevealIfProgressReady() {
        val target = completedRevealWaitingForProgress ?: return
        if (portraitProgressAnimatedStep >= 7 && portraitProgressValue >= 100) {
            completedRevealWaitingForProgress = null
            startCompletionTransition(target)
        }
    }

    /**
     * Unlike reveal, it needs only the easel and not the mask frames, because no image animates.
     */
    private fun completeWithoutImageReveal(target: HealingPortraitBean) {
        // 画架尚未就绪时先保存完成结果，待就绪后再处理。
        if (!initialEaselReady) {
            deferredPortraitCompletion = PortraitEffect.Complete(target)
            return
        }
        deferredPortraitCompletion = null
        commitRevealWhenProgressReady(target)
    }

    /**
     * The view is invisible and inserted at index 0 of root, so it sits below every other child
     * while it loads.
     */
    private fun createPortraitPreloadView(revealView: View): ImageView {
        val width = revealView.width.takeIf { it > 0 }
            ?: revealView.layoutParams?.width?.takeIf { it > 0 }
            ?: 1
        val height = revealView.height.takeIf { it > 0 }
            ?: revealView.layoutParams?.height?.takeIf { it > 0 }
            ?: 1
        return ImageView(revealView.context).apply {
            isInvisible = true
            binding.root.addView(this, 0, ConstraintLayout.LayoutParams(width, height).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    /**
     * The list is swapped out first, then each view's image is cleared and the view detached from
     * its parent.
     */
    private fun clearPortraitPreloadViews() {
        val previousViews = portraitPreloadViews
        portraitPreloadViews = emptyList()
        previousViews.forEach { previousView ->
            previousView.clear()
            (previousView.parent as? ViewGroup)?.removeView(previousView)
        }
    }

    /**
     * Also removes the preload views, so a cancelled preparation leaves nothing attached to root.
     */
    private fun clearPreparedRevealImages() {
        clearPortraitPreloadViews()
        preparedRevealImageUrl = null
        preparedRevealImageDrawable = null
        preparedFinalImageUrl = null
        preparedFinalImageDrawable = null
    }

    /**
     * An empty URL clears the image. The same URL is not loaded twice while it is loaded or
     * loading. A successful load can unblock a reveal that isReadyForReveal was holding back, so
     * the reveal is tried again.
     */
    private fun loadDisplayedPortraitIfNeeded(target: HealingPortraitBean?) {
        val imageUrl = target?.imageUrl.orEmpty()
        val portraitView = binding.ivPortraitEaselReveal
        if (imageUrl.isEmpty()) {
            loadedPortraitUrl = null
            loadingPortraitUrl = null
            portraitView.setImageDrawable(null)
            return
        }
        if (loadedPortraitUrl == imageUrl || loadingPortraitUrl == imageUrl) {
            return
        }
        loadedPortraitUrl = null
        loadingPortraitUrl = imageUrl
        val generation = portraitViewGeneration
        portraitView.loadImageSilentOnReady(imageUrl) { success ->
            if (generation != portraitViewGeneration) {
                return@loadImageSilentOnReady
            }
            if (loadingPortraitUrl != imageUrl) {
                return@loadImageSilentOnReady
            }
            loadingPortraitUrl = null
            if (success) {
                loadedPortraitUrl = imageUrl
            }
            val latestState = viewModel.portraitState.value
            // Retries only while idle, when this is still the displayed image, something is
            // pending and the board is expanded or the collapse has finished, which are the same
            // conditions as the state observer.
            if (latestState != null && revealingKey == null && latestState.displayed?.imageUrl == imageUrl && latestState.pending != null && (!latestState.collapsed || collapseFinished)) {
                // 展示中的图片加载完成后重新尝试揭示。
                viewModel.tryStartPortraitReveal()
            }
        }
    }

    // 展示中的立绘有待揭示内容时，需等其图片加载完成后才可揭示。
    private fun isDisplayedPortraitReadyForReveal(state: HealingPortraitClientState): Boolean {
        val displayedPortrait = state.displayed
        val displayedUrl = displayedPortrait?.imageUrl
        // With nothing pending, or no displayed image, nothing needs to load before the reveal.
        if (displayedUrl == null || state.pending == null) {
            return true
        }
        return loadedPortraitUrl == displayedUrl
    }

    /**
     * Jumps the counter to a step without counting up. Example: step 3 draws targets for steps 1
     * to 3 and shows step 3's value, for example "30%"; step 9 is limited to 7 and shows "100%";
     * step 0 or less leaves the counter unchanged.
     */
    private fun restorePortraitProgress(step: Int) {
        val targetStep = step.coerceIn(0, 7)
        if (targetStep <= 0) {
            return
        }
        (1..targetStep).forEach(::portraitProgressTarget)
        portraitProgressStep = targetStep
        portraitProgressAnimatedStep = targetStep
        portraitProgressValue = portraitProgressTarget(targetStep)
        binding.tvProgress.text = "$portraitProgressValue%"
    }

    /**
     * A deferred completion takes priority and needs only the easel. A deferred reveal also needs
     * the frames. Only one of them is handled per call, so a reveal waiting behind a completion
     * runs on the next drain.
     */
    private fun drainDeferredPortraitEffectIfReady() {
        if (!initialEaselReady) {
            return
        }
        val deferredCompletion = deferredPortraitCompletion
        if (deferredCompletion != null) {
            deferredPortraitCompletion = null
            completeWithoutImageReveal(deferredCompletion.target)
            return
        }
        if (!maskFramesLoaded) {
            return
        }
        val deferredReveal = deferredPortraitReveal ?: return
        deferredPortraitReveal = null
        reveal(deferredReveal.from, deferredReveal.target)
    }

    /**
     * Requests a location change on the next frame. It asks for 0 only when the current value is
     * 32, this fragment's value, and does nothing when the value already equals target. Example:
     * target 0 while the current value is 5 returns at once.
     */
    private fun updateImageryLocation(target: Int) {
        val source = viewModel.imageryLoc.value ?: 0
        // 只能移除本 Frag 设置的点位。
        if (target == 0 && source != PORTRAIT_IMAGERY_LOCATION || source == target) {
            return
        }
        binding.root.post {
            // If the location changed before the post ran, the request is dropped; it is also
            // applied only if the current state still wants this target.
            if ((viewModel.imageryLoc.value ?: 0) != source) {
                return@post
            }
            val state = viewModel.portraitState.value
            val desired = if (state != null && presentedPortrait(state) != null && !state.collapsed && !state.completionPageVisible) {
                PORTRAIT_IMAGERY_LOCATION
            } else {
                0
            }
            if (desired == target && viewModel.imageryLoc.value != target) {
                viewModel.changeImageryLoc(target)
            }
        }
    }

    /**
     * Pause and hold runnables were posted on the reveal view, so they are removed from
     * activeRevealView; a runnable that still runs exits at its identity check.
     */
    private fun cancelRevealPause() {
        val revealView = activeRevealView
        val pauseRunnable = revealPauseRunnable
        if (revealView != null && pauseRunnable != null) {
            revealView.removeCallbacks(pauseRunnable)
        }
        revealPauseRunnable = null
    }

    /**
     * Resets everything that belongs to reveals: the blur, the highlighted easel, the mask
     * animation, the prepared images and the deferred effects. The image view is left gone until
     * renderState shows it again.
     */
    private fun cancelRevealAnimation() {
        cancelRevealPause()
        binding.blurBg.animate().setListener(null)
        binding.blurBg.animate().setUpdateListener(null)
        binding.blurBg.animate().cancel()
        binding.blurBg.alpha = 0f
        binding.blurBg.isInvisible = true
        binding.vEasel.setImageResource(R.drawable.portrait_board_easel)
        binding.ivPortraitEaselReveal.animate().setListener(null)
        binding.ivPortraitEaselReveal.animate().cancel()
        binding.ivPortraitEaselReveal.setOnMaskAnimationEndListener(null)
        binding.ivPortraitEaselReveal.clearMaskFrames()
        binding.ivPortraitEaselReveal.isGone = true
        activeRevealView = null
        activeRevealUsesHighlight = false
        revealingKey = null
        deferredPortraitReveal = null
        deferredPortraitCompletion = null
        completedRevealWaitingForProgress = null
        clearPreparedRevealImages()
    }

    /**
     * Cancels the collapse job, removes its orb and stops the animations of every view the
     * collapse touches, but leaves collapseFinished and boardWasExpanded as they are.
     */
    private fun cancelCollapseAnimation() {
        collapseJob?.cancel()
        collapseJob = null
        removeCollapseOrb()
        binding.titleTop.animate().cancel()
        binding.titleBottom.animate().cancel()
        binding.ivPortraitEaselReveal.animate().cancel()
        binding.drawBoard.animate().cancel()
        binding.vEasel.animate().cancel()
        binding.drawBoard.stopAnimation()
        binding.vEasel.stopAnimation()
    }

    private fun updatePortraitProgressForImage(targetStep: Int) {
        updatePortraitProgress(targetStep)
    }

    /**
     * The counter only moves forward; newly reached steps get their targets drawn. Example: at
     * step 2 with target 5, steps 3, 4 and 5 are drawn, and a target of 1 only makes sure counting
     * continues.
     */
    private fun updatePortraitProgress(targetStep: Int) {
        val boundedTarget = targetStep.coerceIn(0, 7)
        if (boundedTarget > portraitProgressStep) {
            ((portraitProgressStep + 1)..boundedTarget).forEach(::portraitProgressTarget)
            portraitProgressStep = boundedTarget
        }
        startPortraitProgressAnimationIfNeeded()
    }

    /**
     * Counts one percent every PORTRAIT_PROGRESS_INCREMENT_DURATION until the shown value reaches
     * the target of portraitProgressStep. Example: from 21% to a step-3 target of 30% takes 9
     * ticks, or 450 ms. Only one job counts at a time.
     */
    private fun startPortraitProgressAnimationIfNeeded() {
        if (portraitProgressValue >= 100 || portraitProgressAnimatedStep >= portraitProgressStep) {
            return
        }
        if (portraitProgressJob?.isActive == true) {
            return
        }
        val job = viewLifecycleOwner.lifecycleScope.launch {
            // The loop reads portraitProgressStep on every pass, so steps raised while it runs are
            // counted in the same job.
            while (portraitProgressAnimatedStep < portraitProgressStep) {
                val step = portraitProgressAnimatedStep + 1
                val target = portraitProgressTarget(step)
                if (portraitProgressValue < target) {
                    delay(PORTRAIT_PROGRESS_INCREMENT_DURATION)
                    portraitProgressValue++
                    binding.tvProgress.text = "$portraitProgressValue%"
                    continue
                }
                // A step counts as reached once the value is at or above its target.
                portraitProgressAnimatedStep = step
            }
            // A completed portrait that was waiting starts its transition only after the count has
            // caught up.
            commitCompletedRevealIfProgressReady()
        }
        portraitProgressJob = job
        job.invokeOnCompletion {
            if (portraitProgressJob === job) {
                portraitProgressJob = null
            }
        }
    }

    /**
     * Each step's percentage is drawn once and then reused; getOrPut stores it on first use.
     */
    private fun portraitProgressTarget(step: Int): Int = portraitProgressTargets.getOrPut(step) {
        val range = portraitProgressRange(step)
        // nextInt excludes its upper bound, hence the + 1. Example: step 4 picks 41 to 51
        // inclusive, and step 7 always gives 100 without drawing.
        if (range.first == range.last) range.first else Random.nextInt(range.first, range.last + 1)
    }

    /**
     * The ranges rise strictly from step to step, so counting always moves forward, and only step
     * 7 reaches 100, which is the precondition for completion.
     */
    private fun portraitProgressRange(step: Int): IntRange = when (step) {
        1 -> 6..10
        2 -> 17..21
        3 -> 28..34
        4 -> 41..51
        5 -> 60..72
        6 -> 84..92
        7 -> 100..100
        else -> 0..0
    }

    /**
     * Durations are in milliseconds; values ending in _DP go through .dp before use.
     */
    private companion object {
        const val BOARD_INTRO_DURATION = 500L
        const val TAG_ENTER_DURATION = 320L
        const val TAG_ENTER_OFFSET_DP = 16
        const val TITLE_ENTER_DURATION = 420L
        const val TITLE_TOP_ENTER_OFFSET_DP = 18
        const val TITLE_BOTTOM_START_SCALE = 0.68f
        /**
         * How long after talk state 2 the board entrance starts.
         */
        const val BOARD_ENTRANCE_AFTER_TALK_DELAY = 6_400L
        const val BUBBLE_ENTER_DURATION = 420L
        const val BUBBLE_BG_FADE_DURATION = 240L
        const val BUBBLE_TEXT_STAGGER_DELAY = 160L
        const val BUBBLE_START_SCALE = 0.18f
        const val BUBBLE_ROTATION_DEGREES = 5f
        const val BLUR_BG_ANIMATION_DURATION = 200L
        const val REVEAL_TRANSITION_PAUSE_DURATION = 500L
        const val REVEAL_FALLBACK_DURATION = 1_400L
        const val REVERSE_FRAME_DURATION = 50L
        const val REVEAL_FRAME_DURATION = 100L
        const val EASEL_HIGHLIGHT_FRACTION = 0.5f
        const val EASEL_HIGHLIGHT_HOLD_DURATION = 1_000L
        /**
         * The imagery location value this fragment writes to the view model, and the only one it
         * clears.
         */
        const val PORTRAIT_IMAGERY_LOCATION = 32
        const val EASEL_FALLBACK_DURATION = 600L
        const val EASEL_FADE_IN_DURATION = 300L
        const val PORTRAIT_PROGRESS_INCREMENT_DURATION = 50L
        const val COLLAPSE_TITLE_FADE_DURATION = 300L
        const val COLLAPSE_BOARD_SHRINK_DURATION = 360L
        const val COLLAPSE_TO_POINT_DURATION = 360L
        const val COLLAPSE_RING_FADE_IN_DURATION = 180L
        const val COLLAPSE_RING_REVEAL_DELAY = 180L
        const val COLLAPSE_ORB_CROSS_FADE_DURATION = 260L
        const val COLLAPSE_ORB_CROSS_FADE_DELAY = 100L
        const val COLLAPSE_ORB_SIZE_DP = 208
        const val COLLAPSE_ORB_POINT_SCALE = 0.32f
        const val COLLAPSE_ORB_FLIGHT_END_SCALE = 0.16f
        const val COLLAPSE_DOT_ARC_HEIGHT_DP = 72
        const val COLLAPSE_DOT_FLIGHT_DURATION = 620L
        const val COLLAPSE_DOT_FADE_DURATION = 180L
        const val COLLAPSE_ORB_ARRIVAL_SCALE = 0.1f
        const val COLLAPSE_BOARD_RING_SCALE = 0.42f
        const val COLLAPSE_BOARD_POINT_SCALE = 0.08f
        const val COMPLETION_ORB_SIZE_DP = 208
        const val COMPLETION_SHRINK_DURATION = 360L
        const val COMPLETION_ORB_MOVE_DURATION = 620L
        const val COMPLETION_ORB_START_SCALE = 0.1f
        const val COMPLETION_ORB_REVEALED_SCALE = 0.32f
        const val COMPLETION_ORB_CENTER_SCALE = 0.42f
        const val COMPLETION_EASEL_SNAPSHOT_END_SCALE = 0.08f
        const val PORTRAIT_START_PAGE_PAG = "bratatro/portrait_start_page.pag"
        const val PORTRAIT_START_ANIMAL_PAG = "bratatro/portrait_start_animal.pag"
        const val PORTRAIT_EASEL_PAG = "bratatro/portrait_easel.pag"
    }
}

/**
 * Runs a ViewPropertyAnimator on the view and suspends until its end action. If some other code
 * cancels the view's animator, the end action does not run and the coroutine ends only when it is
 * itself cancelled.
 */
private suspend fun View.animateAndAwait(
    duration: Long,
    interpolator: TimeInterpolator?,
    properties: ViewPropertyAnimator.() -> Unit
) = suspendCancellableCoroutine<Unit> { continuation ->
    animate().cancel()
    // Start delay and duration are set explicitly, because the view's shared animator keeps the
    // values of earlier calls.
    val animation = animate()
        .setStartDelay(0L)
        .setDuration(duration)
        .setInterpolator(interpolator)
    animation.properties()
    animation.withEndAction {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
    // Cancelling the coroutine stops the animation where it is.
    continuation.invokeOnCancellation {
        animation.cancel()
    }
    animation.start()
}

/**
 * Moves the view's centre from start to end along a quadratic Bézier curve and, if endScale is
 * given, scales linearly from the current scale over the same time.
 */
private suspend fun View.animateParabolaAndAwait(
    start: PointF,
    end: PointF,
    durationMs: Long,
    arcHeight: Float,
    endScale: Float? = null
) = suspendCancellableCoroutine<Unit> { continuation ->
    // Control point of the quadratic Bezier curve, raised above the midpoint by arcHeight
    val controlX = (start.x + end.x) / 2f
    val controlY = (start.y + end.y) / 2f - arcHeight
    val halfW = width / 2f
    val halfH = height / 2f
    val startScaleX = scaleX
    val startScaleY = scaleY
    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = durationMs
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { valueAnimator ->
            val t = valueAnimator.animatedValue as Float
            val oneMinusT = 1f - t
            // Example: start (100, 800), end (500, 400) and arcHeight 72 give the control point
            // (300, 528); at t = 0.5 the centre is at (0.25·100 + 0.5·300 + 0.25·500, 0.25·800 +
            // 0.5·528 + 0.25·400) = (300, 564).
            val bx = oneMinusT * oneMinusT * start.x + 2 * oneMinusT * t * controlX + t * t * end.x
            val by = oneMinusT * oneMinusT * start.y + 2 * oneMinusT * t * controlY + t * t * end.y
            // x and y are the view's top-left corner, so half the size captured at the start is
            // subtracted to keep the centre on the curve.
            x = bx - halfW
            y = by - halfH
            // The curve uses the interpolated t, so position and scale ease together.
            if (endScale != null) {
                val scale = startScaleX + (endScale - startScaleX) * t
                scaleX = scale
                scaleY = startScaleY + (endScale - startScaleY) * t
            }
        }
        addListener(object : AnimatorListenerAdapter() {
            // Animator.cancel also calls onAnimationEnd, and the isActive check keeps that from
            // resuming a continuation that was already cancelled.
            override fun onAnimationEnd(animation: Animator) {
                if (continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
        })
    }
    continuation.invokeOnCancellation {
        animator.cancel()
    }
    animator.start()
}

/**
 * Returns at once when the view already has a positive size; otherwise it waits for the first
 * layout that gives it one.
 */
private suspend fun View.awaitLaidOut() {
    if (width > 0 && height > 0) return
    suspendCancellableCoroutine<Unit> { continuation ->
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (right > left && bottom > top) {
                    v.removeOnLayoutChangeListener(this)
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            }
        }
        // requestLayout makes sure a layout pass comes even if nothing else asks for one.
        addOnLayoutChangeListener(listener)
        requestLayout()
        continuation.invokeOnCancellation {
            removeOnLayoutChangeListener(listener)
        }
    }
}

/**
 * Suspends until the view's next pre-draw, which comes after layout and before drawing.
 */
private suspend fun View.awaitNextPreDraw() = suspendCancellableCoroutine<Unit> { continuation ->
    val listener = OneShotPreDrawListener.add(this) {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
    continuation.invokeOnCancellation {
        listener.removeListener()
    }
}

/**
 * Centre of this view in the ancestor's coordinates. For a ViewGroup ancestor,
 * offsetDescendantRectToMyCoords is used, which requires this view to be a descendant; otherwise
 * it falls back to window positions.
 */
private fun View.centerIn(ancestor: View): PointF {
    val transformed = ancestor as? ViewGroup
    return if (transformed != null) {
        val rect = Rect(0, 0, width, height)
        transformed.offsetDescendantRectToMyCoords(this, rect)
        PointF(rect.exactCenterX(), rect.exactCenterY())
    } else {
        val origin = originIn(ancestor)
        PointF(origin.x + width / 2f, origin.y + height / 2f)
    }
}

/**
 * Top-left of this view relative to the ancestor, as the difference of their window locations.
 * Example: the view at (120, 600) and the ancestor at (0, 200) give (120, 400).
 */
private fun View.originIn(ancestor: View): PointF {
    val start = IntArray(2)
    val end = IntArray(2)
    getLocationInWindow(start)
    ancestor.getLocationInWindow(end)
    return PointF(
        (start[0] - end[0]).toFloat(),
        (start[1] - end[1]).toFloat()
    )
}
