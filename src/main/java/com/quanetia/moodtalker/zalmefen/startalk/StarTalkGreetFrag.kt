/*
 * Plays the greeting step. It takes the TopicGreet audio list from the shared StarTalkVM and
 * starts playback muted, after 100 ms. For each item it reveals the speech bubble, animates the
 * item's text into it and keeps the bubble scrolled to the end. When playback finishes or fails,
 * it posts TopicEssay as the next game step, and the talk action posts a "HAPPY" event.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.GameStep
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkGreetBinding
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import java.util.LinkedList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * @Description 读心空间——打招呼
 */
class StarTalkGreetFrag : BasePlayAudioFrag<MdrZalmefenFragStartalkGreetBinding>() {

    /**
     * textJob runs the text animation and scrollJob runs the scroll loop. Each is cancelled before
     * it is replaced, so only one of each runs at a time.
     */
    private var textJob: Job? = null
    private var scrollJob: Job? = null

    override val viewModel by lazy { rootActivity.getViewModel(StarTalkVM::class.java) }

    /**
     * Holds the line count at the last scroll. Starting at -1 means the first count above two
     * always causes a scroll.
     */
    private var lastTextLines = -1

    /**
     * These are the bubble's arrow and scroll container, which are shown together. The first
     * entry's visibility decides whether the fade-in runs.
     */
    private val popViews by lazy {
        arrayOf(binding.ivPopArrow, binding.sclPop)
    }

    private fun popScroll2Bottom() {
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launchWhenStarted {
            if (!isActive) return@launchWhenStarted
            delay(240L)
            // Polls every 240 ms for as long as the job lives and scrolls only when the count
            // changes. For example, counts of 2, 3, 3 and 5 scroll at 3 and at 5 only.
            while (true) {
                val mdrLines = binding.tvPop.lineCount
                if (mdrLines > 2 && mdrLines != lastTextLines) { //小于3行的文字不滚动
                    lastTextLines = binding.tvPop.lineCount
                    binding.sclPop.fullScroll(View.FOCUS_DOWN)
                }
                if (!isActive) return@launchWhenStarted
                delay(240L)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        muteVoice(true)
        startAudioPlay(100L)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The bottom padding becomes the navigation bar inset, and the other sides keep their
        // padding. The insets are returned as they came.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val insetsCompat = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.root.setPadding(
                binding.root.paddingLeft + 0,
                binding.root.paddingTop + 0,
                binding.root.paddingRight + 0,
                insetsCompat.bottom
            )
            insets
        }
    }

    /**
     * Because this is a getter, each read asks the view model for the list again.
     */
    override val playList: LinkedList<SpeechRMindBean> get() = viewModel.getAudioList(GameStep.TopicGreet)


    override fun onPlayEnd(force: Boolean) {
        super.onPlayEnd(force)
        showNext()
    }

    override fun onPlayError(error: SpeechRMindBean) {
        super.onPlayError(error)
        showNext()
    }

    override fun onPlayItem(item: SpeechRMindBean) {
        super.onPlayItem(item)
        // The fade-in runs only while the bubble is hidden, so later items only replace the text.
        if (popViews.first().visibility != View.VISIBLE) {
            popViews.forEach { view ->
                view.visibility = View.VISIBLE
                view.alphaShow(0F)
            }
        }
        textJob?.cancel()
        textJob = textWalkAnim(item.data, binding.tvPop)
        popScroll2Bottom()
    }

    override fun onEggTalkAction() {
        viewModel.eggAction.postEvent("HAPPY")
    }

    private fun showNext() {
        viewModel.gameStep.postValue(GameStep.TopicEssay)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrZalmefenFragStartalkGreetBinding = MdrZalmefenFragStartalkGreetBinding.inflate(
        inflater,
        viewGroup,
        false
    )
}
