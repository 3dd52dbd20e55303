/*
 * Shows the mood part of a star-talk result, driven by a StarTalkVM looked up on the host
 * activity. Each starResult emission passes its status to changeMoodStyle, which picks a
 * background, label, colour and placement by type and then fills in title and description. When
 * resultStep changes to 2, the appear sequence fades in the label and then the title, animates the
 * content, and scrolls to the content's bottom if it overflows. initView prepares lsaContent
 * before any step arrives.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragStartalkResultMoodBinding
import com.quanetia.xindao.entity.chat.StarTalkResultAudioBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.delay

// 心情结果页面
class ResultMoodFrag : BaseVBindingFrag<MdrZalmefenFragStartalkResultMoodBinding>() {

    /**
     * Looked up on rootActivity rather than this fragment; lazy defers the lookup until initData
     * first reads it.
     */
    private val viewModel by lazy {
        rootActivity.getViewModel(StarTalkVM::class.java)
    }

    private fun changeMoodStyle(mood: StarTalkResultAudioBean?) {
        // A null status leaves the previous styling and text untouched.
        if (mood == null) return

        // Types 3 and 2 have their own branches; every other value, including unknown codes, takes
        // the else branch.
        when (mood.type) {
            3 ->{
                // 消沉
                binding.vBack.setImageResource(R.drawable.bg_star_talk_result_negative)
                binding.tvMood.text = "消沉的低鸣"
                // The cast requires tvMood to sit directly in a ConstraintLayout, or it throws
                // ClassCastException; reassigning the params makes the view lay out again with the
                // new bias.
                val moodLp = binding.tvMood.layoutParams as ConstraintLayout.LayoutParams
                // Bias 1f pins the label to the end edge; the peace branch centres it with 0.5f,
                // the else branch uses 0f for the start.
                moodLp.horizontalBias = 1f
                binding.tvMood.layoutParams = moodLp

                val titleLp = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
                // The title takes 63% of the parent width, biased 0.77 toward the end, the same
                // side as the label; the else branch mirrors this with 0.23.
                titleLp.matchConstraintPercentWidth = 0.63f
                titleLp.horizontalBias = 0.77f
                binding.tvTitle.layoutParams = titleLp

                // The top byte 0xff of the Long literal is full alpha; toInt() gives the ARGB int
                // that setTextColor takes.
                val textColor = 0xff6776b1.toInt()
                binding.tvTitle.setTextColor(textColor)
                // Only this branch aligns the title text to END, matching its end-biased
                // placement.
                binding.tvTitle.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                binding.tvMood.setTextColor(textColor)
            }
            2 -> {
                // 平静
                binding.vBack.setImageResource(R.drawable.bg_star_talk_result_peace)
                binding.tvMood.text = "静谧的思绪"
                val moodLp = binding.tvMood.layoutParams as ConstraintLayout.LayoutParams
                moodLp.horizontalBias = 0.5f
                binding.tvMood.layoutParams = moodLp

                val titleLp = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
                // The peace title is wider, at 77%, and centred.
                titleLp.matchConstraintPercentWidth = 0.77f
                titleLp.horizontalBias = 0.5f
                binding.tvTitle.layoutParams = titleLp

                val textColor = 0xff309b9d.toInt()
                binding.tvTitle.setTextColor(textColor)
                binding.tvTitle.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                binding.tvMood.setTextColor(textColor)
            }
            else -> {
                // 好
                binding.vBack.setImageResource(R.drawable.bg_star_talk_result_positive)
                binding.tvMood.text = "跃动的心潮"
                val moodLp = binding.tvMood.layoutParams as ConstraintLayout.LayoutParams
                moodLp.horizontalBias = 0f
                binding.tvMood.layoutParams = moodLp

                val titleLp = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
                titleLp.matchConstraintPercentWidth = 0.63f
                titleLp.horizontalBias = 0.23f
                binding.tvTitle.layoutParams = titleLp

                val textColor = 0xffe4ad6d.toInt()
                binding.tvTitle.setTextColor(textColor)
                binding.tvTitle.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                binding.tvMood.setTextColor(textColor)
            }
        }

        // Title and description are set after the branch, whatever the type.
        binding.tvTitle.text = mood.title

        binding.tvContent.text = mood.desc
    }

    private fun showAppearAnim() {
        // A suspend lambda, so each delay suspends the coroutine instead of blocking the main
        // thread.
        val appearAnim = suspend {
            // Both texts are hidden first, so neither shows before its own fade.
            binding.tvMood.alpha = 0f
            binding.tvTitle.alpha = 0f

            binding.lsaContent.reset()
            // Timeline: the label appears at 600 ms, the title at 1400 ms, and the content
            // animation starts at 2200 ms.
            delay(600)
            binding.tvMood.alpha = 1f
            binding.tvMood.alphaShow(0f, 500)

            delay(800)
            binding.tvTitle.alpha = 1f
            binding.tvTitle.alphaShow(0f, 500)

            delay(800)
            // 内容动画结束前 2s 开始滚动
            val contentTime = binding.lsaContent.showAnim() - 2000
            // Example: if showAnim returns 5000, the scroll waits 3000 ms; a result under 2000
            // goes negative and is clamped to 0, so the scroll starts at once.
            delay(contentTime.coerceAtLeast(0))

            // A positive diff is the hidden overflow. For example, content 1200 px tall in an 800
            // px viewport scrolls to y 400, which brings the bottom into view.
            val diff = binding.tvContent.measuredHeight - binding.sclContent.measuredHeight
            if (diff > 0) {
                // 滑动显示完整
                binding.sclContent.smoothScrollTo(0, diff)
            }
        }
        // launchWhenCreated suspends the block until the lifecycle is at least CREATED and pauses
        // it while below; each call starts a new sequence.
        lifecycleScope.launchWhenCreated {
            appearAnim.invoke()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrZalmefenFragStartalkResultMoodBinding =
        MdrZalmefenFragStartalkResultMoodBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        observe(this@ResultMoodFrag, viewModel.starResult) {
            changeMoodStyle(it?.status)
        }

        observe(this@ResultMoodFrag, viewModel.resultStep, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // An unchanged step delivered again is ignored, so the sequence does not restart;
                // only a change to 2 starts it.
                if (oldOne == newOne) return

                when (newOne) {
                    2 -> {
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

        // timeoutRatio is set before showWithoutAnim, and the content stays as that call leaves it
        // until step 2 calls reset.
        binding.lsaContent.timeoutRatio = 8f
        binding.lsaContent.showWithoutAnim()
    }
}
