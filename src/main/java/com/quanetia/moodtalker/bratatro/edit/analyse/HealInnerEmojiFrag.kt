/*
 * Plays two overlays driven by the shared SpeechVM: an inner-monologue overlay of blurred text
 * plus a PAG animation, and a two-layer sticker reaction. A curQuestionId change clears canShow
 * and, after a short delay, either shows the matching V2 monologue or sets canShow so the
 * innerMonologue observer shows it when it arrives. showInnerEmoji raises view-model flags, takes
 * an audio pause and runs a timed appear and dismiss; the dismiss launches resumeHeal, which
 * releases the pause and clears the egg lock. Reactions wait on innerAnimJob before playing, and a
 * newer sticker cancels the pending one. While playHideEggTopic is true, monologues are held back
 * and only the last is replayed afterwards.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator

import androidx.lifecycle.lifecycleScope

import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealInnerEmojiBinding
import com.quanetia.moodtalker.bratatro.edit.AudioPauseOwner
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.speech.HealingInnerMonologueBean
import com.quanetia.xindao.entity.speech.HealingStickerPopBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import logging.AppLogger

class HealInnerEmojiFrag : BaseVBindingFrag<MdrBratatroFragHealInnerEmojiBinding>() {

    /**
     * 是否可以显示动画，关联 curQuestionId，然后触发后续逻辑
     */
    private var canShow = false
    /**
     * Taken from rootActivity, so the same SpeechVM instance is shared with the activity's other
     * screens; lazy resolution means it is only looked up on first use.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }
    private var reactionJob: Job? = null
    /**
     * True while playHideEggTopic is true; showInnerEmoji then stores the monologue instead of
     * playing it.
     */
    private var interrupt = false

    /**
     * Holds only the most recently launched monologue coroutine; reactions join it so they start
     * after that monologue's sequence finishes.
     */
    internal var innerAnimJob: Job? = null

    /**
     * Each monologue received while interrupted overwrites this, so at most one is replayed.
     */
    internal var lastInnerEmoji: HealingInnerMonologueBean? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.curQuestionId, object : PrimitiveObserver<String>() {
            override fun onValueChanged(oldOne: String?, newOne: String) {
                // For example, null to "q1" triggers a check, "q1" to "q1" does nothing, and an
                // empty id is ignored.
                if (oldOne != newOne && newOne.isNotEmpty()) {
                    canShow = false
                    // 延迟显示内心独白
                    delayShowInner()
                }
            }
        })
        observe(viewModel.innerMonologue) {
            // Also returns for a null value, since the null-safe type check then cannot match
            // INNER_MONOLOGUE_V2.
            if (it?.analyzeType != HealInteractionType.INNER_MONOLOGUE_V2) return@observe
            val inner = it.innerMonologue
            // 预加载动画
            binding.pavEmoji.preloadUrl(inner?.animationUrl)
            // canShow is only true after delayShowInner found no match for the current question,
            // so each question shows at most one monologue through this path.
            if (inner != null && canShow && it.questionId == viewModel.curQuestionId.value) {
                // 匹配成功显示
                innerAnimJob = lifecycleScope.launch {
                    showInnerEmoji(inner)
                }
            }
        }
        observe(viewModel.stickerPop) {
            if (it == null) return@observe
            // When muted, the sticker is dropped entirely, including its preloads.
            if (viewModel.isMute) {
                return@observe
            }
            val stickerPop = it.stickerPop ?: return@observe
            binding.pavReactionFrame.preloadUrl(stickerPop.intensityUrl)
            binding.pavReactionBody.preloadUrl(stickerPop.stickerUrl)
            // 取消上一个仍在运行的 reaction 协程
            reactionJob?.cancel()
            reactionJob = lifecycleScope.launch {
                // 等内心独白动画结束后再播放
                innerAnimJob?.join()
                enqueueReaction(stickerPop)
            }
        }
        observe(viewModel.playHideEggTopic) {
            // Any value other than true, including null, clears the interruption and replays the
            // stored monologue.
            if (it == true) {
                interrupt = true
            } else {
                interrupt = false
                // 最后一条是否允许播放？，这个判断会跳过前面的条
                if (lastInnerEmoji != null) {
                    innerAnimJob = lifecycleScope.launch {
                        showInnerEmoji(lastInnerEmoji!!)
                        lastInnerEmoji = null
                    }
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.pavEmoji.setKeepHolderMs(100)
        // Both text layers start invisible; emojiAnimAppear fades them in.
        binding.tvEmoji.alpha = 0f
        binding.blurEmoji.alpha = 0f
        resetReactionViews()
    }

    internal suspend fun showInnerEmoji(emoji: HealingInnerMonologueBean) {
        // canShow is also cleared, so later arrivals for this question are ignored until the
        // question id changes.
        if (viewModel.forbidInner) {
            canShow = false
            return
        }
        if (interrupt) {
            // 被打断时只保留最后一条
            lastInnerEmoji = emoji
            return
        }
        viewModel.hideTextPop.postValue(true)
        viewModel.innerRunning.postValue(true)
        // Claims the egg lock only if nobody holds it; resumeHeal clears it only if it still reads
        // "Monologue".
        if (viewModel.eggLockAction.value.isNullOrEmpty()) {
            viewModel.eggLockAction.postValue("Monologue")
        }
        // Released in resumeHeal after the exit animation, or in onDestroyView if the view goes
        // away first.
        viewModel.acquireAudioPause(AudioPauseOwner.INNER_EMOJI)
        canShow = false
        emojiAnimAppear(emoji)
    }

    /**
     * 入场
     */
    private suspend fun emojiAnimAppear(emoji: HealingInnerMonologueBean) {
        // Timeline: the PAG animation and the blur-layer fade start at 200 ms, the text fade
        // starts at 560 ms, and dismissEmoji runs at 2720 ms.
        binding.tvEmoji.setMaxBlurRadius(25f)
        binding.tvEmoji.setBlurRadius(25f)
        binding.blurEmoji.maxBlurRadius = 25f
        binding.blurEmoji.setBlurRadius(25f)
        binding.tvEmoji.text = emoji.monologue.orEmpty()
        delay(200)
        binding.pavEmoji.openFromUrl(emoji.animationUrl)

        binding.blurEmoji.animate().alpha(1f)
            .setDuration(800)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
        binding.blurEmoji.animateBlurToClear(800)
        delay(360)
        binding.tvEmoji.animate().alpha(1f).setDuration(360).start()
        binding.tvEmoji.animateBlurToClear(800)
        delay(2160)
        dismissEmoji()
    }

    /**
     * 退场
     */
    private suspend fun dismissEmoji() {
        // 释放语音锁
        lifecycleScope.launch {
            resumeHeal()
        }
        Logger.d("HealInnerEmojiFrag", "dismissEmoji: tvEmoji.dismiss")
        binding.tvEmoji.setMaxBlurRadius(8f)
        binding.tvEmoji.animateClearToBlur(800)
        binding.tvEmoji.animate()
            .alpha(0f)
            .setDuration(600)
            .setStartDelay(300)
            .start()
        // Dismiss timeline: the blur layer fades at 500 ms, the flags clear at 1300 ms and the
        // views reset at 1460 ms.
        delay(500)
        Logger.d("HealInnerEmojiFrag", "dismissEmoji: blurEmoji.dismiss")
        binding.blurEmoji.animate().alpha(0f).setDuration(800).start()
        delay(800)
        Logger.d("HealInnerEmojiFrag", "innerRunning to false")
        viewModel.hideTextPop.postValue(false)
        viewModel.innerRunning.postValue(false)
        delay(160)
        binding.pavEmoji.setImageResource(0)
        binding.blurEmoji.alpha = 0f
        binding.tvEmoji.alpha = 0f
    }

    private suspend fun resumeHeal() {
        // 等待收尾时间后再释放 INNER_EMOJI 的音频暂停
        val analyzeLog = "analyzePrepare: ${viewModel.analyzePrepare.value}"
        AppLogger.tag("HealInnerEmojiFrag").d(analyzeLog)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(analyzeLog)
        }
        // For example, with analyzePrepare set and no nextEggAction, the pause is released at 1380
        // ms and the lock is cleared at 1980 ms.
        if (viewModel.analyzePrepare.value != null) {
            // 还有分析时多停留一段时间
            delay(1380.milliseconds)
        }
        viewModel.releaseAudioPause(AudioPauseOwner.INNER_EMOJI)
        val nextEggLog = "nextEggAction: ${viewModel.nextEggAction}"
        AppLogger.tag("HealInnerEmojiFrag").d(nextEggLog)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(nextEggLog)
        }
        // 有下一条蛋任务时等待更短
        delay(if (viewModel.nextEggAction.isNullOrEmpty()) 600.milliseconds else 300.milliseconds)
        val cancelLockLog = "cancelEggLockAction: ${viewModel.eggLockAction.value}"
        AppLogger.tag("HealInnerEmojiFrag").d(cancelLockLog)
        if (isFileLoggingEnabled()) {
            fileLogger?.writeLog(cancelLockLog)
        }
        if (viewModel.eggLockAction.value == "Monologue") {
            viewModel.eggLockAction.postValue(null)
        }
    }

    override fun onDestroyView() {
        // Makes sure the INNER_EMOJI pause is not left held when the view is torn down
        // mid-animation.
        viewModel.releaseAudioPause(AudioPauseOwner.INNER_EMOJI)
        super.onDestroyView()
    }

    private fun delayShowInner() {
        innerAnimJob = lifecycleScope.launch {
            // 延迟后再读取当前的内心独白
            delay(80)
            // 匹配成功后显示
            val inner = viewModel.innerMonologue.value?.takeIf {
                it.analyzeType == HealInteractionType.INNER_MONOLOGUE_V2 && it.questionId == viewModel.curQuestionId.value
            }?.innerMonologue ?: run {
                canShow = true
                return@launch
            }
            showInnerEmoji(inner)
        }
    }

    /**
     * 播放 reaction 动画：外框和主体两层。
     */
    internal suspend fun enqueueReaction(emoji: HealingStickerPopBean) {
        // Missing URLs fall back to the bundled asset paths in the companion object.
        val intensityUrl = emoji.intensityUrl ?: REACTION_FRAME_SOURCE
        val stickerUrl = emoji.stickerUrl ?: REACTION_BODY_SOURCE
        // Each reaction starts from alpha 0, scale 0.18, invisible, with any earlier animator
        // cancelled.
        resetReactionViews()
        try {
            // 第一步取消外框动画并显示。
            binding.pavReactionFrame.animate().cancel()
            binding.pavReactionFrame.visibility = View.VISIBLE
            // 第二步分别播放外框和主体资源。
            binding.pavReactionFrame.playPagSource(intensityUrl)
            binding.pavReactionBody.playPagSource(stickerUrl)
            // 第三步外框入场。
            binding.pavReactionFrame.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(500)
                .setInterpolator(OvershootInterpolator(1.1f))
                .start()
            // 第四步等待主体动画时长的两倍（至少 2 秒）后再淡出。
            delay((binding.pavReactionBody.sourceDurationMs(requireContext(), stickerUrl) * 2L).coerceAtLeast(2_000L).milliseconds)
            // 第五步外框淡出并缩小。
            binding.pavReactionFrame.animate()
                .alpha(0f)
                .scaleX(0.6f)
                .scaleY(0.6f)
                .setDuration(600)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        } catch (e: CancellationException) {
            // 协程被取消时回到初始态。
            resetReactionViews()
            // Rethrowing keeps the coroutine's cancellation propagating after the reset.
            throw e
        }
    }

    /**
     * 本地资源走 assets 入口，远端资源走 URL 入口。
     */
    private fun PagAnimationView.playPagSource(source: String) {
        // Only these two prefixes count as remote; every other string, including both fallbacks,
        // is loaded from assets and looped.
        if (source.startsWith("http://") || source.startsWith("https://")) {
            openFromUrl(source)
            return
        }
        openAssets(source, loop = true)
    }

    /**
     * 把外框和主体两层恢复到初始态。
     */
    private fun resetReactionViews() {
        // Cancelling pending animators stops an old fade or scale from overriding the values set
        // below.
        binding.pavReactionFrame.animate().cancel()
        binding.pavReactionFrame.alpha = 0f
        binding.pavReactionFrame.scaleX = 0.18f
        binding.pavReactionFrame.scaleY = 0.18f
        binding.pavReactionFrame.visibility = View.INVISIBLE
        binding.pavReactionFrame.setImageResource(0)
        binding.pavReactionBody.setImageResource(0)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragHealInnerEmojiBinding {
        // The view is not attached here; the fragment framework adds the returned root to its
        // container.
        return MdrBratatroFragHealInnerEmojiBinding.inflate(inflater, viewGroup, false)
    }

    private companion object {
        /**
         * reaction 两层素材的本地兜底资源。
         */
        const val REACTION_BODY_SOURCE = "bratatro/inner_emoji_thunder.pag"
        const val REACTION_FRAME_SOURCE = "bratatro/inner_emoji_pop.pag"
    }
}
