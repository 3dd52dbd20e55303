/*
 * Runs the word-choice step and shares the activity-scoped StarTalkVM with the host activity.
 * initData mirrors the mute flag, observes showWordArr to fill four word views, starts the
 * WordSelect audio list and fades the controls in. Each played item reveals a speech bubble, types
 * its text and keeps the bubble scrolled down. Refresh spins its icon, fades the words out, asks
 * the view model for new words and fades them back in, and taps on confirm are ignored while that
 * refresh job is running.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.GameStep
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkWordsBinding
import com.quanetia.moodtalker.zalmefen.widget.WordItemView
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.entity.speech.WordBean
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.LinkedList

/**
 * - description：选择词语
 */
class StarTalkWordsFrag : BasePlayAudioFrag<MdrZalmefenFragStartalkWordsBinding>() {

    override val viewModel: StarTalkVM by lazy {
        rootActivity.getViewModel(StarTalkVM::class.java)
    }

    /**
     * Holds the running text animation so the next played item can cancel it before starting its
     * own.
     */
    private var textJob: Job? = null

    private var scrollJob: Job? = null

    private val popViews: Array<View> by lazy {
        arrayOf(binding.ivPopArrow, binding.sclPop)
    }

    /**
     * Line count at the last scroll; starting at -1 makes the first check with three or more lines
     * scroll.
     */
    private var lastTextLines = -1

    private var refreshJob: Job? = null

    private val wordViews: Array<WordItemView> by lazy {
        arrayOf(binding.tw1, binding.tw2, binding.tw3, binding.tw4)
    }

    private fun popScroll2Bottom() {
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launchWhenStarted {
            if (isActive) {
                delay(240L)
                while (true) {
                    val lines = binding.tvPop.lineCount
                    if (lines > 2 && lines != lastTextLines) {
                        lastTextLines = binding.tvPop.lineCount
                        binding.sclPop.fullScroll(View.FOCUS_DOWN)
                    }
                    if (!isActive) break
                    delay(240L)
                }
            }
        }
    }

    private fun refreshWord() {
        // Drops taps during a refresh so the animations never overlap; the confirm listener relies
        // on the same job.
        if (refreshJob?.isActive == true) {
            return
        }
        refreshJob = lifecycleScope.launchWhenCreated {
            val rotation = ObjectAnimator.ofFloat(binding.ivRefresh, "rotation", 0f, 360f)
            rotation.duration = 800
            rotation.start()
            binding.flWords.alphaHide(0f, 420L) {
                it.alpha = 0f
            }
            // Waits longer than the 420 ms fade-out so the words change while hidden.
            delay(500)
            viewModel.randomNextWords()
            binding.flWords.alpha = 1f
            binding.flWords.alphaShow(0f, 500L)
        }
    }

    private fun showAppearAnim() {
        lifecycleScope.launchWhenResumed {
            // Confirm and refresh appear 300 ms after resume, and the word area appears 500 ms
            // after them.
            delay(300)
            binding.btnConfirm.visibility = View.VISIBLE
            binding.btnConfirm.alphaShow(0f, 420L)
            binding.llRefresh.visibility = View.VISIBLE
            binding.llRefresh.alphaShow(0f, 420L)
            delay(500)
            binding.flWords.visibility = View.VISIBLE
            binding.flWords.alphaShow(0f, 500L)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The top spacer takes the status-bar height. Confirm's bottom margin is the
        // navigation-bar inset, floored at 20dp, plus 44dp, so a zero inset gives 64dp.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val topInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.topSafe.updateLayoutParams<ViewGroup.LayoutParams> {
                height = topInsets.top
            }
            val bottomInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.btnConfirm.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = bottomInsets.bottom.coerceAtLeast(20.getDp()) + 44.getDp()
            }
            windowInsets
        }
        binding.llRefresh.setOnClickListener {
            refreshWord()
        }
        binding.btnConfirm.setOnClickListener {
            if (refreshJob?.isActive == true) return@setOnClickListener
            viewModel.selectWords()
        }
        // INVISIBLE keeps the layout space until showAppearAnim fades these views in.
        binding.flWords.visibility = View.INVISIBLE
        binding.btnConfirm.visibility = View.INVISIBLE
        binding.llRefresh.visibility = View.INVISIBLE
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Applies the saved mute state before playback starts below.
        if (viewModel.isMute.value == true) {
            muteVoice(true)
        }
        observe(viewModel.showWordArr) { words ->
            showWordList(words)
        }
        startAudioPlay(160L)
        showAppearAnim()
    }

    /**
     * Fills views by index: a null array changes nothing, extra words past four are ignored, and
     * with fewer words the remaining views keep their previous data.
     */
    private fun showWordList(words: Array<WordBean>?) {
        words?.let {
            wordViews.forEachIndexed { index, wordItemView ->
                words.getOrNull(index)?.let {
                    wordItemView.setData(it)
                }
            }
        }
    }

    override fun onPlayItem(item: SpeechRMindBean) {
        super.onPlayItem(item)
        // The bubble views are faded in only when the first one is not yet visible.
        if (popViews.first().visibility != View.VISIBLE) {
            for (popView in popViews) {
                popView.visibility = View.VISIBLE
                popView.alphaShow(0f)
            }
        }
        textJob?.cancel()
        textJob = textWalkAnim(item.data, binding.tvPop)
        popScroll2Bottom()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrZalmefenFragStartalkWordsBinding {
        return MdrZalmefenFragStartalkWordsBinding.inflate(inflater, container, false)
    }

    override fun onEggTalkAction() {
        viewModel.eggAction.postEvent("HAPPY")
    }

    /**
     * Re-reads the view model's WordSelect list on every access.
     */
    override val playList: LinkedList<SpeechRMindBean> get() = viewModel.getAudioList(GameStep.WordSelect)
}
