/*
 * Plays a staged thought-cycle animation from the cycle pattern of the shared SpeechVM's
 * speechAnalysis. Each new pattern resets the canvas, binds the node texts and launches one
 * coroutine on lifecycleScope. That coroutine reveals the top, right and left bubbles in turn,
 * advancing the ring arc to 120, 240 and 360 degrees after each, then waits a second and shows the
 * center emoji and summary. Every view animation is wrapped in suspendCancellableCoroutine, so
 * steps run strictly one after another and cancelling the job stops the running animation. showJob
 * holds the single active run, and onDestroyView cancels it, stops animations across the view tree
 * and posts hideFlower false to undo the true posted when a run starts.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightThoughtCycleBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.edit.widget.HealArcShowLayout
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.speech.HealingCyclePatternBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.feature.image.clear
import com.quanetia.xindao.feature.image.loadImageSilentOnReady
import com.quanetia.xindao.feature.views.MultiFadeTextView
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 思绪循环动画 Fragment。
 *
 * 主体流程：
 * 1. 依次展示上方、右侧、左侧思绪泡，每个思绪泡之后环形弧线前进 120°；
 * 2. 弧线闭合 1s 后展示中央 emoji 与总结文字。
 */
class ThoughtCycleFrag : BaseVBindingFrag<MdrEditLightThoughtCycleBinding>() {

    companion object {
        /**
         * Used both as the ring's animDuration and as the wait in animateArcTo, so each arc step
         * suspends exactly as long as the ring takes to draw.
         */
        private const val ARC_DURATION_MS = 800L
        private const val BUBBLE_BORDER_DURATION_MS = 800L
        private const val BUBBLE_FADE_DURATION_MS = 320L
        private const val EMOJI_APPEAR_DURATION_MS = 500L
        private const val CENTER_DELAY_MS = 1_000L

        /**
         * Emoji containers are reset to this scale and grow from it to 1 with an overshoot of
         * OVERSHOOT_TENSION, giving the small bounce.
         */
        private const val INITIAL_SCALE = 0.18f
        private const val OVERSHOOT_TENSION = 1.15f

        /** Emoji 完全展开后额外停留的时长。 */
        private const val EMOJI_HOLD_MS = 200L

        /** 远程图片为空或加载失败时使用的兜底 PAG 资源路径。 */
        private const val EMOJI_SOURCE = "bratatro/inner_emoji_thunder.pag"
    }

    /**
     * Obtained against rootActivity rather than this fragment, so speechAnalysis and hideFlower
     * belong to the activity-scoped instance.
     */
    private val viewModel: SpeechVM by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    /**
     * 当前绑定的思绪数据。
     */
    private var data: HealingCyclePatternBean? = null

    /**
     * 当前动效 Job；换数据 / 销毁时取消，避免跨次播放互相覆盖。
     */
    private var showJob: Job? = null

