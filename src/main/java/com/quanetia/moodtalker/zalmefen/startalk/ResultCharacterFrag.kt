/*
 * Shows a star-talk result character: a title, a description and the user's picture, all from
 * state shared with the host activity. Observing starResult fills the texts, and observing
 * resultStep starts the appear animation when the step becomes 1. initView first shows the content
 * without animation; the animation later resets it, fades the title in, plays the content
 * animation and scrolls to any overflowing text.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkResultCharacterBinding
import com.quanetia.util.dp
import com.quanetia.xindao.entity.chat.StarTalkResultAudioBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.getUserInfo

import kotlinx.coroutines.delay

class ResultCharacterFrag : BaseVBindingFrag<MdrZalmefenFragStartalkResultCharacterBinding>() {

    /**
     * Fetched through rootActivity, so this fragment reads the same StarTalkVM instance as the
     * activity and its other fragments.
     */
    private val viewModel by lazy { rootActivity.getViewModel(StarTalkVM::class.java) }

    private val bodySize by lazy { 265.dp }

    private fun showCharacter(character: StarTalkResultAudioBean?) {
        binding.tvTitle.text = character?.title
        binding.tvContent.text = character?.desc
    }

    private fun showAppearAnim() {
        // Bound to the fragment's lifecycleScope, so the pending delays are cancelled when the
        // fragment is destroyed.
        lifecycleScope.launchWhenCreated {
            binding.tvTitle.alpha = 0f
            binding.lsaContent.reset()
            delay(600)
            binding.tvTitle.alpha = 1f
            binding.tvTitle.alphaShow(0f, 500)
            delay(800)
            // The returned duration is treated as milliseconds; for example, 9000 waits 7000 ms
            // below, while 1500 is clamped to a zero wait.
            val duration = binding.lsaContent.showAnim()
            // begin scrolling 2s before the content animation ends
            delay((duration - 2000).coerceAtLeast(0))
            // The distance is how far the text overflows its scroller; for example, 900 px of text
            // in a 600 px scroller scrolls 300 px, and text that fits is not scrolled.
            val distance = binding.tvContent.measuredHeight - binding.sclContent.measuredHeight
            if (distance > 0) {
                binding.sclContent.smoothScrollTo(0, distance)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.starResult) { data -> showCharacter(data?.character) }
        observe(viewModel.resultStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Checking oldOne keeps a repeated 1 from restarting the animation; other step
                // values do nothing here.
                if (oldOne != newOne && newOne == 1) {
                    showAppearAnim()
                }
            }
        })
        binding.asiUser.openFromUrl(
            getUserInfo()?.dynamicImg,
            getUserInfo()?.fullImg.resizeWidth(bodySize)
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.lsaContent.apply {
            timeoutRatio = 8f
            // Content is visible at once before step 1 resets it for the animation.
            showWithoutAnim()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrZalmefenFragStartalkResultCharacterBinding =
        MdrZalmefenFragStartalkResultCharacterBinding.inflate(inflater, viewGroup, false)
}
