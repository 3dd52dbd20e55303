/*
 * Shows a screen where the user picks a fox, deer or bear, each drawn as two stacked animated
 * views: one for the resting look and one for the selected look, swapped by alpha. Every tap goes
 * through makeAnimaUIState, which stores the chosen name in the view model and sets all three
 * animals' views at once. The confirm button plays a press animation and then asks the view model
 * to commit. The committed name comes back through the view model's commit store and is passed to
 * the commit callback.
 */
package com.quanetia.xindao.lifeplan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragSelectionBinding

class LifePlanSelectionFrag : BaseVBindingFrag<MdrLifeplanFragSelectionBinding>() {

    private val viewModel by lazy { getViewModel<LifePlanSelectionVM>() }

    var buy = false

    var commit: ((animal: String) -> Unit)? = null

    /**
     * Any name other than fox or deer, including an unknown one, falls back to the bear asset.
     */
    private fun getTalkerSelected(talker: String): String {
        return when (talker) {
            "fox" -> "fox_cool_silent.pag"
            "deer" -> "deer_cool_silent.pag"
            else -> "bear_cool_silent.pag"
        }
    }

    /**
     * Uses the same fallback as getTalkerSelected, so both views of an animal always load matching
     * assets.
     */
    private fun getTalkerSilentHappy(talker: String): String {
        return when (talker) {
            "fox" -> "fox_happy_silent.pag"
            "deer" -> "deer_happy_silent.pag"
            else -> "bear_happy_silent.pag"
        }
    }

    /**
     * The first true flag wins in the order fox, bear, deer, and all false still stores "bear".
     * For example, (false, true) stores "bear", passes false to the bear helper and true to the
     * fox and deer helpers. The helpers take "normal" rather than "selected", hence the negations.
     */
    private fun makeAnimaUIState(isFoxSelect: Boolean = false, isBearSelect: Boolean = false, isDeerSelect: Boolean = false)
    {
        val animal = if (isFoxSelect) {
            "fox"
        } else if (isBearSelect) {
            "bear"
        } else if(isDeerSelect) {
            "deer"
        } else {
            "bear"
        }
        viewModel.animal = animal
        makeFoxUIState(!isFoxSelect)
        makeBearUIState(!isBearSelect)
        makeDeerUISTate(!isDeerSelect)
    }

    /**
     * Plain and selected views are switched by alpha, so both keep their place in the layout. The
     * top light goes invisible and keeps its space, while the two bottom lights switch between
     * visible and gone.
     */
    private fun makeBearUIState(isNormal: Boolean) {
        binding.selectBearLight.isInvisible = isNormal
        binding.selectBearLightBottom.isVisible = !isNormal;
        binding.unSelectBearLightBottom.isVisible = isNormal;
        if (isNormal) {
            binding.bearSelected.alpha = 0f
            binding.bear.alpha = 1f
        } else {
            binding.bear.alpha = 0f
            binding.bearSelected.alpha = 1f
        }
    }

    /**
     * Follows the same rules as the bear helper, applied to the deer views.
     */
    private fun makeDeerUISTate(isNormal: Boolean) {
        binding.selectDeerLight.isInvisible = isNormal
        binding.selectDeerLightBottom.isVisible = !isNormal;
        binding.unSelectDeerLightBottom.isVisible = isNormal;
        if (isNormal) {
            binding.deerSelected.alpha = 0f
            binding.deer.alpha = 1f
        } else {
            binding.deer.alpha = 0f
            binding.deerSelected.alpha = 1f
        }
    }

    /**
     * Follows the same rules as the bear helper, applied to the fox views.
     */
    private fun makeFoxUIState(isNormal: Boolean) {
        binding.selectFoxLight.isInvisible = isNormal;
        binding.selectFoxLightBottom.isVisible = !isNormal;
        binding.unSelectFoxLightBottom.isVisible = isNormal;
        if (isNormal) {
            binding.foxSelected.alpha = 0f
            binding.fox.alpha = 1f
        } else {
            binding.fox.alpha = 0f
            binding.foxSelected.alpha = 1f
        }
    }

    private fun setupBackPressCallback() {
        // 拦截返回键，不做任何处理
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is enabled from the start and does nothing, so back presses are
                // consumed while this view's lifecycle is active.
                override fun handleOnBackPressed() {

                }
            }
        )
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // The confirm margin is the navigation bar height raised to at least 20dp, plus 20dp: a
        // 48dp bar gives 68dp and no bar gives 40dp. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            // 获取导航栏高度
            val navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val editLayoutParams = binding.tvConfirm.layoutParams as ConstraintLayout.LayoutParams
            editLayoutParams.bottomMargin =  navigationBarHeight.coerceAtLeast(getDp(20)) + getDp(20)
            binding.tvConfirm.layoutParams = editLayoutParams
            insets
        }

        // Missing arguments or a missing key give false.
        buy = arguments?.getBoolean("extras_arg") ?: false

        binding.fox.openAssets(getTalkerSilentHappy("fox"))
        binding.foxSelected.openAssets(getTalkerSelected("fox"))

        binding.deer.openAssets(getTalkerSilentHappy("deer"))
        binding.deerSelected.openAssets(getTalkerSelected("deer"))

        binding.bear.openAssets(getTalkerSilentHappy("bear"))
        binding.bearSelected.openAssets(getTalkerSelected("bear"))

        // Bear starts selected, matching the view model's default animal.
        makeAnimaUIState(false, true)

        binding.fox.setOnClickListener {
            makeAnimaUIState(true)
        }

        binding.bear.setOnClickListener {
            makeAnimaUIState(false, true)
        }

        binding.deer.setOnClickListener {
            makeAnimaUIState(false, false, true)
        }

        binding.tvConfirm.setOnClickListener {
            startScaleAnimation()
        }

        setupBackPressCallback()

        // The view model's commit store is forwarded to the host callback; if no callback is set,
        // the value is dropped.
        observe(viewModel.commit) {
            commit?.invoke(it)
        }

        show()
    }

    private fun startScaleAnimation() {
        // 点击变小 200ms，再恢复并提交选择
        binding.tvConfirm.animate()
            .scaleX(0.9f).scaleY(0.9f)
            .setDuration(200)
            .withEndAction {
                binding.tvConfirm.animate()
                    .scaleX(1f).scaleY(1f)
                    .setDuration(200)
                    .withEndAction {
                        // Commit starts only after both 200ms halves finish, about 400ms after the
                        // tap.
                        viewModel.commitSelection()
                    }
                    .start()
            }
            .start()
    }

    /**
     * Waits 500ms, fades the title in over 800ms, then the description over 800ms, then the button
     * over 300ms, so the button is fully shown about 2400ms after the call.
     */
    private fun show()
    {
        safeRunOnMainDelay({
            binding.tvTitle.animate().alpha(1f).setDuration(800).withEndAction {
                binding.tvDesc.animate().alpha(1f).setDuration(800).withEndAction {
                    binding.tvConfirm.animate().alpha(1f).setDuration(300).start()
                }.start()
            }.start()
        }, 500)
    }

    /**
     * Stores buy under "extras_arg", the key initView reads back.
     */
    fun newInstance(buy: Boolean): LifePlanSelectionFrag {
        val bundle = Bundle().apply {
            putBoolean("extras_arg", buy)
        }
        val frag = LifePlanSelectionFrag()
        frag.arguments = bundle
        return frag
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanFragSelectionBinding {
        return MdrLifeplanFragSelectionBinding.inflate(inflater, viewGroup, false)
    }
}
