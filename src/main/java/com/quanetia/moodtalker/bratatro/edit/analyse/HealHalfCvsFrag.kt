/*
 * Plays a one-shot animation over the chat screen, then opens the half-conversation dialog and
 * removes itself. initData reads the pending payload from the activity-scoped SpeechVM. With no
 * payload the fragment removes itself at once; otherwise it places the mood view for the current
 * egg and runs a coroutine timeline. While shown, it raises its parent's z and posts flags that
 * hide the input, menu and text pop. onDestroyView lowers the z and clears those flags, so the
 * shared state is restored however the fragment leaves.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragHealHalfcvsBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.vip.HalfCvsDialog
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.chat.IMHealingHalfCvsBody
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.resource.eggBubble
import kotlinx.coroutines.delay

/**
 * 半聊内容
 */
class HealHalfCvsFrag : BaseVBindingFrag<MdrBratatroFragHealHalfcvsBinding>() {

    /**
     * Scoped to rootActivity, not this fragment, so the flags and halfCvsInfo are the same
     * instance the host screen uses.
     */
    private val viewModel by lazy {
        getViewModel(rootActivity, SpeechVM::class.java)
    }

    /**
     * Removes the fragment with alpha fade animations; called both when there is no payload and at
     * the end of the timeline.
     */
    private fun hideSelf() {
        removeSelf {
            setCustomAnimations(
                R.anim.alpha_in,
                R.anim.alpha_out
            )
        }
    }

    private fun showContentAnim(info: IMHealingHalfCvsBody) {
        viewModel.hideInput.postValue(true)
        viewModel.hideMenu.postValue(true)
        viewModel.hideTextPop.postValue(true)

        binding.ivIcon.setImageResource(viewModel.eggUid.eggBubble)

        // The timeline runs in lifecycleScope, so destroying the fragment partway cancels it at
        // the next delay, and the dialog is then never shown.
        lifecycleScope.launchWhenCreated {
            delay(100)
            viewModel.eggLockAction.postValue("Mood")
            binding.moodLast.alpha = 1f
            binding.moodLast.alphaShow(0f, 500)
            binding.ivShine.alpha = 1f
            binding.ivShine.alphaShow(0f, 800)
            delay(1000)
            // 表情向左移
            val set = AnimatorSet()
            // Offsets scale with clsEgg's measured height: at 400 px the mood view moves 120 px
            // left and 200 px up while growing to 1.5 times its size.
            set.playTogether(
                ObjectAnimator.ofFloat(
                    binding.moodLast, "translationX", 0f,
                    binding.clsEgg.measuredHeight * -0.3f
                ),
                ObjectAnimator.ofFloat(
                    binding.moodLast, "translationY", 0f,
                    binding.clsEgg.measuredHeight * -0.5f
                ),
                ObjectAnimator.ofFloat(binding.moodLast, "scaleX", 1f, 1.5f),
                ObjectAnimator.ofFloat(binding.moodLast, "scaleY", 1f, 1.5f)
            )
            set.duration = 1000
            set.start()
            // The 1000 ms move is followed by 800 ms more before the bubble and icon fade.
            delay(1800)
            binding.ivBubble.alphaHide(0f, onEnd = {
                it.alpha = 0f
            })
            binding.ivIcon.alphaHide(0f, onEnd = {
                it.alpha = 0f
            })
            delay(200)
            binding.vCover.alpha = 1f
            binding.vCover.alphaShow(0f, 800)
            delay(1000)
            // Set straight to zero once the cover's 800 ms animation has run, rather than faded.
            binding.moodLast.alpha = 0f
            delay(300)
            binding.vCover.alphaHide(0f, 800, onEnd = {
                it.alpha = 0f
            })
            delay(500)
            // The dialog is requested before hideSelf, so the flags reset in onDestroyView come
            // after the dialog call.
            showHalfCvsDialog(info)
            hideSelf()
        }
    }

    /**
     * 半聊弹框弹出
     */
    private fun showHalfCvsDialog(info: IMHealingHalfCvsBody) {
        val mDialog = HalfCvsDialog()
        val mBundle = Bundle()
        // The payload reaches the dialog only as a JSON string under the extras_data argument key.
        mBundle.putString("extras_data", info.toJson())
        mDialog.arguments = mBundle
        mDialog.show(rootActivity, null, true)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrBratatroFragHealHalfcvsBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val info = viewModel.halfCvsInfo.value
        if (info == null) {
            hideSelf()
            return
        }
        // Picks the mood view's constraint bias per egg; for example "deer" gives 0.4 horizontal
        // and 0.56 vertical, and any unlisted uid gets 0.34 and 0.64.
        when (viewModel.eggUid) {
            "fox" -> {
                // 狐狸
                binding.moodLast.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    horizontalBias = 0.46f
                    verticalBias = 0.6f
                }
            }
            "deer" -> {
                // 鹿
                binding.moodLast.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    horizontalBias = 0.4f
                    verticalBias = 0.56f
                }
            }
            else -> {
                binding.moodLast.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    horizontalBias = 0.34f
                    verticalBias = 0.64f
                }
            }
        }
        showContentAnim(info)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 抬高父布局层级
        binding.root.parent?.let {
            (it as? View)?.z = 10f
        }
        // These views start invisible, so nothing of them shows before the timeline begins.
        binding.vCover.alpha = 0f
        binding.moodLast.alpha = 0f
        binding.ivShine.alpha = 0f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.root.parent?.let {
            (it as? View)?.z = 0f
        }
        // Null clears the "Mood" lock posted by the timeline, and the false values undo its hides;
        // they are posted even when the fragment left early without a payload.
        viewModel.eggLockAction.postValue(null)
        viewModel.hideInput.postValue(false)
        viewModel.hideMenu.postValue(false)
        viewModel.hideTextPop.postValue(false)
    }
}
