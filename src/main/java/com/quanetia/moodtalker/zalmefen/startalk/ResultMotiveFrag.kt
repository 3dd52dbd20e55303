/*
 * Shows the motive part of a star-talk result from a StarTalkVM looked up on the host activity.
 * Each starResult emission copies inner's title and description into the views. A change of
 * resultStep to 3 plays the appear sequence: the title fades in, the content animates, and the
 * view then scrolls to the content's bottom when it overflows. The sequence matches the mood page
 * without the mood label, so the content starts 800 ms sooner.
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
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkResultMotiveBinding
import com.quanetia.xindao.entity.chat.StarTalkResultAudioBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.delay

// 原因结果页面
class ResultMotiveFrag : BaseVBindingFrag<MdrZalmefenFragStartalkResultMotiveBinding>() {

    private val viewModel by lazy {
        rootActivity.getViewModel(StarTalkVM::class.java)
    }

    private fun showAppearAnim() {
        val appearAnim = suspend {
            binding.tvTitle.alpha = 0f

            binding.lsaContent.reset()
            // The title fades in at 600 ms and the content animation starts at 1400 ms.
            delay(600)
            binding.tvTitle.alpha = 1f
            binding.tvTitle.alphaShow(0f, 500)

            delay(800)
            // 内容动画结束前 2s 开始滚动
            val contentTime = binding.lsaContent.showAnim() - 2000
            // Example: a showAnim result of 4500 delays the scroll 2500 ms; anything under 2000
            // clamps to 0.
            delay(contentTime.coerceAtLeast(0))

            // A positive diff is the part of tvContent below the viewport; scrolling to it shows
            // the bottom.
            val diff = binding.tvContent.measuredHeight - binding.sclContent.measuredHeight
            if (diff > 0) {
                // 滑动显示完整
                binding.sclContent.smoothScrollTo(0, diff)
            }
        }
        // Waits until the lifecycle is at least CREATED; each step-3 change launches a fresh
        // sequence.
        lifecycleScope.launchWhenCreated {
            appearAnim.invoke()
        }
    }

    private fun showMotive(motive: StarTalkResultAudioBean?) {
        // With a null inner, the safe calls pass null, so both texts are cleared.
        binding.tvTitle.text = motive?.title

        binding.tvContent.text = motive?.desc
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrZalmefenFragStartalkResultMotiveBinding =
        MdrZalmefenFragStartalkResultMotiveBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(this@ResultMotiveFrag, viewModel.starResult) {
            showMotive(it?.inner)
        }

        observe(this@ResultMotiveFrag, viewModel.resultStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // An unchanged step is ignored; only a change to 3 starts the animation, and other
                // steps do nothing here.
                if (oldOne == newOne) return

                when (newOne) {
                    3 -> {
                        // 播放动画
                        showAppearAnim()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Set before showWithoutAnim; the content keeps that state until step 3 calls reset.
        binding.lsaContent.timeoutRatio = 8f
        binding.lsaContent.showWithoutAnim()
    }
}
