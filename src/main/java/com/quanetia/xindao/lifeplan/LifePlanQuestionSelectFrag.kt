/*
 * Shows a question with three answer buttons, animates them in and out, and passes the chosen
 * option to a callback. A caller first calls showQuestionSelection with a question that has at
 * least three options. It stores the options and the callback, fills the three text views, then
 * scales the root view in and starts the breathing animations. A tap goes through
 * optionButtonTapped, which disables all three buttons, animates and fades the tapped one, and
 * places a disappear animation according to its index. 500 ms later it hands that option to the
 * callback. The buttons stay disabled until the next showQuestionSelection resets them, and the
 * binding must exist before that call.
 */
package com.quanetia.xindao.lifeplan

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.breathAnim
import com.quanetia.cookielib.addClickScale
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.ui.setOnClick
import com.quanetia.util.dp
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.lifeplan.LifePlanOpenQuestionItemBean
import com.quanetia.xindao.entity.lifeplan.LifePlanOpenQuestionItemOptionBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragQuestionSelectBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LifePlanQuestionSelectFrag :
    BaseVBindingFrag<MdrLifeplanFragQuestionSelectBinding>() {

    /**
     * Options of the question on screen, refilled by showQuestionSelection and read by button
     * index 0 to 2.
     */
    private val currentOptions = arrayListOf<LifePlanOpenQuestionItemOptionBean>()

    private var currentProgram: String? = null

    /**
     * Callback set for each question; when it is null a selection is reported to no one.
     */
    private var completionHandler: ((LifePlanOpenQuestionItemOptionBean) -> Unit)? = null

    private fun handleOptionSelection(optionBean: LifePlanOpenQuestionItemOptionBean) {
        completionHandler?.invoke(optionBean)
    }

    private fun optionButtonTapped(sender: ViewGroup, index: Int) {
        // An index past the stored options returns before any button is disabled.
        if (index >= currentOptions.size) return
        
        // 禁用所有按钮防止重复点击
        listOf(binding.firstOptionButton, binding.secondOptionButton, binding.thirdOptionButton).forEach {
            // Nothing here re-enables the buttons; only resetButtonStates does, through
            // updateOptionsDisplay on the next question.
            it.isEnabled = false
        }
        
        val optionBean = currentOptions[index]
        
        // 播放点击音效
        SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_TWO_CLICK)
        
        // 播放按钮按下动画
        animateButtonSelection(sender)
        
        // Only the tapped button's view animation is cleared; the other two buttons keep theirs.
        when (index) {
            0 -> binding.firstOptionButton.clearAnimation()
            1 -> binding.secondOptionButton.clearAnimation()
            2 -> binding.thirdOptionButton.clearAnimation()
        }
        
        // These are dp offsets for the disappear container. For example, index 1 gives 150, which
        // .dp converts to pixels. The callers in initView only pass 0, 1 or 2.
        val topMarginDp = when (index) {
            0 -> -160  // 第一个选项上移
            1 -> 150   // 第二个选项下移
            2 -> (150 * 3)  // 第三个选项移到最下
            else -> -120
        }
        
        // 更新消失容器的顶部边距
        val layoutParams = binding.dismissContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = topMarginDp.dp
        // Assigning layoutParams back is what makes the container lay out again with the new
        // margin.
        binding.dismissContainer.layoutParams = layoutParams

        binding.pavDisappear.openAssets("mindtravel/healing_mindtravel_option_disappear.pag")
        // 960ms 后清理消失动画
        safeRunOnMainDelay({
            // Clears the disappear view's image 960 ms after the animation is opened, so its final
            // frame does not stay on screen.
            binding.pavDisappear.setImageResource(0)
        }, 960)
        
        // 播放当前按钮的透明度动画
        ObjectAnimator.ofFloat(sender, "alpha", 1f, 0f).apply {
            // Leaves the tapped button at alpha 0 until resetButtonStates restores it.
            duration = 360 // 0.36秒
            start()
        }
        
        // 稍作延迟后执行选择逻辑（等待动画播放完成）
        lifecycleScope.launch {
            // The 500 ms wait outlasts both the 360 ms fade and the 200 ms press animation.
            // Because the coroutine runs in lifecycleScope, it is cancelled if the lifecycle ends
            // first, and the callback is then never run.
            delay(500) // 0.5秒等待
            withContext(Dispatchers.Main) {
                handleOptionSelection(optionBean)
            }
        }
    }
    
    /**
     * Scales the button to 1.05 over 100 ms and back over another 100 ms, 200 ms in all. The
     * vibration fires as soon as the animation starts.
     */
    private fun animateButtonSelection(button: View) {
        // 按下动画
        val scaleX = ObjectAnimator.ofFloat(button, "scaleX", 1f, 1.05f)
        val scaleY = ObjectAnimator.ofFloat(button, "scaleY", 1f, 1.05f)
        val pressForward = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            duration = 100
        }
        
        // 弹回动画
        val scaleX2 = ObjectAnimator.ofFloat(button, "scaleX", 1.05f, 1f)
        val scaleY2 = ObjectAnimator.ofFloat(button, "scaleY", 1.05f, 1f)
        val pressBackward = AnimatorSet().apply {
            playTogether(scaleX2, scaleY2)
            duration = 100
        }
        
        // 组合动画
        AnimatorSet().apply {
            playSequentially(pressForward, pressBackward)
            start()
        }
        
        // 添加点击震动
        button.vibrateEffect()
    }

    /**
     * Undoes the scale, alpha and disabled state left by optionButtonTapped, so the buttons are
     * visible and tappable for the new question.
     */
    private fun resetButtonStates() {
        listOf(binding.firstOptionButton, binding.secondOptionButton, binding.thirdOptionButton).forEach { button ->
            button.scaleX = 1f
            button.scaleY = 1f
            button.alpha = 1f
            button.isEnabled = true
        }
    }

    /**
     * The root view starts transparent at 10% size. It grows over 800 ms, and the overshoot
     * interpolator with tension 0.8 carries it slightly past full size before it settles.
     */
    private fun showWithAnimation() {
        binding.root.apply {
            alpha = 0f
            scaleX = 0.1f
            scaleY = 0.1f
            visibility = View.VISIBLE
        }
        
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(binding.root, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(binding.root, "scaleX", 0.1f, 1f),
                ObjectAnimator.ofFloat(binding.root, "scaleY", 0.1f, 1f)
            )
            duration = 800
            interpolator = OvershootInterpolator(0.8f)
            addListener(object : AnimatorListenerAdapter() {
                // Breathing starts only after the entrance ends, so it does not fight the entrance
                // scaling.
                override fun onAnimationEnd(animation: Animator) {
                    // 开始呼吸动画
                    binding.firstOptionButton.breathAnim()
                    binding.secondOptionButton.breathAnim()
                    binding.thirdOptionButton.breathAnim()
                }
            })
            start()
        }
    }

    private fun stopBreathAnimation() {
        binding.firstOptionButton.clearAnimation()
        binding.secondOptionButton.clearAnimation()
        binding.thirdOptionButton.clearAnimation()
    }

    private fun updateOptionsDisplay() {
        // With fewer than three options the old texts and button states stay unchanged.
        if (currentOptions.size < 3) return
        
        // 第一个按钮设置
        binding.firstOptionText.text = currentOptions[0].options
        val firstText = binding.firstOptionText
        // lineCount is only known after layout, hence the post. Wrapped text switches to
        // CENTER_VERTICAL so its lines keep the default start alignment instead of being centered
        // horizontally.
        firstText.post {
            firstText.gravity = if (firstText.lineCount > 1) Gravity.CENTER_VERTICAL else Gravity.CENTER
        }

        // 第二个按钮设置
        binding.secondOptionText.text = currentOptions[1].options
        val secondText = binding.secondOptionText
        secondText.post {
            secondText.gravity = if (secondText.lineCount > 1) Gravity.CENTER_VERTICAL else Gravity.CENTER
        }
        
        // 第三个按钮设置
        binding.thirdOptionText.text = currentOptions[2].options
        val thirdText = binding.thirdOptionText
        thirdText.post {
            thirdText.gravity = if (thirdText.lineCount > 1) Gravity.CENTER_VERTICAL else Gravity.CENTER
        }
        
        // 重置按钮状态
        resetButtonStates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the button animations together with the view.
        stopBreathAnimation()
    }

    fun showQuestionSelection(
        question: LifePlanOpenQuestionItemBean?,
        completion: ((LifePlanOpenQuestionItemOptionBean) -> Unit)? = null
    ) {
        // A null question or a null option list counts as zero options. That means the non-null
        // assertion below only ever runs on a list of at least three items.
        val optionCount = question?.optionList?.size ?: 0
        if (optionCount < 3) {
            println("⚠️ 选项数量不足，至少需要3个选项")
            return
        }
        
        currentProgram = question?.problem
        currentOptions.clear()
        // Every option is copied, but only the first three are shown or can be selected.
        currentOptions.addAll(question?.optionList!!)
        completionHandler = completion
        
        updateOptionsDisplay()
        showWithAnimation()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrLifeplanFragQuestionSelectBinding = MdrLifeplanFragQuestionSelectBinding.inflate(inflater, container, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // 设置窗口插入监听
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view: View, insets: WindowInsetsCompat ->
            // 底部
            val systemGestureBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.thirdOptionButton.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = systemGestureBottom.bottom + 52.dp
                }
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        // 为按钮添加点击缩放动画
        listOf(binding.firstOptionButton, binding.secondOptionButton, binding.thirdOptionButton).forEach {
            it.addClickScale()
        }
        
        // 设置按钮点击事件
        binding.firstOptionButton.setOnClick { 
            // Each button passes a fixed index that matches its position in currentOptions.
            optionButtonTapped(binding.firstOptionButton, 0)
        }
        
        binding.secondOptionButton.setOnClick { 
            optionButtonTapped(binding.secondOptionButton, 1)
        }
        
        binding.thirdOptionButton.setOnClick { 
            optionButtonTapped(binding.thirdOptionButton, 2)
        }
    }
}
