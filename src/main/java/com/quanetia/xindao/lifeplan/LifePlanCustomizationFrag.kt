/*
 * Runs a multi-step customization flow inside the child container fraContent. It shows the
 * step-zero fragment first, then swaps child fragments whenever the shared view model's
 * customizationStep changes. The step fragments post new step values to that same view model, as
 * step five does with 6. Step -1 plays a mask animation that then posts step 1. Both the close
 * button and the system back key open an exit dialog, and confirming it finishes the host
 * activity.
 */
package com.quanetia.xindao.lifeplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.quanetia.cookielib.observe
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragCustomizationBinding

@StabilityInferred(parameters = 0)
class LifePlanCustomizationFrag : BaseVBindingFrag<MdrLifeplanFragCustomizationBinding>() {

    private val viewModel by lazy { getViewModel(LifePlanCustomizationVM::class.java) }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Registering with this fragment as lifecycle owner means the callback only intercepts
        // back presses while the fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            binding.ivClose.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = systemBars.top
            }

            val navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.tvConfirm.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The navigation inset counts as at least 20dp before the extra 20dp is added, so
                // with no inset the margin is 40dp, and with a 30dp inset it is 50dp.
                bottomMargin = navigationBars.bottom.coerceAtLeast(20.dp) + 20.dp
            }

            // The insets are returned unconsumed so the child step fragments, which set their own
            // inset listeners, still receive them.
            windowInsets
        }



        binding.ivClose.setOnClickListener {
            showExitDialog()
        }

        // Step zero is placed before the observer is attached, so it stays visible until the view
        // model emits a handled step.
        replaceFragment(LifePlanCustomizationStepZeroFrag())

        observe(viewModel.customizationStep) {
            // Values not listed here, such as 0, leave the current child in place; a repeated
            // value replaces it with a fresh instance.
            when (it) {
                -1 -> {
                    showMask()
                }
                1 -> {
                    replaceFragment(LifePlanCustomizationStepOneFrag())
                }
                2 -> {
                    replaceFragment(LifePlanCustomizationStepTwoFrag())
                }
                3 -> {
                    replaceFragment(LifePlanCustomizationStepThreeFrag())
                }
                4 -> {
                    replaceFragment(LifePlanCustomizationStepFourFrag())
                }
                5 -> {
                    replaceFragment(LifePlanCustomizationStepFiveFrag())
                }
                6 -> {
                    replaceFragment(LifePlanCustomizationStepEndFrag())
                }
            }
        }
        viewModel.viewInfo()
    }

    /**
     * leftAnim selects the slide animations and the default selects the slow fade.
     * commitAllowingStateLoss lets a commit made after state is saved go through without throwing,
     * though that change may be lost on restore.
     */
    fun replaceFragment(fragment: BaseVBindingFrag<*>,leftAnim:Boolean = false){
        val transaction = childFragmentManager
            .beginTransaction()
        if (leftAnim) {
            transaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_right
            )
        } else {
            transaction.setCustomAnimations(
                R.anim.alpha_slow_in,
                R.anim.alpha_slow_out
            )
        }
        transaction
            .replace(R.id.fraContent, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * The mask grows to 1.1 over 200 ms, then fades and shrinks to zero over 1000 ms. The end
     * action puts alpha and scale back to 1 and hides the mask, so it can be shown again from a
     * clean state.
     */
    fun showMask(){
        binding.dayCardMask.visibility = View.VISIBLE
        binding.dayCardMask.animate()
            .scaleX(1.1f)
            .scaleY(1.1f)
            .setDuration(200)
            .withEndAction {
                binding.dayCardMask.animate()
                    .alpha(0f)                // 淡出
                    .scaleX(0f)               // 缩成零宽
                    .scaleY(0f)               // 缩成零高
                    .setDuration(1000)
                    .withEndAction {
                        binding.dayCardMask.visibility = View.GONE
                        binding.dayCardMask.alpha = 1f
                        binding.dayCardMask.scaleX = 1f
                        binding.dayCardMask.scaleY = 1f
                    }
                    .start()
                // Step 1 is posted when the grow phase ends, not after the fade, so the step-one
                // fragment fades in while the mask is still fading out.
                viewModel.customizationStep.postValue(1)
            }
            .start()
    }

    private fun showExitDialog() {
        val dialog = LifePlanDoorExitDialog()
        dialog.onConfirmExit = {
            activity?.finish()
        }
        // The dialog is shown through childFragmentManager, so it belongs to this fragment rather
        // than the activity.
        dialog.showByFM(childFragmentManager)
    }

    // 创建返回键回调
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 处理返回键逻辑
            // 显示弹窗提示
            showExitDialog()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrLifeplanFragCustomizationBinding {
        return MdrLifeplanFragCustomizationBinding.inflate(inflater, container, false)
    }


}
