/*
 * Shows the AI's reply text in a popup bubble, driven by the shared SpeechVM taken from the host
 * activity. Each textReplyList emission is joined into one string, cleaned, and handed to
 * tvContent, while an empty or null list hides the bubble. tvContent reports each shown row, which
 * scrolls the view, and reports the end of the text, at which point the reply's questionId is
 * recorded in textShowed and the view model is notified. animJob holds the one running show or
 * hide animation, so starting either cancels the other. Other view-model signals hide, fade or
 * resize the bubble.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragRoomTextBinding
import com.quanetia.moodtalker.bratatro.getTextPopAvatarRes
import com.quanetia.util.dp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.util.wrapEssayText
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import logging.AppLogger

class HealTextMsgFrag : BaseVBindingFrag<MdrBratatroFragRoomTextBinding>() {

    /**
     * The current show or hide coroutine; each animate call cancels it before launching a new one.
     */
    private var animJob: Job? = null

    private val viewModel by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    /**
     * questionIds whose text reached its end, checked on resume to decide whether to re-post the
     * reply; a null id is stored as the empty string.
     */
    private val textShowed by lazy {
        hashSetOf<String>()
    }

    /**
     * Last known text line height, starting at 18dp; when tvContent reports a different value, the
     * scroll view is resized.
     */
    private var lastLineHeight = 18f.dp

    private val showText by lazy {
        StringBuilder()
    }

    /**
     * Fades the bubble out and slides it up 16dp over 360ms, then after 350ms clears the text,
     * scrolls to the top and sets it GONE. Cancelling animJob during the delay skips those last
     * steps, so a show call can interrupt a pending hide.
     */
    private fun animateHidePop() {
        animJob?.cancel()
        animJob = lifecycleScope.launchWhenCreated {
            binding.root.clearAnimation()
            val hideAnim = AlphaAnimation(1f, 0f)
            val hideTrans = TranslateAnimation(
                0f, 0f,
                0f, (-16f).dp
            )
            binding.root.startAnimation(AnimationSet(true).apply {
                addAnimation(hideAnim)
                addAnimation(hideTrans)
                duration = 360
            })
            delay(350)
            binding.tvContent.resetText()
            binding.sclContent.scrollTo(0, 0)
            binding.root.visibility = View.GONE
        }
    }

    private fun animateShowPop() {
        animJob?.cancel()
        animJob = lifecycleScope.launchWhenCreated {
            binding.root.clearAnimation()
            // The enter animation is skipped while alpha is 0, which is the state eggLockAction
            // sets during analysis selection.
            if (binding.root.alpha != 0f) {
                binding.root.startAnimation(AnimationSet(true).apply {
                    addAnimation(AlphaAnimation(0f, 1f))
                    addAnimation(
                        TranslateAnimation(
                            0f, 0f,
                            (-16f).dp, 0f
                        )
                    )
                    duration = 360
                })
            }
        }
    }

    /**
     * Uses a wider bubble (92% width, 78dp end margin) when either flag is set, otherwise 80%
     * width and a 20dp end margin.
     */
    private fun checkRightMenuShow(letter: Boolean, pic: Boolean) {
        if (letter || pic) {
            binding.flContent.layoutParams = binding.flContent.layoutParams.apply {
                val layoutParams = this as ConstraintLayout.LayoutParams
                layoutParams.matchConstraintPercentWidth = 0.92f
            }
            binding.sclContent
                .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = 78.dp
                }
        } else {
            binding.flContent.layoutParams = binding.flContent.layoutParams.apply {
                val layoutParams = this as ConstraintLayout.LayoutParams
                layoutParams.matchConstraintPercentWidth = 0.8f
            }
            binding.sclContent
                .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = 20.dp
                }
        }
    }

    private fun scrollToLine(line: Int) {
        if (lastLineHeight != binding.tvContent.textLineHeight) {
            lastLineHeight = binding.tvContent.textLineHeight
            binding.sclContent.updateLayoutParams<ViewGroup.LayoutParams> {
                height = (lastLineHeight * 4).toInt()
            }
        }
        if (line > 2) {
            binding.sclContent
                .smoothScrollTo(
                    0,
                    (binding.tvContent.textLineHeight * (line + 1) - binding.sclContent.measuredHeight).toInt()
                )
        }
    }

    private fun showTextReply(textReplyList: List<IMTalkHealBody>?) {
        if (textReplyList.isNullOrEmpty()) {
            if (binding.root.visibility == View.VISIBLE) {
                animateHidePop()
            }
            return
        }
        // Replies that arrive while audio is paused are dropped; the pauseAudio observer re-posts
        // them on resume.
        if (viewModel.pauseAudio.value == true) {
            return
        }
        viewModel.onNewEggAction()
        // This also runs while a hide is still active, so that hide's delayed GONE is cancelled
        // and the bubble animates back in.
        if (binding.root.visibility != View.VISIBLE || animJob?.isActive == true) {
            binding.root.visibility = View.VISIBLE
            animateShowPop()
        }
        var showDone = false
        showText.clear()
        textReplyList.forEach {
            // An entry whose data equals "done" in any case is a marker rather than text, and
            // tells tvContent the reply is complete.
            if (it.data.equals("done", true)) {
                showDone = true
            } else {
                showText.append(it.data ?: "")
            }
        }
        // Trims the text and collapses each run of newlines into one, so "a\n\n\nb " becomes
        // "a\nb".
        showText.apply {
            val text = trim().replace("\n+".toRegex(), "\n")
            clear()
            append(text)
        }
        binding.tvContent.showText(wrapEssayText(showText), showDone)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrBratatroFragRoomTextBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        with(binding.tvContent) {
            // Called when tvContent finishes the text. let is applied to a nullable id, so the
            // block also runs when questionId is null. aiPreQuestion is posted only for a
            // non-empty id, but the boundary callback always receives the id.
            setTextEndListener(SafeTask<Boolean>(this@HealTextMsgFrag) {
                viewModel.textReplyList.value?.firstOrNull()?.questionId.let {
                    textShowed.add(it ?: "")
                    val message = "showAnalyseContent-HealTextMsgFrag-end:$it:: ${viewModel.aiPreQuestion.value}"
                    AppLogger.tag("").d(message)
                    if (isFileLoggingEnabled) {
                        fileLogger?.writeLog(message)
                    }
                    if (!it.isNullOrEmpty()) {
                        viewModel.aiPreQuestion.postValue(it)
                    }
                    viewModel.onMeditationBoundaryReached(it)
                    // onAiTalkEnd is not called in photo mode.
                    if (!viewModel.onPhotoMode) {
                        viewModel.onAiTalkEnd()
                    }
                }
            })
            setShowRowListener(SafeTask<Int>(this@HealTextMsgFrag) {
                scrollToLine(it)
            })
        }
        observeForever(viewModel.textReplyList) {
            // In mute mode, a reply for the current question first marks the AI as talking.
            if (viewModel.isMute) {
                if (it?.firstOrNull()?.questionId ==
                    viewModel.curQuestionId.value
                ) {
                    viewModel.onAiTalking()
                }
            }
            showTextReply(it)
        }
        observe(viewModel.pauseAudio, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                // Acts only on a change to false, meaning playback resumed.
                if (oldOne != newOne && !newOne) {
                    // On resume, re-post the current reply if its text has not finished showing
                    viewModel.textReplyList.value?.firstOrNull()?.questionId?.let {
                        if (it.isNotEmpty() &&
                            !textShowed.contains(it) &&
                            it == viewModel.curQuestionId.value
                        ) {
                            viewModel.textReplyList.rePost()
                        }
                    }
                }
            }
        })
        observe(viewModel.openGameMenu) {
            binding.sclContent.visibility = if (it == true) View.INVISIBLE else View.VISIBLE
        }
        observe(viewModel.showAnalysisMode) {
            checkRightMenuShow(false, false)
        }
        observe(viewModel.analyseStartShow) {
            if (it != null) {
                if (binding.root.visibility == View.VISIBLE) {
                    animateHidePop()
                }
            }
        }

        observe(viewModel.eggLockAction) {
            // The two analysis selection states hide the bubble at once through alpha. Any other
            // value restores full alpha after a 200ms delay.
            if (it != "AnalyzeSelected" && it != "AnalyzeSelecting") {
                safeRunOnMainDelay(
                    {
                        if (it != "AnalyzeSelected" && it != "AnalyzeSelecting") {
                            binding.root.alpha = 1f
                        }
                    },
                    200
                )
            } else {
                binding.root.alpha = 0f
            }
        }

        observe(viewModel.sayGoodbye) {
            if (it == true && binding.root.visibility == View.VISIBLE) {
                animateHidePop()
            }
        }

        observe(viewModel.breakGoodbye) {
            // A null value counts as 0 and does not hide the bubble.
            if ((it ?: 0) > 0 && binding.root.visibility == View.VISIBLE) {
                animateHidePop()
            }
        }

        observe(viewModel.eggInfo) {
            // The avatar image follows the current egg's uid.
            binding.ivAvatar.setImageResource(it?.eggUid.getTextPopAvatarRes())
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Hidden by default
        binding.root.visibility = View.GONE
        // Sets how tvContent shows its text: a 500ms fade-end delay and a speed ratio of 4.
        binding.tvContent.fadeEndDelay = 500L
        binding.tvContent.setSpeedRatio(4f)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears tvContent's text state when the view is torn down.
        binding.tvContent.resetText()
    }
}
