/*
 * Runs the fourth customization screen as one timed sequence. Two title lines type out one after
 * the other. Three images then slide up and fade in, one after another. Two seconds after the last
 * image settles, the shared customization view model is moved to step 5. Each step starts from the
 * end callback of the step before it, so the order is fixed and the user never has to act.
 */
package com.quanetia.xindao.lifeplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragCustomizationStepFourBinding

class LifePlanCustomizationStepFourFrag : BaseVBindingFrag<MdrLifeplanFragCustomizationStepFourBinding>() {

    /**
     * Resolved lazily from the parent, so it is first touched only when the animation chain posts
     * the next step.
     */
    private val viewModel by lazy { getParentViewModel(LifePlanCustomizationVM::class.java) }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Pushes the top spacer down by the status bar height so the content clears the status
        // bar. It returns the insets unchanged so other listeners still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()) // 获取状态栏高度
            binding.topV.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = statusBarInsets.top
            }
            windowInsets
        }

        show()
        // 拦截点击，避免穿透
        binding.container.setOnClickListener { }
    }

    /**
     * The typing callbacks are detached while the binding is still reachable, so an unfinished
     * line cannot fire into a destroyed view.
     */
    override fun onDestroyView() {
        binding.tvTitleOne.textEndListener = null
        binding.tvTitleTwo.textEndListener = null
        super.onDestroyView()
    }

    /**
     * Each end listener clears itself before moving on. This makes each stage fire once: title
     * one, then title two, then the images.
     */
    fun show() {
        binding.tvTitleOne.speedRatio = 1f
        binding.tvTitleTwo.speedRatio = 1f
        binding.tvTitleOne.showText("别担心！桌面小组件已就位！\n", true)
        binding.tvTitleOne.textEndListener = SafeTask(this) { _: Boolean ->
            // 设置tip2显示结束监听器
            binding.tvTitleOne.textEndListener = null
            binding.tvTitleTwo.showText("全程提醒+陪伴，让你动力满满", true)
            binding.tvTitleTwo.textEndListener = SafeTask(this) { _: Boolean ->
                binding.tvTitleTwo.textEndListener = null
                startImageAnimations()
            }
        }
    }

    /**
     * Each image starts one own-height below its place and fully transparent. If the view has not
     * been laid out yet, its height is 0 and it only fades in. The three 500 ms animations run in
     * sequence, so the step change lands about 1500 + 2000 = 3500 ms after title two finishes.
     */
    private fun startImageAnimations() {
        // 初始状态：移动到底部并设置透明度为0
        binding.ivPhone.run {
            translationY = this.height.toFloat()
            alpha = 0f
        }
        binding.ivCardOne.run {
            translationY = this.height.toFloat()
            alpha = 0f
        }
        binding.ivCardTwo.run {
            translationY = this.height.toFloat()
            alpha = 0f
        }

        // 开始动画：上移并设置透明度为1
        binding.ivPhone.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(500)
            .withEndAction {
                // 第二张图动画
                binding.ivCardOne.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(500)
                    .withEndAction {
                        // 第三张图动画
                        binding.ivCardTwo.animate()
                            .translationY(0f)
                            .alpha(1f)
                            .setDuration(500)
                            .withEndAction {
                                // 动画结束后等待2秒跳转
                                safeRunOnMainDelay({
                                    // The 2 second wait can outlast the fragment, so the step is
                                    // posted only while it is still attached.
                                    if (isAdded) {
                                        viewModel.customizationStep.postValue(5)
                                    }
                                }, 2000)
                            }
                            .start()
                    }
                    .start()
            }
            .start()
    }

    /**
     * Inflates without attaching to the container, leaving attachment to the fragment machinery.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrLifeplanFragCustomizationStepFourBinding.inflate(inflater, container, false)
}
