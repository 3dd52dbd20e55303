/*
 * Runs the third life-plan customization step. It offsets the top spacer and confirm button for
 * the system bars, then plays a timed intro: the title fades in, two PAG animations open, and the
 * confirm button fades in and starts breathing. A tap is accepted only once that fade-in has
 * finished. It then gives haptic and sound feedback and a press-and-release scale, and finally
 * sets customizationStep on the view model shared with the parent to 4.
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
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.breathAnim
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragCustomizationStepThreeBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LifePlanCustomizationStepThreeFrag :
    BaseVBindingFrag<MdrLifeplanFragCustomizationStepThreeBinding>() {

    /**
     * Comes from the parent, so the step written here reaches whoever observes customizationStep
     * on that shared instance; lazy defers the lookup until the first press animation completes.
     */
    private val viewModel by lazy {
        getParentViewModel(LifePlanCustomizationVM::class.java)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.topV.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = statusBarInsets.top
            }
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val otherMargin = 20.dp
            // The bottom margin is max(navInset, otherMargin) + otherMargin: with no navigation
            // bar it is 2 × otherMargin, and with an inset larger than otherMargin it is that
            // inset plus otherMargin.
            val entryButtonMargin = navigationBarInsets.bottom.coerceAtLeast(otherMargin)
            binding.tvConfirm.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = entryButtonMargin
                bottomMargin += otherMargin
            }
            insets
        }
        binding.tvConfirm.setOnClickListener {
            // The button only reacts once it has fully faded in
            if (it.alpha != 1.0f) {
                return@setOnClickListener
            }
            // Disabling blocks repeat taps during the 600 ms bounce; nothing in this class
            // re-enables it.
            it.isEnabled = false
            it.vibrateEffect()
            SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_THREE_CLICK)
            startScaleAnimation()
        }
        show()
    }

    fun show() {
        // Timeline from launch: title fade at 500 ms, finished by 1300 ms; circle PAG opens at
        // 1300 ms, main PAG at 1800 ms, and the button fade starts at 5480 ms. The coroutine is
        // cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            delay(500L)
            binding.tvTitleOne.animate()
                .alpha(1f)
                .setDuration(800L)
                .start()
            delay(800L)
            binding.circlePag.openAssets("lifeplan_customization_step_three_circle.pag")
            delay(500L)
            binding.thePag.openAssets("lifeplan_customization_step_three.pag")
            delay(3680L)
            showBtn()
        }
    }

    fun showBtn() {
        binding.tvConfirm.animate()
            .alpha(1f)
            .setDuration(500L)
            .withEndAction {
                // Breathing starts only after the fade ends, so the alpha check in the click
                // listener passes from then on.
                binding.tvConfirm.breathAnim()
            }
            .start()
    }

    private fun startScaleAnimation() {
        binding.tvConfirm.animate()
            .scaleX(0.8f)
            .scaleY(0.8f)
            .setDuration(300L)
            .withEndAction {
                binding.tvConfirm.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(300L)
                    .withEndAction {
                        // Runs about 600 ms after the tap, once both 300 ms scale halves end;
                        // postValue hands the value to the main thread.
                        viewModel.customizationStep.postValue(4)
                    }
                    .start()
            }
            .start()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanFragCustomizationStepThreeBinding {
        return MdrLifeplanFragCustomizationStepThreeBinding.inflate(inflater, viewGroup, false)
    }
}
