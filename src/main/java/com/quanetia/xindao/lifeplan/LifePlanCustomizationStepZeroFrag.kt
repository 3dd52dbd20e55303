/*
 * Runs the opening step of a life-plan customization flow: a typed title, then a chained
 * card-reveal animation, then a confirm button that moves the flow on. initView hides the reveal
 * views, sets margins from the window insets and hooks the title's text-end listener before show()
 * starts the typing. The end of the title triggers showCard(), and the last animation in
 * showCard() calls showBtn(). A confirm tap acts only once the button has faded fully in; it then
 * plays feedback, animates the screen out and posts -1 to the view model's customizationStep 700
 * ms later.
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
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.statusbar.StatusBarTools
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragCustomizationStepZeroBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LifePlanCustomizationStepZeroFrag : BaseVBindingFrag<MdrLifeplanFragCustomizationStepZeroBinding>() {

    /**
     * Obtained through getParentViewModel and resolved only on first use, which is at the confirm
     * tap, when the fragment is attached.
     */
    private val viewModel by lazy { getParentViewModel<LifePlanCustomizationVM>() }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanFragCustomizationStepZeroBinding {
        return MdrLifeplanFragCustomizationStepZeroBinding.inflate(inflater, viewGroup, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.tvConfirm.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The navigation bar inset is floored at 20dp and then 20dp is added, so a 48dp
                // bar gives 68dp and a 0 inset gives 40dp.
                bottomMargin = bars.bottom.coerceAtLeast(20.dp) + 20.dp
            }
            // The insets are returned unconsumed, so other views still receive them.
            insets
        }
        binding.topV.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Pushes topV below the status bar.
            topMargin = StatusBarTools.getStatusBarHeightCompat(context)
        }
        binding.run {
            // The reveal views start transparent so that showCard() can fade them in.
            ivCover.alpha = 0f
            bgIv.alpha = 0f
            letterTv.alpha = 0f
            ivOpened.alpha = 0f
            cardIv.alpha = 0f
            bgIv.alpha = 0f
            tvConfirm.setOnClickListener {
                // The button reaches alpha 1 only when showBtn()'s fade ends, so taps during the
                // reveal do nothing; disabling the button stops a second tap from starting the
                // exit again.
                if (it.alpha == 1f) {
                    it.isEnabled = false
                    it.vibrateEffect()
                    SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_THREE_CLICK)
                    startScaleAnimation()
                }
            }
        }
        binding.tvTitleOne.apply {
            speedRatio = 1f
            // The listener clears itself so the card reveal starts only once, 500 after the title
            // finishes typing.
            textEndListener = SafeTask(this@LifePlanCustomizationStepZeroFrag) {
                binding.tvTitleOne.textEndListener = null
                this@LifePlanCustomizationStepZeroFrag.safeRunOnMainDelay({
                    showCard()
                }, 500)
            }
        }
        show()
    }

    fun show() {
        safeRunOnMainDelay({
            binding.tvTitleOne.showText("每天1张启动卡，干货满满\n", true)
        }, 500)
    }

    fun showBtn() {
        binding.tvConfirm.animate().alpha(1f).setDuration(500).withEndAction {
            binding.tvConfirm.breathAnim()
        }.start()
    }

    private fun showCard() {
        // Places bgIv one height below its final position so that it slides up while fading in; if
        // the view has not been laid out yet, its height is 0 and it only fades.
        binding.bgIv.translationY = binding.bgIv.height.toFloat()
        binding.bgIv.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(200)
            .withEndAction {
                // Sequence: the cover fades in (500), the letter text (300) and the PAG asset
                // start, after 1000 the letter fades and the cover cross-fades to the opened
                // image, after 800 more that image fades out, and the card grows from scale 0
                // before the button appears.
                binding.ivCover.animate().alpha(1f).setDuration(500).withEndAction {
                    binding.letterTv.animate().alpha(1f).setDuration(300).start()
                    binding.thePag.apply {
                        openAssets("analysis/healing_circle_star.pag")
                    }
                    safeRunOnMainDelay({
                        binding.letterTv.animate().alpha(0f).setDuration(200).start()
                        binding.ivOpened.animate().alpha(1f).setDuration(500).start()
                        binding.ivCover.animate().alpha(0f).setDuration(500).start()
                        safeRunOnMainDelay({
                            binding.ivOpened.animate().alpha(0f).setDuration(500).withEndAction {
                                binding.cardIv.scaleX = 0f
                                binding.cardIv.scaleY = 0f
                                binding.cardIv.animate().scaleX(1f).scaleY(1f).alpha(1f)
                                    .setDuration(500)
                                    .withEndAction {
                                        showBtn()
                                    }.start()
                            }.start()
                        }, 800)
                    }, 1000)
                }.start()
            }
    }

    private fun startScaleAnimation() {
        binding.tvConfirm.animate()
            .scaleX(0.8f)
            .scaleY(0.8f)
            .setDuration(300)
            .withEndAction {
                binding.tvConfirm.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(300)
                    .withEndAction {
                        // The root fades out only after the two 300 ms press-bounce steps (600 ms)
                        // are done.
                        binding.root.animate().alpha(0f).setDuration(300).start()
                    }
                    .start()
            }
            .start()
        // This runs alongside the animations, so at 700 ms the bounce is over and the 300 ms root
        // fade is partly done.
        viewModel.scope.launch {
            delay(700)
            viewModel.customizationStep.postValue(-1)
        }
    }


}
