/*
 * Shows an animated book or movie recommendation card whenever the shared SpeechVM publishes an
 * analysis, then reveals the recommendation text in tvContent. The observers in initData send new
 * analyses to showContentAnim and streamed reply chunks to showTextReply, and both write into the
 * same text view. showContentAnim fades every card part to transparent, then runs one lifecycle
 * coroutine that reveals the title, point, content and image on a timed schedule, cancelling any
 * earlier run first. Row and end callbacks from tvContent drive scrolling and end the AI talk in
 * mute mode. hideTextPop is posted true while a card plays and false when the view is destroyed.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealMediaRecBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.util.wrapEssayText
import com.quanetia.xindao.entity.chat.IMTalkHealBody
import com.quanetia.xindao.entity.speech.SpeechMediaRecBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 *
 * @Description: 情绪解析 书籍 电影
 */
class HealMediaRecFrag : BaseVBindingFrag<MdrBratatroFragHealMediaRecBinding>() {

    /**
     * Scoped to rootActivity, so it supplies the status bar height shared across the activity.
     */
    private val statusVM by lazy { getViewModel<StatusListenerVM>(rootActivity) }

    /**
     * Taken from rootActivity so this fragment reads the same speech state as its sibling
     * fragments.
     */
    private val viewModel by lazy { getViewModel<SpeechVM>(rootActivity) }

    /**
     * Set on every new analysis; showContentAnim reads it to choose the image mode and the title
     * icon.
     */
    private var isBook = false

    /**
     * The current reveal coroutine, kept so a new recommendation can cancel the one still running.
     */
    private var animJob: Job? = null

    private var lastLineHeight = getDp(18f)

    /**
     * Reused buffer for muted replies; showTextReply clears it on every call.
     */
    private val showText by lazy { StringBuilder() }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragHealMediaRecBinding {
        return MdrBratatroFragHealMediaRecBinding.inflate(inflater, viewGroup, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) { h ->
            binding.apply {
                // Top padding tracks the status bar height; a posted null would throw at h!!.
                clsPage.setPadding(clsPage.paddingLeft, h!!, clsPage.paddingRight, clsPage.paddingBottom)
            }
        }
        observe(viewModel.speechAnalysis) {
            // A book recommendation wins over a movie one; if both are null, the card is left
            // unchanged.
            val rec = it?.bookRecommend ?: it?.movieRecommend ?: return@observe
            // The mode comes from analyzeType, not from which of the two fields was non-null.
            isBook = it?.analyzeType == HealInteractionType.BOOK_RECOMMEND
            showContentAnim(rec)
        }
        observe(viewModel.textReplyList) {
            showTextReply(it)
        }
    }

