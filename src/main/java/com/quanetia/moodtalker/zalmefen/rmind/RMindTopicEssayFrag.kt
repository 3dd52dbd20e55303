/*
 * Plays the RMindVM audio list for key 11 and shows each played item's text in a popup, with a
 * typing animation, while the popup is kept scrolled to its newest line. Playback starts only
 * after the mute state and observers are set up. It stops when abortAudio becomes true, and the
 * popup fades out when the user sends input.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BasePlayAudioFrag
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindTopicEssayBinding
import com.quanetia.xindao.entity.chat.SpeechRMindBean
import com.quanetia.xindao.feature.base.utils.textWalkAnim
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.LinkedList

class RMindTopicEssayFrag : BasePlayAudioFrag<MdrZalmefenFragRmindTopicEssayBinding>() {

    /**
     * Requested with rootActivity as the owner, the same call RMindUserRecordFrag makes.
     */
    private val rMindVM by lazy {
        getViewModel(rootActivity, RMindVM::class.java)
    }

    /**
     * The first element, the arrow, serves as the visibility check for both popup views.
     */
    private val popViews by lazy { arrayOf(binding.ivPopArrow, binding.sclPop) }

    private var textJob: Job? = null

    override val viewModel get() = rMindVM

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrZalmefenFragRmindTopicEssayBinding.inflate(inflater, viewGroup, false)

    override val playList: LinkedList<SpeechRMindBean> get() {
        return viewModel.getAudioList(11)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Mute is applied before startAudioPlay below, so a muted session never starts with sound.
        if (viewModel.isMute.value == true) {
            muteVoice(true)
        }
        observe(viewModel.abortAudio) {
            if (it == true) stopAudioPlay()
        }
        observe(viewModel.userSendInput) {
            // The fade runs only when the popup is shown, and isGone is set once the alpha
            // animation finishes.
            if (popViews.first().isVisible) {
                popViews.forEach {
                    it.alphaHide(0f) { it.isGone = true }
                }
            }
        }
        startAudioPlay(100L)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The navigation bar inset becomes bottom padding, and the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).also {
                binding.root.updatePadding(bottom = it.bottom)
            }
            insets
        }
    }

    override fun onEggTalkAction() {
        viewModel.eggAction.postEvent("HAPPY")
    }

    override fun onPlayItem(item: SpeechRMindBean) {
        super.onPlayItem(item)
        // Only the first item makes the popup visible, and later items reuse the popup already
        // shown.
        if (!popViews.first().isVisible) popViews.forEach {
            it.isVisible = true
            it.alphaShow(0f)
        }
        // The previous typing animation is cancelled so two jobs never write into tvPop at once.
        textJob?.cancel()
        textJob = textWalkAnim(item.data, binding.tvPop)
        popScroll2Bottom()
    }

    private var scrollJob: Job? = null

    /**
     * -1 means no count has been stored yet, so the first check with more than two lines always
     * scrolls.
     */
    private var lastTextLines = -1

    // Keeps the popup scrolled to the bottom while the text grows line by line.
    private fun popScroll2Bottom() {
        scrollJob?.cancel()
        scrollJob = lifecycleScope.launchWhenStarted {
            // Polls every 240 ms and scrolls only when the line count changes. For example,
            // reaching 3 lines scrolls, staying at 3 does nothing, and reaching 4 scrolls again.
            // lastTextLines is not reset between items.
            while (isActive) {
                delay(240L)
                if (binding.tvPop.lineCount > 2 && binding.tvPop.lineCount != lastTextLines) {
                    lastTextLines = binding.tvPop.lineCount
                    binding.sclPop.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }

}
