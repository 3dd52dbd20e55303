/*
 * Runs the second life-plan customization step. After 500 ms it types out a title containing a
 * blank inline gap and pops in a second title. When typing ends it opens a PAG animation. At 5580
 * ms, measured from show and regardless of whether typing has finished, it clears the PAG image
 * and sets customizationStep on the parent-shared view model to 3.
 */
package com.quanetia.xindao.lifeplan

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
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
import com.quanetia.ui.textview.span.CenterAlignImageSpan
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragCustomizationStepTwoBinding

class LifePlanCustomizationStepTwoFrag :
    BaseVBindingFrag<MdrLifeplanFragCustomizationStepTwoBinding>() {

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
            insets
        }
        // The ratio of 1 sets the typing pace that the textEndListener waits on before the PAG
        // starts.
        binding.tvTitle.speedRatio = 1f
        show()
    }

    fun show() {
        // The listener clears itself first so the PAG is opened only once, even if typing ends
        // again.
        binding.tvTitle.textEndListener = SafeTask(this) {
            binding.tvTitle.textEndListener = null
            binding.luobidaPag.openAssets("lifeplan_customization_step_two.pag")
        }
        safeRunOnMainDelay(this, {
            // The "*" placeholder is replaced by a blank image span
            val styleSpan = SpannableString("每天聊愈增加*，增设教练模式")
            // Bounds of 58 by 10 dp set the gap's width; a ColorDrawable with no colour set draws
            // nothing, so only space appears.
            val imageSpan = CenterAlignImageSpan(ColorDrawable().apply { setBounds(0, 0, 58.dp, 10.dp) })
            // The '*' sits at index 6 (six characters precede it), so the range 6 to 7 covers
            // exactly that one character.
            styleSpan.setSpan(imageSpan, 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvTitle.showText(styleSpan, true)
            // The alpha and the 1.3× scale-up run together after a 200 ms delay; the end action
            // then eases the scale back to 1 over another 200 ms.
            binding.tvTitle2.animate()
                .alpha(1f)
                .setStartDelay(200)
                .scaleX(1.3f)
                .scaleY(1.3f)
                .setDuration(200L)
                .withEndAction {
                    binding.tvTitle2.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(200L)
                        .start()
                }
                .start()
        }, 500)
        safeRunOnMainDelay(this, {
            // Resetting the image with 0 leaves the PAG view showing nothing before the step
            // advances.
            binding.luobidaPag.setImageResource(0)
            viewModel.customizationStep.postValue(3)
        }, 5580)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanFragCustomizationStepTwoBinding {
        return MdrLifeplanFragCustomizationStepTwoBinding.inflate(inflater, viewGroup, false)
    }
}
