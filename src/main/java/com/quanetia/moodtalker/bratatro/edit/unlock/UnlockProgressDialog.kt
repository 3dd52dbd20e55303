/*
 * Shows unlock progress as a dialog driven by the rose count passed in arguments. That count sets
 * the lock state of two tabs, the width of the progress bar and the first tab shown. The Store of
 * the selected tab is the single source of tab changes. Clicks and initData post an index, and its
 * observer swaps the child fragment in frag_content, shrinks the old tab and enlarges the new one.
 * SpeechVM.unlockProgress drives the rose image and the bar width.
 */
package com.quanetia.moodtalker.bratatro.edit.unlock

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroDialogUnlockProgressBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class UnlockProgressDialog : BaseFillVBDialogFrag<MdrBratatroDialogUnlockProgressBinding>() {

    // 当前tab
    private val selectedTab by lazy { Store<Int>() }

    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * A missing argument gives 0, which locks both tabs; 1 unlocks tab 1 only; 2 or more unlocks
     * both.
     */
    private val roseAmount by lazy { arguments?.getInt("extras_data") ?: 0 }

    /**
     * Null without arguments; only the value 1 changes which tab opens first.
     */
    private val style by lazy { arguments?.getInt("extras_style") }

    /**
     * Reused buffer cleared on each call, so it only holds the views of the current animation.
     */
    private val animTabViews = arrayListOf<View>()

    /**
     * A null position, such as the missing old tab on the first selection, does nothing; indexes
     * other than 0 to 2 leave the list empty.
     */
    private fun animTab(position: Int?, isSelected: Boolean) {
        position?.let {
            animTabViews.clear()
            when (it) {
                0 -> {
                    animTabViews.add(binding.ivStart)
                    animTabViews.add(binding.ivRose)
                }
                1 -> animTabViews.add(binding.llTab1)
                2 -> animTabViews.add(binding.llTab2)
            }
            if (animTabViews.isNotEmpty()) {
                animTabViews.forEach { view ->
                    val scale = view.scaleX
                    val endScale = if (isSelected) 1.1f else 1f
                    val animSet = AnimatorSet()
                    animSet.playTogether(
                        ObjectAnimator.ofFloat(view, "scaleX", scale, endScale),
                        ObjectAnimator.ofFloat(view, "scaleY", scale, endScale)
                    )
                    animSet.duration = 360
                    animSet.start()
                }
            }
        }
    }


    /**
     * Null counts as 0; 0 to 33 gives flower1, 34 to 66 flower2, 67 and above flower3, so 50 shows
     * flower2.
     */
    private fun getStaticRose(percent: Int?): Int {
        val value = percent ?: 0
        return when {
            value > 66 -> R.drawable.ic_talkheal_unlock_flower3
            value > 33 -> R.drawable.ic_talkheal_unlock_flower2
            else -> R.drawable.ic_talkheal_unlock_flower1
        }
    }

    private fun showContentFrag(newFrag: Fragment) {
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
            replace(R.id.frag_content, newFrag)
            // Allows the replace after state is saved, at the risk of losing it on restore.
            commitAllowingStateLoss()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.utTab1.showTabImage(
            R.drawable.ic_talkheal_unlock_diary,
            R.drawable.ic_talkheal_unlock_impress
        )
        binding.utTab2.showTabImage(
            R.drawable.ic_talkheal_unlock_letter,
            R.drawable.ic_talkheal_unlock_week
        )
        // 解锁
        if (roseAmount > 1) {
            // Two or more roses pass false to both tabs, one rose only to tab 1, none passes true
            // to both.
            binding.utTab1.changeLock(false)
            binding.utTab2.changeLock(false)
        } else if (roseAmount > 0) {
            binding.utTab1.changeLock(false)
            binding.utTab2.changeLock(true)
        } else {
            binding.utTab1.changeLock(true)
            binding.utTab2.changeLock(true)
        }
        observe(selectedTab, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // Posting the tab already shown, such as tapping it again, leaves the child
                // fragment and scales unchanged.
                if (oldOne != newOne) {
                    val newFrag: Fragment = if (newOne == 0) {
                        UnlockDescFrag()
                    } else {
                        // Tab 1 or 2 gets the rose count and its own index, so it can show that
                        // tab's state.
                        UnlockProgressFrag().apply {
                            arguments = Bundle().apply {
                                putInt("extras_data", roseAmount)
                                putInt("extras_arg", newOne)
                            }
                        }
                    }
                    showContentFrag(newFrag)
                    animTab(oldOne, false)
                    animTab(newOne, true)
                }
            }
        })
        // A null progress counts as 0 for both the rose image and the bar width.
        observe(viewModel.unlockProgress) {
            binding.ivRose.setImageResource(getStaticRose(it))
            val percent = it ?: 0
            // 0.979 is the full bar width. Each rose fills half of it, and percent fills the next
            // half. With 40%: 0 roses gives 40 × 0.979 / 200 ≈ 0.196, and 1 rose gives (0.2 + 0.5)
            // × 0.979 ≈ 0.685.
            if (roseAmount > 1) {
                // Reassigning layoutParams rather than only mutating them makes the view lay out
                // again with the new width.
                binding.vProgress.layoutParams =
                    (binding.vProgress.layoutParams as ConstraintLayout.LayoutParams).apply {
                        matchConstraintPercentWidth = 0.979f
                    }
            } else if (roseAmount > 0) {
                binding.vProgress.layoutParams =
                    (binding.vProgress.layoutParams as ConstraintLayout.LayoutParams).apply {
                        matchConstraintPercentWidth = (percent.toFloat() / 200f + 0.5f) * 0.979f
                    }
            } else {
                binding.vProgress.layoutParams =
                    (binding.vProgress.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Even at 100 percent with no roses this reaches 0.4895, half the bar.
                        matchConstraintPercentWidth = percent * 0.979f / 200f
                    }
            }
        }
        // Style 1 never opens the description: two or more roses open tab 2, otherwise tab 1, even
        // with none.
        if (style == 1) {
            selectedTab.postValue(if (roseAmount > 1) 2 else 1)
        } else {
            // 显示第一个tab,但是如果已解锁,显示当前可查看的
            selectedTab.postValue(
                when {
                    // For example one rose opens tab 1 and none opens the description.
                    roseAmount > 1 -> 2
                    roseAmount > 0 -> 1
                    else -> 0
                }
            )
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnClose.setOnClickListener {
            safeDismiss()
        }
        // Tab 0 is shown by ivStart, and animTab scales it together with ivRose.
        binding.ivStart.setOnClickListener {
            selectedTab.postValue(0)
        }
        binding.utTab1.setOnClickListener {
            selectedTab.postValue(1)
        }
        binding.utTab2.setOnClickListener {
            selectedTab.postValue(2)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window is null-checked before dimming the background to 0.7 and setting the fade
        // animation.
        val dialog = Dialog(requireContext(), R.style.CustomFillDialog)
        dialog.window?.let {
            it.setDimAmount(0.7f)
            it.setWindowAnimations(R.style.AlphaInOutAnim)
        }
        return dialog
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrBratatroDialogUnlockProgressBinding.inflate(inflater, container, false)

}
