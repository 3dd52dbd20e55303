/*
 * Plays a staged reveal of the selected options. After a short delay the background fades in. Then
 * tav is shown and plays the sentences one by one. After the last sentence, a lifecycle-bound
 * coroutine shrinks the text, plays a fly-out asset on flyPag, fades the background and calls the
 * handler that show stored.
 */
package com.quanetia.xindao.lifeplan

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragQuestionSelectResultBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LifePlanQuestionSelectResultFrag: BaseVBindingFrag<MdrLifeplanFragQuestionSelectResultBinding>() {
    /**
     * Stays null until show runs, and is called only at the very end of the last sentence's exit
     * sequence.
     */
    var completionHandler: (()->Unit)? = null

    override fun onDestroyView() {
        // Stops tav's animation while the binding still refers to a live view, before the base
        // class tears it down.
        binding.tav.stopAnimation()
        super.onDestroyView()
    }

    /**
     * 显示选择结果动画。
     *
     */
    fun show(option: List<String>?, completion: () -> Unit) {
        // Timeline: a 500 ms wait, then a 600 ms background fade-in, then 200 ms more before the
        // text starts. A null option list becomes an empty list.
        safeRunOnMainDelay({
            binding.ivBg.animate().alpha(1f).setDuration(600).withEndAction {
                binding.tav.scaleX = 1f
                binding.tav.scaleY = 1f
                binding.tav.show()
                // 启动加速文字动画
                safeRunOnMainDelay({
                    startSpeedupTextAnimation(option ?: listOf())
                }, 200)
            }.start()
        }, 500)

        // Assigned synchronously, so it is already set long before the delayed chain can reach the
        // end.
        this.completionHandler = completion
    }

    /**
     * 启动加速文字动画。
     *
     */
    private fun startSpeedupTextAnimation(sentences: List<String>) {
        val tav = binding.tav
        tav.visibility = View.VISIBLE
        tav.alpha = 1f
        // The exit sequence starts only when the finished index equals sentences.size - 1. With
        // three sentences, that is index 2.
        tav.startTextAnimation(
            sentences = sentences,
            completion = {
                println("🎬 文字动画完成")
                val animator = ObjectAnimator.ofFloat(tav, "alpha", 1f, 0f)
                animator.duration = 360
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        tav.visibility = View.GONE
                    }
                })
                animator.start()
            },
            sentenceCompletion = { index ->
                println("✨ 第${index + 1}句动画完成")
                if (index == sentences.size - 1) {
                    // 最后
                    viewLifecycleOwner.lifecycleScope.launch {
                        // 文案消失
                        binding.tav.animate().scaleX(0f).scaleY(0f)
                            .setStartDelay(1500)
                            .setDuration(700)
                            .start()
                        // The 2200 ms wait covers the 1500 ms start delay plus the 700 ms shrink,
                        // so the fly-out begins once the text is gone.
                        delay(2200)

                        // 播放飞出动画
                        binding.flyPag.openAssets("lifeplan_open_fly.pag")
                        delay(1450)
                        // Clears flyPag once the 1450 ms fly-out window has elapsed.
                        binding.flyPag.setImageResource(0)

                        // 背景消失
                        binding.ivBg.animate().alpha(0f).setDuration(500).start()
                        // Waits out the 500 ms background fade before handing control back through
                        // the handler.
                        delay(500)
                        completionHandler?.invoke()
                    }
                }
            }
        )
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrLifeplanFragQuestionSelectResultBinding {
        return MdrLifeplanFragQuestionSelectResultBinding.inflate(inflater, container, false)
    }
}
