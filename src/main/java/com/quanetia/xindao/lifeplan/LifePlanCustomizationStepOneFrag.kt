/*
 * Runs the first customization screen, an animated intro that ends when the user taps the confirm
 * button. About 400 ms after setup, a PAG light animation plays once, the title starts typing and
 * a chain of card animations begins. The chain ends by fading in the confirm button. A tap only
 * counts once the button is fully opaque. It then disables the button, vibrates, plays a sound and
 * runs a press bounce before posting step 2 to the shared customization view model.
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
import com.quanetia.animator.breathAnim
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragCustomizationStepOneBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LifePlanCustomizationStepOneFrag : BaseVBindingFrag<MdrLifeplanFragCustomizationStepOneBinding>() {

    private val viewModel by lazy { getParentViewModel(LifePlanCustomizationVM::class.java) }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, w ->
            val statusBarsInsets = w.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.topV.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = statusBarsInsets.top
            }

            val navigationBars = w.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.tvConfirm.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The margin is at least 40dp. For example, a navigation bar inset of 0 gives
                // max(0, 20dp) + 20dp = 40dp, and an inset of 48dp gives 68dp.
                bottomMargin = navigationBars.bottom.coerceAtLeast(20.dp) + 20.dp
            }
            w
        }
        // Clears itself on the first end so the callback runs once.
        binding.tvTitleOne.textEndListener = SafeTask(this) { _: Boolean ->
            // 停止监听文字播放完成
            binding.tvTitleOne.textEndListener = null
        }

        viewModel.scope.launch {
            // This delay holds back the light animation, the card chain and the typing together.
            delay(400)
            // 播放PAG动画
            binding.listLight.openAssets("lifeplan_customization_light.pag")
            binding.listLight.setLoops(1) // 设置播放一次

            // 开始动画序列
            startCardAnim()

            binding.tvTitleOne.speedRatio = 1f
            binding.tvTitleOne.showText("私教化定制21天 To do list\n智能定制任务，让你轻松又充实", true)

        }
        
        // 设置立即体验按钮点击事件
        binding.tvConfirm.setOnClickListener {
            // The alpha reaches 1 only when the fade in animateShowButton ends, so taps on the
            // still-hidden button are ignored.
            if (it.alpha == 1f){
                // Disabling the button first stops repeated taps from starting more bounces and
                // posting step 2 again.
                it.isEnabled = false
                it.vibrateEffect() // 震动
                SoundEffectUtils.playTypeSound(
                    context,
                    SoundType.LIFEPLAN_OPTION_THREE_CLICK
                )
                startScaleAnimation()
            }
        }
    }

    override fun onDestroyView() {
        binding.tvTitleOne.textEndListener = null
        super.onDestroyView()
    }

    /**
     * The container waits 1300 ms, then fades in over 500 ms. Item 5 then grows to 1.1 while
     * fading in, switches to its done icon and shrinks back over 300 ms. After that, listMustDo
     * scales to full size over 500 ms. Counting the initial 400 ms delay, the button fade starts
     * around 3500 ms.
     */
    private fun startCardAnim() {
        binding.listContains.animate().alpha(1f).setDuration(500)
            .setStartDelay(1300)
            .withEndAction {
                binding.listItem5.animate().alpha(1f).scaleX(1.1f).scaleY(1.1f).setDuration(500).withEndAction {
                    // 让item5图标变为打钩
                    binding.listItem5.setImageResource(R.drawable.ic_lifeplan_onboarding_item5_done)
                    //1.1尺寸回正
                    binding.listItem5.animate().scaleX(1f).scaleY(1f).setDuration(300).withEndAction {
                        // 执行listMustDo的缩放动画
                        binding.listMustDo.animate().scaleX(1f).scaleY(1f).setDuration(500).withEndAction {
                            //展示应用按钮
                            animateShowButton()
                        }.start()
                    }.start()
                }.start()
            }.start()
    }

    private fun animateShowButton() {
        // The chain can finish after the fragment is detached, and in that case the button is left
        // alone.
        if (!isAdded) return
        binding.tvConfirm.animate().alpha(1f)
            .setDuration(500).withEndAction {
                binding.tvConfirm.breathAnim()
            }
            .start()
    }

    /**
     * 启动缩放动画
     */
    private fun startScaleAnimation() {
        // The button shrinks to 0.8 and returns to 1 over two 300 ms halves. Step 2 is posted only
        // after this 600 ms bounce ends.
        binding.tvConfirm.animate().scaleX(0.8f).scaleY(0.8f).setDuration(300).withEndAction {
            binding.tvConfirm.animate().scaleX(1f).scaleY(1f).setDuration(300).withEndAction {
                viewModel.customizationStep.postValue(2)
            }.start()
        }.start()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrLifeplanFragCustomizationStepOneBinding.inflate(inflater, container, false)

}
