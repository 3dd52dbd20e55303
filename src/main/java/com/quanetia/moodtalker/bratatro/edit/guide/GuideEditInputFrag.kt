/*
 * Shows a short-lived guide overlay that points at the controls of the fragment in
 * R.id.frag_input, using floating labels that pop in and then swing level. Which labels appear
 * depends on viewModel.inputMode: mode 2 shows tvEdit above cls_panel and then blinks the input
 * fragment's text; any other mode shows tvVoice near frag_record and, one second later, tvText
 * near btn_type. Each label's top margin comes from its anchor's window y, or from a fixed
 * distance above the screen bottom when the anchor isn't found. The guide removes itself after
 * 5000 ms or on the first touch of clsGuide, whichever comes first.
 */
package com.quanetia.moodtalker.bratatro.edit.guide

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.screenHeight
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealGuideInputBinding
import com.quanetia.moodtalker.bratatro.edit.HealInputTextFrag
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

class GuideEditInputFrag : BaseVBindingFrag<MdrBratatroFragHealGuideInputBinding>() {

    /**
     * Set once removal has been committed, so the timer and the touch listener cannot both remove
     * the fragment; it is never reset.
     */
    private var guideRemove = false

    //编辑模式切换v
    private val viewModel: SpeechVM by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Rotates from the current tilt to 0; REVERSE with repeatCount 2 gives three 300 ms passes,
     * e.g. -8 to 0, 0 to -8, -8 to 0, so the label ends level after 900 ms.
     */
    private fun performSwingAnimation(view: View) {
        val swing = ObjectAnimator.ofFloat(view, "rotation", view.rotation, 0f)
        swing.repeatMode = ValueAnimator.REVERSE
        swing.repeatCount = 2
        swing.duration = 300
        swing.start()
    }

