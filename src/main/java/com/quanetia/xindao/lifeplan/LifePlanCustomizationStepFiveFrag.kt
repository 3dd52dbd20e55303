/*
 * Fifth step of the customization flow. It types two title lines one after the other and then
 * plays a PAG card animation. Two seconds later it fades the confirm button in. Tapping the fully
 * shown button vibrates, plays a sound, runs a press animation and then posts step 6 to the
 * parent's view model, which the host turns into the end fragment.
 */
package com.quanetia.xindao.lifeplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragCustomizationStepFiveBinding

@StabilityInferred(parameters = 0)
class LifePlanCustomizationStepFiveFrag : BaseVBindingFrag<MdrLifeplanFragCustomizationStepFiveBinding>() {

    /**
     * This resolves the host fragment's LifePlanCustomizationVM, so posting to customizationStep
     * drives the host's fragment switching.
     */
    private val viewModel by lazy { getParentViewModel(LifePlanCustomizationVM::class.java) }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.topV.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = systemBars.top
            }

            val navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // This uses the same margin rule as the host: a zero inset gives 40dp.
            binding.tvConfirm.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = navigationBars.bottom.coerceAtLeast(20.dp) + 20.dp
            }

            windowInsets
        }

        binding.tvConfirm.setOnClickListener {
            // The button counts as ready only once the fade started in show reaches full opacity,
            // so taps before or during the fade are ignored.
            if (it.alpha != 1f) return@setOnClickListener
            // Disabling on the first accepted tap keeps a second tap during the 600 ms press
            // animation from posting step 6 again.
            it.isEnabled = false
            it.vibrateEffect()
            SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_THREE_CLICK)
            startScaleAnimation()
        }
        show()
        // The empty listener makes the container clickable, so taps on it are consumed rather than
        // reaching views behind it.
        binding.container.setOnClickListener {

        }
    }

    /**
     * The listeners are cleared before super so the title views no longer hold tasks that
     * reference this fragment.
     */
    override fun onDestroyView() {
        // 清除监听器引用
        binding.tvTitleOne.textEndListener = null
        binding.tvTitleTwo.textEndListener = null
        super.onDestroyView()
    }

    fun show() {
        binding.tvTitleOne.speedRatio = 1f
        binding.tvTitleTwo.speedRatio = 1f
        binding.tvTitleOne.showText("还有5天摸鱼假期\n", true)
        // The second title starts only from the first one's end listener, and each listener nulls
        // itself first so it runs once.
        binding.tvTitleOne.textEndListener = SafeTask(this) {
            binding.tvTitleOne.textEndListener = null
            binding.tvTitleTwo.showText("偶尔休息下也没事", true)
            binding.tvTitleTwo.textEndListener = SafeTask(this) {
                binding.tvTitleTwo.textEndListener = null
                val pag = binding.pag
                pag.openAssets("lifeplan_customization_step_card_show.pag")

                // The button fades in over 500 ms, starting 2000 ms after the second title
                // finishes, so it becomes tappable about 2.5 s later.
                safeRunOnMainDelay({
                    binding.tvConfirm.animate().alpha(1f)
                        .setDuration(500)
                        .start()
                    binding.tvConfirm.isClickable = true
                }, 2000)
            }
        }
    }

    /**
     * There are two 300 ms phases, shrinking to 0.8 and back to 1.0, and step 6 is posted only
     * after the button is back at full size.
     */
    private fun startScaleAnimation() {
        val button = binding.tvConfirm
        button.animate()
            .scaleX(0.8f)
            .scaleY(0.8f)
            .setDuration(300)
            .withEndAction {
                button.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(300)
                    .withEndAction {
                        viewModel.customizationStep.postValue(6)
                    }
                    .start()
            }
            .start()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrLifeplanFragCustomizationStepFiveBinding {
        return MdrLifeplanFragCustomizationStepFiveBinding.inflate(inflater, container, false)
    }



}