    // region 状态

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrEditLightThoughtCycleBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A null model or a null cyclePattern is ignored; every other emission goes to play, which
        // drops a bean equal to the one already shown.
        observe(viewModel.speechAnalysis) { model ->
            model?.cyclePattern?.let {
                play(it)
            }
        }
    }

    // endregion

    // region 生命周期

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Hides all bubbles and places the arc at its start before any data arrives, so nothing
        // flashes in its final state.
        resetContentViews()
    }

    override fun onDestroyView() {
        data = null
        // 先取消正在播放的动效 Job
        showJob?.cancel()
        showJob = null

        // 然后统一清理所有可能在跑的 View 级动画
        binding.vCycle.stopAnimation()
        cancelViewAnimations(binding.root)

        // 恢复花朵显示
        viewModel.hideFlower.postValue(false)

        super.onDestroyView()
    }

    // endregion

    // region 播放入口

    /**
     * 设置数据并播放动效。每次换数据时重新跑一次完整编排。
     *
     * @param data 思绪循环数据
     */
    private fun play(data: HealingCyclePatternBean) {
        // Without a view the binding cannot be touched; comparing with == keeps repeated emissions
        // of an equal pattern from restarting the animation.
        if (view == null || this.data == data) {
            return
        }
        this.data = data
        // showContentAnim returns early while showJob is non-null, so the old run must be
        // cancelled and the field cleared here for the new data to play.
        showJob?.cancel()
        showJob = null
        showContentAnim()
    }

    // endregion

    // region 串行编排

    /**
     * 绑定数据并播放串行动效。
     */
    private fun showContentAnim() {
        if (!isAdded || showJob != null)return

        // Reads the field after the guards so the run always uses the latest data set by play.
        val data = this.data ?: return
        resetContentViews()
        setData(data)
        val job = lifecycleScope.launch {
            // The flower is hidden and the imagery moved before the first bubble; the two delays
            // add 800 ms before anything on this canvas animates.
            viewModel.hideFlower.postValue(true)
            delay(200L)
            viewModel.changeImageryLoc(14)
            delay(600L)
            // 第一阶段：上方思绪泡入场，随后弧线前进
            with(binding) {
                animateBubble(
                    bubbleBackgroundTop, bubbleBorderTop,
                    emojiTop, emojiTopImage, emojiTopFallback,
                    tvTop, data.sticker1Url
                )
                // Sweeps are cumulative targets, not increments: 0→120, 120→240, 240→360 closes
                // the ring in three equal thirds.
                animateArcTo(120f)

                // 第二阶段：右侧思绪
                animateBubble(
                    bubbleBackgroundRight, bubbleBorderRight,
                    emojiRight, emojiRightImage, emojiRightFallback,
                    tvRight, data.sticker2Url
                )
                animateArcTo(240f)

                // 第三阶段：左侧思绪
                animateBubble(
                    bubbleBackgroundLeft, bubbleBorderLeft,
                    emojiLeft, emojiLeftImage, emojiLeftFallback,
                    tvLeft, data.sticker3Url
                )
                animateArcTo(360f)

                // 第四阶段：1s 后展示中央 emoji 与文字
                delay(CENTER_DELAY_MS)
                animateCenter(data.summaryStickerUrl)
            }
        }
        // The identity check matters because play may already have stored a newer job when an old
        // cancelled one completes; clearing unconditionally would drop the newer reference and let
        // a second run start alongside it.
        job.invokeOnCompletion {
            if (showJob === job) showJob = null
        }
        showJob = job
    }

    // endregion

    // region 数据绑定

    private fun setData(data: HealingCyclePatternBean) {
        with(binding) {
            // Null nodes become empty text, which later makes animateText return at once instead
            // of waiting for a fade that never ends.
            tvTop.text = data.node1.orEmpty()
            tvRight.text = data.node2.orEmpty()
            tvLeft.text = data.node3.orEmpty()
            tvBottom.text = data.summary.orEmpty()
        }
    }

    // endregion

    // region 复位与公共动画

    /**
     * 恢复全画布到初始状态，供下次 [play] 复用。
     */
    private fun resetContentViews() {
        with(binding) {
            vCycle.stopAnimation()
            // Setting the arc to its initial sweep is what lets animateArcTo(120f) start from
            // nothing on every replay.
            vCycle.reset()
            // 起点设为 12 点方向，顺时针
            vCycle.startAngle = -90f
            vCycle.isClockwise = true
            vCycle.animDuration = ARC_DURATION_MS

            resetBubble(
                bubbleBackgroundTop, bubbleBorderTop,
                emojiTop, emojiTopImage, emojiTopFallback, tvTop
            )
            resetBubble(
                bubbleBackgroundRight, bubbleBorderRight,
                emojiRight, emojiRightImage, emojiRightFallback, tvRight
            )
            resetBubble(
                bubbleBackgroundLeft, bubbleBorderLeft,
                emojiLeft, emojiLeftImage, emojiLeftFallback, tvLeft
            )
            // The center block has no border or background, so only its emoji and text are reset.
            resetEmoji(emojiCenter, emojiCenterImage, emojiCenterFallback)
            resetText(tvBottom)
        }
    }

    /**
     * 复位单个思绪泡状态。
     */
    private fun resetBubble(
        backgroundView: View,
        borderView: HealArcShowLayout,
        emojiContainer: View,
        emojiImage: ImageView,
        emojiFallback: PagAnimationView,
        textView: MultiFadeTextView
    ) {
        // Cancelling first stops a running fade from writing alpha back after it is zeroed here.
        backgroundView.animate().cancel()
        backgroundView.visibility = View.INVISIBLE
        backgroundView.alpha = 0f
        borderView.reset()
        // Matches the ring: the border starts at 12 o'clock and runs clockwise.
        borderView.startAngle = -90f
        borderView.isClockwise = true
        resetEmoji(emojiContainer, emojiImage, emojiFallback)
        resetText(textView)
    }

    /**
     * 复位 emoji View。
     */
    private fun resetEmoji(
        container: View,
        image: ImageView,
        fallback: PagAnimationView
    ) {
        container.animate().cancel()
        fallback.animate().cancel()
        fallback.stopAnimation()
        // Drops any pending load and the old drawable so a previous sticker cannot appear under
        // the next run's fallback.
        image.clear()
        image.setImageDrawable(null)
        image.visibility = View.INVISIBLE
        fallback.visibility = View.GONE
        container.visibility = View.INVISIBLE
        // Scale goes back to INITIAL_SCALE, the start point animateEmoji grows from; alpha and
        // translation are restored in case another animation changed them.
        container.alpha = 1f
        container.scaleX = INITIAL_SCALE
        container.scaleY = INITIAL_SCALE
        container.translationY = 0f
    }

    /**
     * 复位文字 View。
     */
    private fun resetText(view: MultiFadeTextView) {
        view.animate().cancel()
        // Detaching the end listener keeps a stale continuation from being resumed by the reset
        // text.
        view.setTextEndListener(null)
        view.resetText()
        view.setShowFade(false)
        view.visibility = View.INVISIBLE
        view.alpha = 1f
    }

    /**
     * 将环形弧线动画到 [targetSweep]，并等待动画时长。
     *
     * @param targetSweep 本段结束时累计的 sweepAngle
     *
     */
    private suspend fun animateArcTo(targetSweep: Float) {
        // The ring animates itself; the delay of the same length replaces a completion callback to
        // keep the sequence ordered.
        binding.vCycle.animateTo(targetSweep, ARC_DURATION_MS)
        delay(ARC_DURATION_MS)
    }

    /**
     * 通用「思绪泡」入场：
     * 1. emoji 缩放到原始尺寸并完成轻微弹跳；
     * 2. 文本渐显；
     * 3. 边框环从起点顺时针绕一圈后淡入背景。
     *
     */
    private suspend fun animateBubble(
        bubbleBackgroundView: View,
        bubbleBorderView: HealArcShowLayout,
        emojiContainer: View,
        emojiImage: ImageView,
        emojiFallback: PagAnimationView,
        textView: MultiFadeTextView,
        stickerUrl: String?
    ) {
        // Emoji pops first, then text fades in, then the border draws and the background fades,
        // each waiting for the previous to finish.
        animateEmoji(emojiContainer, emojiImage, emojiFallback, stickerUrl)
        animateText(textView)
        animateBackground(bubbleBackgroundView, bubbleBorderView)
    }

    /**
     * 中央区块入场：
     * 1. 震动反馈后 emoji 从 0.18× 放大展开；
     * 2. 文本随后渲染。
     */
    private suspend fun animateCenter(stickerUrl: String?) {
        // Haptic feedback marks the closing step just before the center emoji grows.
        binding.root.vibrateEffect()
        val container = binding.emojiCenter
        val image = binding.emojiCenterImage
        val fallback = binding.emojiCenterFallback
        animateEmoji(container, image, fallback, stickerUrl)

        val textView = binding.tvBottom
        animateText(textView)
    }

    // endregion

    // region 耗时动画

    private suspend fun animateEmoji(
        container: View,
        image: ImageView,
        fallback: PagAnimationView,
        stickerUrl: String?
    ) {
        // A blank or null URL skips loading; otherwise the coroutine suspends until
        // loadImageSilentOnReady reports whether the image loaded, and the isActive check prevents
        // resuming after cancellation or twice.
        val remoteShown = if (stickerUrl.isNullOrBlank()) {
            false
        } else {
            suspendCancellableCoroutine<Boolean> { cont ->
                image.loadImageSilentOnReady(stickerUrl) { loaded ->
                    if (cont.isActive) cont.resume(loaded)
                }
                cont.invokeOnCancellation { image.animate().cancel() }
            }
        }

        // A failed or skipped load shows the bundled PAG asset instead, so every bubble always
        // gets some emoji.
        if (!remoteShown) {
            fallback.openAssets(EMOJI_SOURCE)
            fallback.visibility = View.VISIBLE
        } else {
            image.visibility = View.VISIBLE
        }

        container.visibility = View.VISIBLE
        // Waits for the 500 ms overshoot scale to end; cancellation cancels the animator so the
        // coroutine never waits on an animation that was stopped.
        suspendCancellableCoroutine<Unit> { cont ->
            container.animate()
                .scaleX(1f).scaleY(1f)
                .setDuration(EMOJI_APPEAR_DURATION_MS)
                .setInterpolator(OvershootInterpolator(OVERSHOOT_TENSION))
                .withEndAction { if (cont.isActive) cont.resume(Unit) }
                .start()
            cont.invokeOnCancellation { container.animate().cancel() }
        }

        // emoji 完全放大后额外停留
        delay(EMOJI_HOLD_MS)
    }

    /**
     * 渐显文本并等待显示完成。
     */
    private suspend fun animateText(view: MultiFadeTextView) {
        // The text placed by setData is read back, cleared from display, then replayed by showText
        // with the fade enabled.
        val content = view.text.toString()
        view.resetText()
        view.setShowFade(true)
        view.visibility = View.VISIBLE

        // Empty content leaves the view visible but blank and returns without suspending, since no
        // end event would come.
        if (content.isEmpty()) return

        suspendCancellableCoroutine<Unit> { cont ->
            val listener = SafeTask(viewLifecycleOwner) { isToEnd: Boolean ->
                if (isToEnd && cont.isActive) {
                    view.setTextEndListener(null)
                    cont.resume(Unit)
                }
            }
            view.setTextEndListener(listener)
            // On cancellation the listener is removed and the partially shown text cleared so the
            // view is left blank.
            cont.invokeOnCancellation {
                view.setTextEndListener(null)
                view.resetText()
            }
            view.showText(content, true)
        }
    }

    /**
     * 同步 [HealArcShowLayout] 绕圆，并在环完成后淡入背景。
     */
    private suspend fun animateBackground(bubbleBackgroundView: View, bubbleBorderView: HealArcShowLayout) {
        // The border sweeps from its reset sweep to a full 360° and resumes through its completion
        // callback; the background fade starts only after that.
        suspendCancellableCoroutine<Unit> { cont ->
            bubbleBorderView.animateTo(360f, BUBBLE_BORDER_DURATION_MS) {
                if (cont.isActive) cont.resume(Unit)
            }
            cont.invokeOnCancellation { bubbleBorderView.stopAnimation() }
        }
        bubbleBackgroundView.visibility = View.VISIBLE
        suspendCancellableCoroutine<Unit> { cont ->
            bubbleBackgroundView.animate()
                .alpha(1f)
                .setDuration(BUBBLE_FADE_DURATION_MS)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction { if (cont.isActive) cont.resume(Unit) }
                .start()
            cont.invokeOnCancellation { bubbleBackgroundView.animate().cancel() }
        }
    }

    // endregion

    // region 清理

    /**
     * 递归取消 [root] 子树的所有动画，并复位文字与弧线。
     */
    private fun cancelViewAnimations(root: View) {
        // Walks the whole subtree: each view's property animator and legacy animation are
        // cancelled, text views are reset and arc views stopped before recursing into children.
        root.animate().cancel()
        root.clearAnimation()
        if (root is MultiFadeTextView) {
            resetText(root)
        }
        if (root is HealArcShowLayout) {
            root.stopAnimation()
        }
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                cancelViewAnimations(root.getChildAt(i))
            }
        }
    }

    // endregion
}