    /**
     * Leaves early when the fragment is detached or already removed, so a second call does
     * nothing. commitAllowingStateLoss lets the delayed removal still go through after the host
     * has saved its state.
     */
    private fun removeGuide() {
        if (!isAdded || guideRemove) {
            return
        }
        guideRemove = true
        parentFragmentManager.beginTransaction().run {
            setCustomAnimations(R.anim.alpha_1, R.anim.alpha_out)
            remove(this@GuideEditInputFrag)
            commitAllowingStateLoss()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Only the exact value 2 picks the edit-box branch; any other value, null included, takes
        // the voice branch.
        val isMode2 = (viewModel.inputMode.value == 2)
        //如果是输入框找到输入框的高度，如果是语音输入领找到输入框的高度
        val list = IntArray(2)
        if(isMode2){
            var ycord:Int
            // If no fragment is in frag_input or its view isn't created yet, view is null and the
            // fixed fallback offset is used.
            val oldFrag = parentFragmentManager.findFragmentById(R.id.frag_input)
            val view = oldFrag?.view?.findViewById<View>(R.id.cls_panel)
            if(view!=null){
                view.getLocationInWindow(list)
                ycord = list[1]
            }else{
                //改正布局
                ycord = screenHeight() - 90.dp
            }
            //输入框居上显示文字
            val params = binding.tvEdit.layoutParams as ViewGroup.MarginLayoutParams
            // Places the label 60dp above the panel, e.g. a panel at y 1800 on a density-3 screen
            // gives a top margin of 1800 - 180 = 1620.
            params.topMargin = ycord - 60.dp
            binding.tvEdit.layoutParams = params
            // Starting tilt that performSwingAnimation later brings back to 0.
            binding.tvEdit.rotation = -8f

            // Grows from 10% size at half opacity; OvershootInterpolator makes the scale briefly
            // pass 1 before settling.
            val animatorX = ObjectAnimator.ofFloat(binding.tvEdit, "scaleX", 0.1f, 1f)
            val animatorY = ObjectAnimator.ofFloat(binding.tvEdit, "scaleY", 0.1f, 1f)
            val animatorAlpha = ObjectAnimator.ofFloat(binding.tvEdit, "alpha", 0.5f, 1f)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animatorX, animatorY, animatorAlpha)
            animatorSet.interpolator = OvershootInterpolator() // 回弹效果
            animatorSet.duration = 500
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // The swing and the blink start only once the pop-in has finished.
                override fun onAnimationEnd(animation: Animator) {
                    performSwingAnimation(binding.tvEdit)
                    if(oldFrag is HealInputTextFrag){
                        oldFrag.blinkTextView()
                    }

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animatorSet.start()
        }else{
            //如果是语音输入框没有被隐藏起来的话
            var ycord: Int
            val oldFrag = parentFragmentManager.findFragmentById(R.id.frag_input)
            val view = oldFrag?.view?.findViewById<View>(R.id.frag_record)
            if(view!=null){
                view.getLocationInWindow(list)
                ycord = list[1]
            }else{
                //改正布局
                ycord = screenHeight() - 263.dp
            }
            //输入框居上显示文字
            val params = binding.tvVoice.layoutParams as ViewGroup.MarginLayoutParams
            // The voice label sits 42dp above the recorder's top edge.
            params.topMargin = ycord - 42.dp
            binding.tvVoice.layoutParams = params
            binding.tvVoice.rotation = 8f

            val animatorX = ObjectAnimator.ofFloat(binding.tvVoice, "scaleX", 0.1f, 1f)
            val animatorY = ObjectAnimator.ofFloat(binding.tvVoice, "scaleY", 0.1f, 1f)
            val animatorAlpha = ObjectAnimator.ofFloat(binding.tvVoice, "alpha", 0.5f, 1f)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animatorX, animatorY, animatorAlpha)
            animatorSet.interpolator = OvershootInterpolator() // 回弹效果
            animatorSet.duration = 500
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    performSwingAnimation(binding.tvVoice)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animatorSet.start()

            // Anchors the second label to btn_type of the same input fragment, reusing list and
            // ycord.
            val view1 = oldFrag?.view?.findViewById<View>(R.id.btn_type)
            if(view1!=null){
                view1.getLocationInWindow(list)
                ycord = list[1]
            }else{
                //改正布局
                ycord = screenHeight() - 105.dp
            }
            val params1 = binding.tvText.layoutParams as ViewGroup.MarginLayoutParams
            params1.topMargin = ycord - 60.dp
            binding.tvText.layoutParams = params1
            binding.tvText.rotation = -8f

            val animatorX1 = ObjectAnimator.ofFloat(binding.tvText, "scaleX", 0.1f, 1f)
            val animatorY1 = ObjectAnimator.ofFloat(binding.tvText, "scaleY", 0.1f, 1f)
            val animatorAlpha1 = ObjectAnimator.ofFloat(binding.tvText, "alpha", 0.5f, 1f)

            val animatorSet1 = AnimatorSet()
            animatorSet1.playTogether(animatorX1, animatorY1, animatorAlpha1)
            animatorSet1.interpolator = OvershootInterpolator() // 回弹效果
            animatorSet1.duration = 500
            // Holds this label back 1000 ms so it appears after the voice label.
            animatorSet1.startDelay = 1000//延迟
            animatorSet1.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    performSwingAnimation(binding.tvText)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animatorSet1.start()
        }
        // Automatic dismissal; if a touch has already removed the guide, removeGuide's checks make
        // this call do nothing.
        safeRunOnMainDelay({
            removeGuide()
        }, 5000)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Any touch, starting with the first down event, dismisses the guide; returning false
        // leaves the event unconsumed by this listener.
        binding.clsGuide.setOnTouchListener { v, event ->
            removeGuide()
            false
        }

    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragHealGuideInputBinding {
        return MdrBratatroFragHealGuideInputBinding.inflate(inflater, viewGroup, false)
    }
}
