/*
 * Plays a one-off farewell animation with a deer, then keeps the deer's clip in step with the
 * talking state of a view model shared with the host activity. initData starts showContentAnim and
 * registers an aiTalkStat observer, which does nothing until the animation sets the `second` flag.
 * Without a text argument, only the silent clip plays and the end event is posted after 3 s. With
 * text, a timed coroutine hides the deer, grows the back image, shows the text, moves the mirrored
 * deer beside the back image and then posts specialAnimEnd.
 */
package com.quanetia.moodtalker.bratatro.edit.special

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observeForever
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import app.bratatro.binding.HealSpecialDeerBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.service.cache.goodByeAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeerSpecialFrag : BaseVBindingFrag<HealSpecialDeerBinding>() {

    /**
     * A null or empty value here selects the short, silent-only path in showContentAnim.
     */
    private val wText: String? by lazy {
        arguments?.getString("extras_data")
    }

    private val viewModel: SpeechVM by lazy {
        getViewModel(rootActivity, SpeechVM::class.java)
    }

    fun getSkinActionList(): List<HealingSkinActionBean>? = viewModel.eggActionList.value

    /**
     * Gates the aiTalkStat observer: it stays false until the deer reaches its final placement, so
     * talk changes cannot swap the clip mid-sequence.
     */
    private var second = false

    private fun showContentAnim() {
        if (wText.isNullOrEmpty()) {
            val goodByeAction = getSkinActionList()?.goodByeAction("bye_deer", "silent")
            binding.asiMen.openFromUrl(goodByeAction?.fileUrl, goodByeAction?.previewUrl)
            second = true
            // On this path the layout is never changed; the end event simply follows a 3000 ms
            // wait.
            lifecycleScope.launch {
                delay(3000L)
                viewModel.specialAnimEnd.postEvent(true)
            }
        } else {
            lifecycleScope.launch {
                val goodByeAction = getSkinActionList()?.goodByeAction("bye_deer", "silent")
                delay(360)
                binding.asiMen.setLoops(1)
                binding.asiMen.openFromUrl(goodByeAction?.fileUrl, goodByeAction?.previewUrl)
                // Waits 2400 ms (800 × 3) while the single-loop clip plays, then fades it out over
                // the next 300 ms.
                delay(800 * 3L)
                binding.asiMen.alphaHide(0f)
                delay(300)
                binding.asiMen.hide()
                binding.ivBack.show()
                // Scales the back image from 10% to full size on both axes over 600 ms; start is
                // not awaited, so the delays below overlap it.
                ObjectAnimator.ofFloat(binding.ivBack, "scaleX", 0.1f, 1f)
                    .let { scaleXAnim ->
                        ObjectAnimator.ofFloat(binding.ivBack, "scaleY", 0.1f, 1f)
                            .let { scaleYAnim ->
                                AnimatorSet().apply {
                                    playTogether(scaleXAnim, scaleYAnim)
                                    duration = 600
                                }
                            }
                    }.start()
                delay(300)
                binding.tvSpecial.text = wText
                binding.tvContainer.showAnim()
                delay(240 + 300L)
                // A scaleX of -1 mirrors the deer horizontally for its new spot.
                binding.asiMen.scaleX = -1f
                // Move the deer next to the back image
                binding.asiMen.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    params.matchConstraintMaxWidth = getDp(186)
                    // The width is 124/250 ≈ 0.496 of the constraint span, capped at 186dp by the
                    // line above.
                    params.matchConstraintPercentWidth = 124 / 250F
                    params.verticalBias = 0.87f
                    params.bottomToBottom = R.id.iv_back
                    params.topToTop = R.id.iv_back
                    it.layoutParams = params
                }
                second = true
                // Shifts the deer left by a third of the back image's width; for example, a 300 px
                // image gives -99 px.
                binding.asiMen.translationX = binding.ivBack.measuredWidth.toFloat() * -0.33f
                binding.asiMen.show()
                binding.asiMen.alphaShow(0f)
                // Resets the loop count set to 1 earlier before showUnLightDeer opens the next
                // clip.
                binding.asiMen.loops = 0
                showUnLightDeer()
                delay(600L)
                viewModel.specialAnimEnd.postEvent(true)
            }
        }
    }

    private fun showUnLightDeer() {
        // Reads aiTalking directly rather than the observed value, and chooses the "talk" or
        // "silent" bye_deer action to match.
        if (viewModel.aiTalking) {
            val goodByeAction = getSkinActionList()?.goodByeAction("bye_deer", "talk")
            binding.asiMen.openFromUrl(goodByeAction?.fileUrl, goodByeAction?.previewUrl)
        } else {
            val goodByeAction = getSkinActionList()?.goodByeAction("bye_deer", "silent")
            binding.asiMen.openFromUrl(goodByeAction?.fileUrl, goodByeAction?.previewUrl)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.tvContainer.setTimeoutRatio(8f)
        showContentAnim()
        // Each aiTalkStat change re-selects the clip, but only once `second` is true.
        observeForever(this, viewModel.aiTalkStat) {
            if (second) {
                showUnLightDeer()
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HealSpecialDeerBinding =
        HealSpecialDeerBinding.inflate(inflater, container, false)
}
