/*
 * Shows a two-option question, animates it in, and passes the tapped option back through a
 * callback. The host calls showQuestionSelection with a title, at least two options and a
 * completion handler. That call copies the options into currentOptions, fills both button rows,
 * resets the buttons and scales the root in; both buttons then start breathing. A tap disables
 * both buttons and plays a sound, vibration, scale pulse, fade-out and a disappear animation
 * placed over the tapped button, then calls the handler 200 ms later. hideQuestionSelection scales
 * the root out and sets it GONE.
 */
package com.quanetia.moodtalker.bratatro.mindtravel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.breathAnim
import com.quanetia.cookielib.addClickScale
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.moodtalker.bratatro.databinding.MdrMindtravelFragQuestionSelectBinding
import com.quanetia.ui.setOnClick
import com.quanetia.xindao.entity.speech.HealingMindTravelOptionBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealingMindTravelQuestionSelectFrag : BaseVBindingFrag<MdrMindtravelFragQuestionSelectBinding>() {

    // 当前选项数据
    private val currentOptions: ArrayList<HealingMindTravelOptionBean> = arrayListOf()

    // 选择完成回调
    private var completionHandler: ((HealingMindTravelOptionBean) -> Unit)? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): MdrMindtravelFragQuestionSelectBinding {
        return MdrMindtravelFragQuestionSelectBinding.inflate(inflater, viewGroup, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // 设置按钮点击缩放效果
        listOf(binding.firstOptionButton, binding.secondOptionButton).forEach { button ->
            button.addClickScale()
        }

        // 设置按钮点击事件
        binding.firstOptionButton.setOnClick {
            optionButtonTapped(binding.firstOptionButton, 0)
        }

        binding.secondOptionButton.setOnClick {
            optionButtonTapped(binding.secondOptionButton, 1)
        }

        // Both emoji backgrounds load the same PAG asset once, when the view is created.
        binding.firstEmojiBg.openAssets("mindtravel/healing_mindtravel_option_emoji.pag")
        binding.secondEmojiBg.openAssets("mindtravel/healing_mindtravel_option_emoji.pag")
    }

    /**
     * 显示问题选择界面
     * - Parameters:
     *   - title: 问题标题
     *   - options: 选项数组
     *   - completion: 完成回调
     */
    fun showQuestionSelection(
        title: String,
        options: List<HealingMindTravelOptionBean>,
        completion: (HealingMindTravelOptionBean) -> Unit,
    ) {
        // With fewer than two options nothing changes: the title, the stored options and the
        // earlier handler stay as they were, and no animation runs. If more than two options are
        // passed, only the first two are shown.
        if (options.size < 2) {
            println("⚠️ 选项数量不足，至少需要2个选项")
            return
        }

        // 更新数据
        binding.titleLabel.text = title
        // Clearing before addAll replaces the previous question's list, so a tap index always
        // points into the latest options.
        currentOptions.clear()
        currentOptions.addAll(options)
        // Any earlier handler is replaced, so only the latest caller of showQuestionSelection is
        // notified.
        completionHandler = completion

        // 更新UI显示
        updateOptionsDisplay()

        // 显示动画
        showWithAnimation()
    }

    /**
     * 隐藏问题选择界面
     */
    fun hideQuestionSelection() {
        hideWithAnimation()
    }

    /**
     * 处理选项被选中的情况
     */
    private fun handleOptionSelection(option: HealingMindTravelOptionBean) {
        // If no handler has been set yet, the selection is dropped without notice.
        completionHandler?.invoke(option)
    }

    /// 按钮点击处理
    private fun optionButtonTapped(sender: ViewGroup, index: Int) {
        // This drops taps that arrive before any options are stored. Once two options are stored,
        // indices 0 and 1 always pass.
        if (index >= currentOptions.size) return

        // 禁用所有按钮防止重复点击
        listOf(binding.firstOptionButton, binding.secondOptionButton).forEach { button ->
            button.isEnabled = false
        }

        // The option is read now, so the delayed callback delivers this option even if
        // currentOptions is replaced within the 200 ms.
        val selectedOption = currentOptions[index]
        SoundEffectUtils.playTypeSound(context, SoundType.CLICK)

        // 播放缩放动画
        animateButtonSelection(sender)

        // 根据选项索引清除对应动画
        when (index) {
            // Only the tapped button's View animation is cleared; the other button keeps its
            // animation.
            0 -> binding.firstOptionButton.clearAnimation()
            1 -> binding.secondOptionButton.clearAnimation()
        }

        // 只移动消失动画容器到点击的按钮位置
        val dismissContainer = binding.dismissContainer
        // The container's top and bottom are anchored to the tapped button's id, which centres the
        // disappear animation vertically over that button. Assigning layoutParams back applies the
        // new constraints.
        val layoutParams = dismissContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToTop = sender.id
        layoutParams.bottomToBottom = sender.id
        dismissContainer.layoutParams = layoutParams

        // 播放PAG消失动画
        binding.pavDisappear.openAssets("mindtravel/healing_mindtravel_option_disappear.pag")
        // After 960 ms the disappear view's image resource is set to 0, which clears what it
        // shows.
        safeRunOnMainDelay({
            binding.pavDisappear.setImageResource(0)
        }, 960)

        // 点击的按钮淡出隐藏
        val fadeOutAnimator = ObjectAnimator.ofFloat(sender, "alpha", 1f, 0f)
        // The tapped button stays at alpha 0 after this 360 ms fade until resetButtonStates
        // restores it for the next question.
        fadeOutAnimator.duration = 360
        fadeOutAnimator.start()

        // 延迟回调
        lifecycleScope.launch {
            // The handler runs 200 ms after the tap, while the fade is still running. The
            // coroutine belongs to lifecycleScope, so it is cancelled if the fragment's lifecycle
            // is destroyed before it fires.
            delay(200)
            withContext(Dispatchers.Main) {
                handleOptionSelection(selectedOption)
            }
        }
    }

    /**
     * 更新选项显示
     */
    private fun updateOptionsDisplay() {
        if (currentOptions.size < 2) return

        // 第一个选项
        val option1 = currentOptions[0]
        binding.firstOptionText.text = option1.optionText
        val firstText = binding.firstOptionText
        // lineCount is only known after layout, so the gravity is set in a posted runnable. Text
        // wrapped onto two or more lines gets CENTER_VERTICAL, keeping its horizontal alignment; a
        // single line gets CENTER.
        firstText.post {
            firstText.gravity = if (firstText.lineCount > 1) Gravity.CENTER_VERTICAL else Gravity.CENTER
        }
        binding.firstOptionEmoji.text = option1.emoji

        // 第二个选项
        val option2 = currentOptions[1]
        binding.secondOptionText.text = option2.optionText
        val secondText = binding.secondOptionText
        secondText.post {
            secondText.gravity = if (secondText.lineCount > 1) Gravity.CENTER_VERTICAL else Gravity.CENTER
        }
        binding.secondOptionEmoji.text = option2.emoji

        // 重置按钮状态
        resetButtonStates()
    }

    /**
     * 重置按钮状态
     */
    private fun resetButtonStates() {
        // This undoes what a tap leaves behind: the scale from the pulse, alpha 0 from the fade,
        // and the disabled state.
        listOf(binding.firstOptionButton, binding.secondOptionButton).forEach { button ->
            button.scaleX = 1f
            button.scaleY = 1f
            button.alpha = 1f
            button.isEnabled = true
        }
    }

    /**
     * 显示动画
     */
    private fun showWithAnimation() {
        // Start values are set explicitly, so a root left at alpha 0 and scale 0.1 by
        // hideWithAnimation shows correctly again. The root grows from 10% to full size over 800
        // ms with a slight overshoot.
        binding.root.alpha = 0f
        binding.root.scaleX = 0.1f
        binding.root.scaleY = 0.1f
        binding.root.visibility = View.VISIBLE

        val showAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.root, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding.root, "scaleX", 0.1f, 1f),
                ObjectAnimator.ofFloat(binding.root, "scaleY", 0.1f, 1f)
            )
            duration = 800
            interpolator = OvershootInterpolator(0.8f)
            addListener(object : android.animation.AnimatorListenerAdapter() {
                // Breathing starts only once the root has reached full size, so it does not run
                // alongside the scale-in.
                override fun onAnimationEnd(animation: Animator) {
                    // 播放呼吸动画
                    binding.firstOptionButton.breathAnim()
                    binding.secondOptionButton.breathAnim()
                }
            })
        }
        showAnimator.start()
    }

    /**
     * 隐藏动画
     */
    private fun hideWithAnimation() {
        val hideAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.root, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(binding.root, "scaleX", 1f, 0.1f),
                ObjectAnimator.ofFloat(binding.root, "scaleY", 1f, 0.1f)
            )
            // This is the 300 ms reverse of the show animation, scaling the root from 1 down to
            // 0.1 while it fades.
            duration = 300

            addListener(object : android.animation.AnimatorListenerAdapter() {
                // Breathing is stopped and the view becomes GONE only after the animation ends;
                // the root keeps its shrunken, transparent values for the next show.
                override fun onAnimationEnd(animation: Animator) {
                    // 停止呼吸动画
                    stopBreathAnimation()
                    binding.root.visibility = View.GONE
                }
            })
        }
        hideAnimator.start()
    }

    /**
     * 停止呼吸动画
     */
    private fun stopBreathAnimation() {
        binding.firstOptionButton.clearAnimation()
        binding.secondOptionButton.clearAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both buttons' animations are cleared when the view is torn down.
        stopBreathAnimation()
    }

    // 按钮点击效果
    private fun animateButtonSelection(button: View) {
        // 缩放效果
        val scaleUpX = ObjectAnimator.ofFloat(button, "scaleX", 1f, 1.05f)
        val scaleUpY = ObjectAnimator.ofFloat(button, "scaleY", 1f, 1.05f)
        val scaleDownX = ObjectAnimator.ofFloat(button, "scaleX", 1.05f, 1f)
        val scaleDownY = ObjectAnimator.ofFloat(button, "scaleY", 1.05f, 1f)

        // The pulse scales the button from 1 to 1.05 over 100 ms, then back to 1 over 100 ms. Its
        // 200 ms total matches the delay before the handler runs.
        val scaleUp = AnimatorSet().apply {
            playTogether(scaleUpX, scaleUpY)
            duration = 100
        }

        val scaleDown = AnimatorSet().apply {
            playTogether(scaleDownX, scaleDownY)
            duration = 100
        }

        val fullScaleAnimation = AnimatorSet().apply {
            playSequentially(scaleUp, scaleDown)
        }

        fullScaleAnimation.start()

        // 触觉反馈
        button.vibrateEffect()
    }

}
