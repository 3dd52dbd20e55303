/*
 * Shows a first-chat guide of six topic items that pop in one after another, and removes itself
 * once the user picks a topic or the view model's showThemeGuide becomes false. initData starts
 * the entry sequence, and the shared animating flag blocks taps while it runs. A tap sends a fixed
 * topic string to SpeechVM, logs an event and starts a dismiss sequence in animJob. If the submit
 * callback reports false, resetPop cancels that job and shows the items again.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.addClickScale
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import app.bratatro.binding.GuideFirstChatBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.route.util.event
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class FirstChatGuideFrag : BaseVBindingFrag<GuideFirstChatBinding>() {

    /**
     * Lazy so binding is read only after the view exists; the array order matches the
     * index-to-topic mapping in onSelectTheme.
     */
    private val itemViews by lazy {
        arrayOf(binding.tvItem1, binding.tvItem2, binding.tvItem3, binding.tvItem4, binding.tvItem5, binding.tvItem6)
    }
    /**
     * Set while the entry or dismiss sequence runs; onSelectTheme ignores taps while it is true.
     */
    private val animating = AtomicBoolean()
    /**
     * Holds the latest sequence launched, so a tap replaces the entry job and resetPop cancels
     * only the dismiss job.
     */
    private var animJob: Job? = null
    private val viewModel by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        animJob = lifecycleScope.launchWhenCreated {
            showAnim()
        }
        // Lets the guide be closed from outside, for example by the view model, without a topic
        // being picked.
        observe(viewModel.showThemeGuide) {
            if (it == false) {
                hideFirstGuide()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        itemViews.forEachIndexed { index, v ->
            v.setOnClickListener {
                onSelectTheme(index)
            }
            v.addClickScale(0.9f)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, group: ViewGroup?) =
        GuideFirstChatBinding.inflate(inflater, group, false)


    /**
     * Each of the six items waits 600 ms before appearing, so the last one starts at 3600 ms; the
     * flag is cleared as soon as that last animation starts, not when it ends.
     */
    private suspend fun showAnim() {
        animating.set(true)
        itemViews.forEach {
            delay(ITEM_SHOW_DURATION)
            it.show()
            val set = AnimationSet(false)
            // Scales from 60% to full size around the view's centre; the overshoot briefly goes
            // past full size.
            val animation = ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                interpolator = OvershootInterpolator()
            }
            val alphaAnim = AlphaAnimation(0.5f, 1f)
            set.addAnimation(animation)
            set.addAnimation(alphaAnim)
            set.duration = ALPHA_ANIMATION_DURATION
            it.startAnimation(set)
        }
        animating.set(false)
    }


    // --------------------------------------------------------------------------------------------
    // 选择话题后播放消失动画并移除引导
    // --------------------------------------------------------------------------------------------
    private fun onSelectTheme(index: Int) {
        if (animating.get()) {  // 动画进行中，跳过操作
            return
        }
        // Any index above 4 falls to the last topic, which matches index 5.
        val selectTheme = when (index) {
            0 -> "我想谈谈工作"
            1 -> "我想谈谈家庭"
            2 -> "我想谈谈爱好"
            3 -> "我想谈谈压力"
            4 -> "我想谈谈感情"
            else -> "我想谈谈朋友"
        }
        viewModel.submitTheme(selectTheme) {
            if (!it) {
                resetPop()
                animating.set(false)
            }
        }
        animating.set(true)
        animJob = lifecycleScope.launchWhenCreated {
            // Waits 300 ms before the picked item starts to fade.
            delay(AVATAR_SHOW_DURATION)
            val selectedItemView = itemViews.getOrNull(index)
            if (selectedItemView != null) {
                val set = genDismissAnim(true)
                selectedItemView.startAnimation(set)
                // Hides the item 20 ms before the 600 ms fade ends, so it does not return to full
                // opacity when the animation finishes.
                delay(ALPHA_ANIMATION_DURATION - 20)
                selectedItemView.hide()
            }
            // The other items then fade together, so the whole dismiss takes about 300 + 580 + 580
            // = 1460 ms.
            itemViews.forEachIndexed { i, textView ->
                if (i != index) {
                    textView.startAnimation(genDismissAnim())
                }
            }

            delay(ALPHA_ANIMATION_DURATION - 20)  // 等消失动画播放完

            binding.root.gone()
            hideFirstGuide()
            animating.set(false)
        }
        event("LYW0019") {
            put("topic", selectTheme)
        }
    }

    /**
     * Builds a 600 ms fade from opaque to transparent.
     */
    private fun genDismissAnim(select: Boolean = false): AnimationSet {
        val set = AnimationSet(false)
        val animation1 = AlphaAnimation(1f, 0f)
        set.addAnimation(animation1)
        set.duration = ALPHA_ANIMATION_DURATION
        return set
    }

    private fun hideFirstGuide() {
        // Both the observer and the dismiss sequence call this, so it returns early once the
        // fragment is detached.
        if (!isAdded) {
            return
        }
        parentFragmentManager.beginTransaction().run {
            setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
            remove(this@FirstChatGuideFrag)
            // Allows the removal to go through even after the host has saved its state.
            commitAllowingStateLoss()
        }
    }

    private fun resetPop() {
        binding.root.show()
        // Cancelling stops the pending gone and remove steps; clearAnimation drops any fade that
        // is still playing.
        animJob?.cancel()
        itemViews.forEach {
            it.clearAnimation()
            it.show()
        }
    }

    companion object {
        private const val ITEM_SHOW_DURATION = 600L
        private const val AVATAR_SHOW_DURATION = ITEM_SHOW_DURATION / 2
        private const val ALPHA_ANIMATION_DURATION = 600L

    }

}
