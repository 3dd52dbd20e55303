/*
 * Shows the star-talk result as four texts (overview, key point, warning, closing sentence) and
 * plays a staged fade-in of them. It shares StarTalkVM with the host activity: `starResult` fills
 * the texts whenever it changes, and `resultStep` reaching 4 starts the animation. `initView`
 * first shows both scrolling sections with no animation. `showAppearAnim` then hides every element
 * and brings each one back in a fixed order, waiting on delays inside a lifecycle coroutine.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkResultRevelationBinding
import com.quanetia.xindao.entity.chat.StarTalkResultAudioBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.delay

class ResultRevelationFrag : BaseVBindingFrag<MdrZalmefenFragStartalkResultRevelationBinding>() {

    /**
     * Taken from rootActivity rather than this fragment, so the same StarTalkVM instance is seen
     * by other fragments of the activity, such as the input fragment.
     */
    private val viewModel by lazy { rootActivity.getViewModel<StarTalkVM>() }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.starResult) {
            // A null result clears all four texts, because each `wish?.x` then yields null.
            showRevelation(it?.wish)
        }
        observe(viewModel.resultStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Compares with the previous value, so delivering 4 again without a change does
                // not restart the appear sequence.
                if (oldOne != newOne) {
                    if (newOne == 4) {
                        showAppearAnim()
                    }
                }
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.lsaKey.timeoutRatio = 8f
        // Both sections start fully shown; showAppearAnim resets them before replaying their
        // animation.
        binding.lsaKey.showWithoutAnim()
        binding.lsaWarn.timeoutRatio = 8f
        binding.lsaWarn.showWithoutAnim()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrZalmefenFragStartalkResultRevelationBinding {
        return MdrZalmefenFragStartalkResultRevelationBinding.inflate(inflater, viewGroup, false)
    }

    private fun showAppearAnim() {
        lifecycleScope.launchWhenCreated {
            // Everything is hidden first so that each element visibly appears in turn instead of
            // already being on screen.
            binding.tvQs.alpha = 0f
            binding.ivKey.alpha = 0f
            binding.ivKeyTitle.alpha = 0f
            binding.lsaKey.reset()
            binding.ivWarn.alpha = 0f
            binding.ivWarnTitle.alpha = 0f
            binding.lsaWarn.reset()
            binding.tvSentence.alpha = 0f
            // Timeline, counted from launch: the question appears at 600 ms, the key icon at 1400,
            // its title at 1760 and the key text animation at 2020.
            delay(600)
            binding.tvQs.alpha = 1f
            binding.tvQs.alphaShow(0f, 500)
            delay(800)
            binding.ivKey.alpha = 1f
            binding.ivKey.alphaShow(0f)
            delay(360)
            binding.ivKeyTitle.alpha = 1f
            binding.ivKeyTitle.alphaShow(0f)
            delay(260)
            // showAnim returns a duration that is passed to delay, so the scroll and warning steps
            // wait for the key text to finish.
            val delayKey = binding.lsaKey.showAnim()
            delay(delayKey)
            // Scrolls to the end only when the text is taller than its scroll view. For example,
            // 900 px of text in a 600 px view scrolls by 300 px; zero or less means it fits.
            val keyDis = binding.tvKey.measuredHeight - binding.sclKey.measuredHeight
            if (keyDis > 0) {
                binding.sclKey.smoothScrollTo(0, keyDis)
            }
            binding.ivWarn.alpha = 1f
            binding.ivWarn.alphaShow(0f)
            delay(260)
            binding.ivWarnTitle.alpha = 1f
            binding.ivWarnTitle.alphaShow(0f)
            delay(260)
            val delayWarn = binding.lsaWarn.showAnim()
            delay(delayWarn)
            // Same end-scroll rule for the warning text, done before the closing sentence fades
            // in.
            val warnDis = binding.tvWarn.measuredHeight - binding.sclWarn.measuredHeight
            if (warnDis > 0) {
                binding.sclWarn.smoothScrollTo(0, warnDis)
            }
            binding.tvSentence.alpha = 1f
            binding.tvSentence.alphaShow(0f, 500)
        }
    }

    private fun showRevelation(wish: StarTalkResultAudioBean?) {
        binding.tvQs.text = wish?.overview
        binding.tvKey.text = wish?.important
        binding.tvWarn.text = wish?.warning
        binding.tvSentence.text = wish?.sentence

        // Once the question text is laid out, center it fully on one line or only vertically on several
        binding.tvQs.viewTreeObserver.addOnGlobalLayoutListener(
            object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Stays registered through layout passes that happen while the text is still
                    // empty, and removes itself after the first pass with real text.
                    if (!binding.tvQs.text.isNullOrEmpty()) {
                        binding.tvQs.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        binding.tvQs.gravity =
                            if (binding.tvQs.lineCount > 1) Gravity.CENTER_VERTICAL else Gravity.CENTER
                    }
                }
            })
    }
}
