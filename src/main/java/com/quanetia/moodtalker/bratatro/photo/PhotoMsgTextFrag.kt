/*
 * Shows streamed text replies from the activity-wide SpeechVM in a popup that slides in, types the
 * text out, and keeps the current row in a three-line scrolling viewport. Each change to
 * textReplyList goes through showTextReply, which joins the chunks, detects the "done" marker,
 * collapses blank lines and hands the result to tvContent. tvContent calls back per row to scroll
 * the viewport, and once at the end to record the question id and, in photo mode, tell the view
 * model the talk is over. An empty list hides the popup. Show and hide share animJob, so each
 * cancels the other.
 */
package com.quanetia.moodtalker.bratatro.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragPhotoMsgBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.util.wrapEssayText
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class PhotoMsgTextFrag : BaseVBindingFrag<MdrBratatroFragPhotoMsgBinding>() {

    private val viewModel: SpeechVM by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    /**
     * Gets the question id of each reply whose text has finished displaying.
     */
    private val textShowed = HashSet<String>()

    /**
     * Starting guess for the row height; scrollToLine resizes the viewport as soon as tvContent
     * reports a different height.
     */
    private var lastLineHeight: Float = getDp(18f)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.tvContent.setTextEndListener(SafeTask(this) {
            val id = viewModel.textReplyList.value?.firstOrNull()?.questionId.orEmpty()
            textShowed.add(id)
            if (viewModel.onPhotoMode) {
                viewModel.onAiTalkEnd()
            }
        })
        binding.tvContent.setShowRowListener(SafeTask(this) {
            scrollToLine(it)
        })
        observeForever(this, viewModel.textReplyList) {
            // In mute mode the talking state is set here, and only when the reply's first item
            // belongs to the current question.
            if (viewModel.isMute && it?.firstOrNull()?.questionId == viewModel.curQuestionId.value) {
                viewModel.onAiTalking()
            }
            showTextReply(it)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Starts hidden; showTextReply makes it visible on the first non-empty reply.
        binding.root.visibility = View.GONE
        binding.tvContent.fadeEndDelay = 500
        binding.tvContent.setSpeedRatio(4f)
    }

    private var animJob: Job? = null

    private fun animateShowPop() {
        // Cancelling a running hide job stops its delayed reset and GONE from firing after the
        // popup is shown again.
        animJob?.cancel()
        animJob = lifecycleScope.launchWhenCreated {
            binding.root.clearAnimation()
            val alphaAnimation = AlphaAnimation(0f, 1f)
            val translateAnimation = TranslateAnimation(
                0f, 0f, getDp(-16f), 0f
            )
            val set = AnimationSet(true)
            set.addAnimation(alphaAnimation)
            set.addAnimation(translateAnimation)
            set.duration = 360
            binding.root.startAnimation(set)
        }
    }

    private fun animateHidePop() {
        animJob?.cancel()
        animJob = lifecycleScope.launchWhenCreated {
            binding.root.clearAnimation()
            val alphaAnimation = AlphaAnimation(1f, 0f)
            val translateAnimation = TranslateAnimation(
                0f, 0f, 0f, getDp(-16f)
            )
            val set = AnimationSet(true)
            set.addAnimation(alphaAnimation)
            set.addAnimation(translateAnimation)
            set.duration = 360
            binding.root.startAnimation(set)
            // Waits just under the 360 ms animation before clearing the text, scrolling to the top
            // and hiding; if a new show cancels the job during this wait, these steps are skipped.
            delay(350)
            binding.tvContent.resetText()
            binding.sclContent.scrollTo(0, 0)
            binding.root.visibility = View.GONE
        }
    }

    private fun scrollToLine(line: Int) {
        // Any change in row height resizes the viewport to exactly three rows, e.g. 20 px rows
        // give a 60 px viewport.
        if (lastLineHeight != binding.tvContent.textLineHeight) {
            lastLineHeight = binding.tvContent.textLineHeight
            val lp = binding.sclContent.layoutParams
            lp.height = (lastLineHeight * 3).toInt()
            binding.sclContent.layoutParams = lp
        }
        // Rows 0 to 2 fit without scrolling; for row 4 with 20 px rows and a 60 px viewport, the
        // offset is 20 * 5 - 60 = 40.
        if (line > 2) {
            // keep the current row at the bottom of the three-line viewport
            val rHeight = (binding.tvContent.textLineHeight * (line + 1) -
                    binding.sclContent.measuredHeight).toInt()
            binding.sclContent.smoothScrollTo(0, rHeight)
        }
    }

    /**
     * One buffer is reused for every update, so it is cleared before each rebuild.
     */
    private val showText by lazy { StringBuilder() }

    private fun showTextReply(data: List<IMTalkHealBody>?) {
        if (!data.isNullOrEmpty()) {
            // While audio is paused, updates are ignored completely: nothing is shown and nothing
            // is hidden.
            if (viewModel.pauseAudio.value != true) {
                viewModel.onNewEggAction()
                // An active animation job, such as a hide in progress, also restarts the show
                // animation, which cancels that hide.
                if (binding.root.visibility != View.VISIBLE || animJob?.isActive == true) {
                    binding.root.visibility = View.VISIBLE
                    animateShowPop()
                }
                showText.clear()
                var end = false
                for (item in data) {
                    // A case-insensitive "done" item is not displayed; it only sets end, which
                    // tells tvContent the reply is complete.
                    if (item.data.equals("done", true)) {
                        end = true
                    } else {
                        val text = item.data.orEmpty()
                        showText.append(text)
                    }
                }
                // Trims the text and collapses runs of newlines, so "a\n\n\nb" becomes "a\nb".
                val wrappedText = showText.trim().replace("\n+".toRegex(), "\n")
                showText.clear()
                showText.append(wrappedText)
                binding.tvContent.showText(wrapEssayText(showText), end)
            }
        } else if (binding.root.visibility == View.VISIBLE) {
            animateHidePop()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrBratatroFragPhotoMsgBinding {
        return MdrBratatroFragPhotoMsgBinding.inflate(inflater, container, false)
    }
}
