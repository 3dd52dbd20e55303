/*
 * Shows the caption text streamed from SpeechVM in a bubble that fades in and out and scrolls two
 * lines at a time. The captionList observer feeds showTextReply, which rebuilds the text and
 * passes it to tvContent. Row and end callbacks from tvContent drive scrolling and, in mute mode,
 * the goodbye, narration-end or hide steps. The opPause and sayGoodbye observers reset or replay
 * the captions. animJob is shared, so each new show or hide cancels the one still running.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragTalkerSayBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HealTalkerSayFrag : BaseVBindingFrag<MdrBratatroFragTalkerSayBinding>() {

    /**
     * Taken from the host activity, so this state is shared with whatever else in that activity
     * uses SpeechVM.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Reused buffer that is cleared at the start of every reply.
     */
    private val showText by lazy { StringBuilder() }
    /**
     * Answer id of the last shown list. When it changes, the text view and scroll position are
     * reset.
     */
    private var lastShowId: String? = null
    private var animJob: Job? = null

    /**
     * Does nothing if the bubble is already hidden. Otherwise it fades out over 360 ms, then after
     * 350 ms clears the text and sets the bubble gone.
     */
    private fun animateHidePop() {
        animJob?.cancel()
        if (binding.root.isVisible) {
            animJob = lifecycleScope.launchWhenCreated {
                binding.root.clearAnimation()
                binding.root.alphaHide(0f, 360)
                delay(350)
                binding.tvContent.resetText()
                Logger.d("HealTalkerSayFrag", "animateHidePop")
                binding.root.isGone = true
            }
        }
    }

    private fun animateShowPop() {
        animJob?.cancel()
        // The cancel above stops a pending hide first, so a caption that arrives mid-fade keeps
        // the bubble from being set gone.
        if (binding.root.isVisible) return
        Logger.d("HealTalkerSayFrag", "animateShowPop")
        binding.root.isVisible = true
        animJob = lifecycleScope.launchWhenCreated {
            binding.root.clearAnimation()
            binding.root.alphaShow(0f, 360)
            delay(350)
            Logger.d("HealTalkerSayFrag", "animateShowPop-delay")
            binding.root.isVisible = true
        }
    }

    /**
     * Starts at 25 dp and follows the text view's real line height. The scroll viewport is kept
     * exactly two lines tall.
     */
    private var lastLineHeight = getDp(25f)
    private fun scrollToLine(line: Int) {
        if (lastLineHeight != binding.tvContent.textLineHeight) {
            lastLineHeight = binding.tvContent.textLineHeight
            binding.sclContent.updateLayoutParams {
                height = (lastLineHeight * 2).toInt()
            }
        }
        // Scrolls only on even rows, paging two lines at a time. With a 60 px line height, row 4
        // scrolls to y=240, showing rows 4 and 5.
        if (line % 2 == 0) {
            binding.sclContent.scrollTo(0, (lastLineHeight * line).toInt())
        }
    }

    private fun showTextReply(list: List<IMTalkHealBody>?) {
        if (list.isNullOrEmpty()) {
            animateHidePop()
        } else {
            viewModel.onNewEggAction()
            animateShowPop()
            showText.clear()
            var hasDone = false
            list.forEach {
                // A "done" chunk, matched case-insensitively, is an end marker and is never
                // appended. It only sets hasDone for showText.
                if (it.data.equals("done", true)) {
                    hasDone = true
                } else if (showText.isEmpty()) {
                    // Leading whitespace is trimmed from the first text chunk only. Later chunks
                    // are joined exactly as received.
                    showText.append(it.data?.trimStart() ?: "")
                } else {
                    showText.append(it.data ?: "")
                }
            }
            // The joined text is trimmed and runs of newlines are collapsed, so "a\n\n\nb" becomes
            // "a\nb".
            showText
                .trim()
                .replace(Regex("\n+"), "\n")
                .let {
                    showText.clear()
                    showText.append(it)
                }

            // A new answer id restarts the view from the top. The same id re-sends the full text
            // to the same view.
            val showId = list.firstOrNull()?.answerId
            Logger.d("HealTalkerSayFrag", "showText:: ${binding.root.isVisible}, $showId,${lastShowId}")
            if (showId != lastShowId) {
                lastShowId = showId
                binding.tvContent.resetText()
                binding.sclContent.scrollTo(0, 0)
            }
            Logger.d("HealTalkerSayFrag", "showText:: ${binding.root.isVisible}, ${showText}")
            binding.tvContent.showText(showText, hasDone)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.tvContent.fadeEndDelay = 800L
        binding.tvContent.setSpeedRatio(3.2f)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.tvContent.setShowRowListener(SafeTask<Int>(this) {
            scrollToLine(it)
        })
        binding.tvContent.setTextEndListener(SafeTask<Boolean>(this) {
            // End-of-text handling runs only in mute mode: it posts the goodbye-end event, ends
            // portrait narration for the first caption, or hides on a break or theme guide.
            if (viewModel.isMute && viewModel.sayGoodbye.value == true) {
                viewModel.goodbyeTextEnd.postEvent(true)
            } else if (viewModel.isMute) {
                if (viewModel.isMutedPortraitNarration(viewModel.captionList.value?.firstOrNull()?.questionId)) {
                    viewModel.onPortraitNarrationCaptionEnd(viewModel.captionList.value?.firstOrNull()?.questionId)
                } else {
                    val isBreak = (viewModel.breakGoodbye.value ?: 0) > 0
                    if (isBreak || viewModel.showThemeGuide.value == true) {
                        animateHidePop()
                    }
                }
            }
        })
        observe(viewModel.sayHiEndEvent) {
            animateHidePop()
        }
        observe(viewModel.opPause, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                // Acts only on a real change and never while goodbye is showing. Pausing zeroes
                // aiTalkStat and clears the text. Resuming re-posts the captions so the
                // captionList observer redraws them from the top.
                if (oldOne != newOne && viewModel.sayGoodbye.value != true) {
                    if (newOne) {
                        viewModel.aiTalkStat.postValue(0)
                        binding.tvContent.resetText()
                        binding.sclContent.scrollTo(0, 0)
                    } else {
                        val list = viewModel.captionList.value
                        if (!list.isNullOrEmpty()) {
                            binding.tvContent.resetText()
                            binding.sclContent.scrollTo(0, 0)
                            viewModel.captionList.rePost()
                        }
                    }
                }
            }
        })
        observe(viewModel.sayGoodbye, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                // When goodbye starts, the current captions are shown again, including any that
                // the captionList observer skipped.
                if (oldOne != newOne && newOne) {
                    val list = viewModel.captionList.value
                    if (!list.isNullOrEmpty()) {
                        showTextReply(list)
                    }
                }
            }
        })
        observeForever(viewModel.captionList) {
            // Captions are dropped after goodbye is recognized and while paused, until sayGoodbye
            // becomes true.
            if (viewModel.onGoodbyeRecognized && viewModel.sayGoodbye.value != true) return@observeForever
            if (viewModel.opPause.value == true && viewModel.sayGoodbye.value != true) {
                return@observeForever
            }
            showTextReply(it)
        }
        observe(viewModel.muteMode) {
            // The bubble is only seen in mute mode. Its visibility is still handled by the show
            // and hide animations.
            binding.root.alpha = if (it == true) 1f else 0f
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.tvContent.resetText()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragTalkerSayBinding {
        return MdrBratatroFragTalkerSayBinding.inflate(inflater, viewGroup, false)
    }

}