    /**
     * All five revealed parts start from alpha 0 so each reveal begins from an empty card.
     */
    private fun resetLayout() {
        binding.apply {
            flContent.alpha = 0f
            ivArrow.alpha = 0f
            ivPoint.alpha = 0f
            clsTitle.alpha = 0f
            rivImg.alpha = 0f
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.apply {
            tvContent.setSpeedRatio(1.6f)
        }
        resetLayout()
        // Each row index reported by the text view is handed to scrollToLine, wrapped in a
        // SafeTask tied to this fragment.
        binding.tvContent.setShowRowListener(SafeTask<Int>(this) { line ->
            scrollToLine(line)
        })
        // In mute mode the typed reply stands in for speech, so the end of the text ends the AI
        // talk.
        binding.tvContent.setTextEndListener(SafeTask<Boolean>(this) {
            if (viewModel.isMute && viewModel.aiTalking) {
                viewModel.onAiTalkEnd()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the text popup that showContentAnim hid.
        viewModel.hideTextPop.postValue(false)
    }

    private fun scrollToLine(line: Int) {
        if (lastLineHeight != binding.tvContent.textLineHeight) {
            lastLineHeight = binding.tvContent.textLineHeight
        }
        if (line > 5) {
            val y = (binding.tvContent.textLineHeight * (line + 1) + getDp(20) - binding.sclContent.measuredHeight).toInt()
            binding.sclContent.smoothScrollTo(0, y)
        }
    }

    private fun showContentAnim(info: SpeechMediaRecBean?) {
        resetLayout()
        binding.apply {
            tvTitle.text = "《${info?.name}》"
            rivImg.showRecInfo(isBook, info)
            ivTitleIcon.setImageResource(
                if (isBook) R.drawable.ic_heal_rec_book else R.drawable.ic_heal_rec_movie
            )
        }
        // Hides the text popup for as long as the card is on screen.
        viewModel.hideTextPop.postValue(true)
        animJob?.cancel()
        // launchWhenResumed suspends the sequence while the fragment is not resumed; from start to
        // text the delays add up to 1400ms.
        animJob = lifecycleScope.launchWhenResumed {
            delay(100L)
            viewModel.changeImageryLoc(14)
            delay(300L)
            // Without a pivot, ScaleAnimation scales about the view's top-left. alpha is set to 1
            // first because a view Animation does not change the view's real alpha once it ends.
            val as1 = ScaleAnimation(0.3f, 1f, 0.3f, 1f)
            val aa = AlphaAnimation(0f, 1f)
            binding.clsTitle.alpha = 1f
            val asa = AnimationSet(true)
            asa.addAnimation(as1)
            asa.addAnimation(aa)
            asa.duration = 500L
            binding.clsTitle.startAnimation(asa)
            delay(400L)
            // Pivot values are in pixels, so they are converted with getDp.
            val as2 = ScaleAnimation(0.2f, 1f, 0.2f, 1f, getDp(18f), getDp(36f))
            val aa2 = AlphaAnimation(0f, 1f)
            binding.ivPoint.alpha = 1f
            val asa2 = AnimationSet(true)
            asa2.addAnimation(as2)
            asa2.addAnimation(aa2)
            asa2.interpolator = OvershootInterpolator()
            asa2.duration = 360L
            binding.ivPoint.startAnimation(asa2)
            // The content panel and the image start together, 100ms after the point.
            delay(100L)
            val as3 = ScaleAnimation(0.3f, 1f, 0.3f, 1f, getDp(327f), getDp(228f))
            val aa3 = AlphaAnimation(0f, 1f)
            binding.flContent.alpha = 1f
            val asa3 = AnimationSet(true)
            asa3.addAnimation(as3)
            asa3.addAnimation(aa3)
            asa3.duration = 500L
            binding.flContent.startAnimation(asa3)

            val as4 = ScaleAnimation(0.3f, 1f, 0.3f, 1f, getDp(95f), getDp(126f))
            val aa4 = AlphaAnimation(0f, 1f)
            binding.rivImg.alpha = 1f
            val asa4 = AnimationSet(true)
            asa4.addAnimation(as4)
            asa4.addAnimation(aa4)
            asa4.duration = 500L
            binding.rivImg.startAnimation(asa4)
            delay(500L)
            // When not muted, the brief is shown at once with its end flag set. When muted, the
            // text arrives through showTextReply instead, so only the arrow is revealed here.
            if (!viewModel.isMute) {
                binding.tvContent.showText(info?.filterBrief ?: "", true)
            } else {
                binding.ivArrow.alpha = 1f
                binding.ivArrow.alphaShow(0f)
            }
        }
    }

    private fun showTextReply(list: List<IMTalkHealBody>?) {
        // Replies only replace the content in mute mode; an empty or null list is ignored.
        if (!list.isNullOrEmpty() && viewModel.isMute) {
            showText.clear()
            var finish = false
            list.forEach {
                val txt = it.data
                // A "done" chunk (any case) marks the end and is not added to the text.
                if (txt != null && txt.equals("done", true)) {
                    finish = true
                } else {
                    showText.append(txt ?: "")
                }
            }
            // Trims the text and collapses each run of newlines; e.g. ["Hi", "\n\nthere", "DONE"]
            // gives "Hi\nthere", shown with finish true.
            showText.trim()
                .replace("\n+".toRegex(), "\n").let {
                    showText.clear()
                    showText.append(it)
                    binding.tvContent.showText(wrapEssayText(showText), finish)
                }
        }
    }
}
