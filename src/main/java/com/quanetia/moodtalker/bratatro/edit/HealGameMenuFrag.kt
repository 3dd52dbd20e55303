/*
 * Shows and hides a game menu overlay in step with the shared view model's openGameMenu flag, and
 * turns taps on its entries into view model requests. Observers set up in initData fade the root
 * in or out when the flag changes, force the flag to false when the analysis or photo mode
 * changes, and remove the fragment when sayGoodbye is true. An open menu closes itself after eight
 * seconds through a coroutine job, which is replaced on each show and cancelled on each hide.
 * Every entry first rejects the tap while aiTalking is true or when checkBalanceAndRecharge
 * returns true.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragGameMenuBinding
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HealGameMenuFrag : BaseVBindingFrag<MdrBratatroFragGameMenuBinding>(){

    /**
     * Taken from rootActivity, so other screens of the same activity share this instance; lazy
     * delays the lookup until first use.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }
    /**
     * Holds the pending auto-close so that a hide, or a later show, can cancel it before it fires.
     */
    private var delayJob:Job? = null
    private fun animAppear() {
        // Returning early keeps a repeated true from restarting the fade and the timer.
        if (binding.root.isVisible){
            return
        }
        binding.root.isVisible = true
        binding.root.alphaShow(0f)
        // Cancels any earlier countdown so that only one is running.
        delayJob?.cancel()
        // Close the menu automatically after 8 seconds
        delayJob = lifecycleScope.launch {
            delay(8000)
            // The flag may already be false after the 8000 ms wait, and in that case nothing is
            // posted.
            if (viewModel.openGameMenu.value == true) {
                viewModel.openGameMenu.postValue(false)
            }
        }
        // Paired with animDisappear, which posts false.
        viewModel.hideTextPop.postValue(true)
    }

    private fun animDisappear() {
        if (binding.root.isVisible){
            delayJob?.cancel()
            // isGone is set only in the fade's end callback, so the view stays drawn while it
            // fades out.
            binding.root.alphaHide(0f) { binding.root.isGone = true }
        }
        // Clears the flag when the hide starts from an entry tap rather than from the observer; a
        // flag that is already false is not posted again.
        if (viewModel.openGameMenu.value == true) {
            viewModel.openGameMenu.postValue(false)
        }
        viewModel.hideTextPop.postValue(false)
    }

    /**
     * Shrinks the tapped view to 0.9 on both axes and back over 300 ms.
     */
    private fun clickScale(view: View) {
        val scaleAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f)
        val scaleAnim2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f)
        val animSet = AnimatorSet().apply {
            duration = 300
            playTogether(scaleAnim2, scaleAnim)
            interpolator = AccelerateDecelerateInterpolator()
        }
        animSet.start()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.openGameMenu, object : PrimitiveObserver<Boolean>() {
            override fun onValueChanged(oldOne: Boolean?, newOne: Boolean) {
                // Only real transitions act: true to true is ignored, while false to true shows
                // the menu.
                if (oldOne != newOne) {
                    if(newOne) animAppear() else animDisappear()
                }
            }
        })
        observe(viewModel.showAnalysisMode, object : PrimitiveObserver<HealInteractionType>() {
            override fun onValueChanged(oldOne: HealInteractionType?, newOne: HealInteractionType) {
                // Any change of interaction type closes an open menu.
                if (oldOne != newOne && viewModel.openGameMenu.value == true) {
                    viewModel.openGameMenu.postValue(false)
                }
            }
        })
        observe(viewModel.sendPhotoMode, object : PrimitiveObserver<Int?>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int?) {
                if (oldOne != newOne && viewModel.openGameMenu.value == true) {
                    viewModel.openGameMenu.postValue(false)
                }
            }
        })
        // Removes this fragment with alpha_in and alpha_out as its transition animations.
        observe(viewModel.sayGoodbye) { goodbye ->
            if (goodbye == true) removeSelf { setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out) }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.llMindcard.setOnClickListener {
            // The root stays disabled while the tap is handled, and each exit path below enables
            // it again.
            binding.root.isEnabled = false
            clickScale(it)
            if (viewModel.aiTalking) {
                ToastUtils.showToast("\u52a8\u7269\u4f19\u4f34\u5728\u8bb2\u8bdd\uff0c\u8bf7\u7a0d\u7b49")
                binding.root.isEnabled = true
                return@setOnClickListener
            }
            // A true result means the check stopped the action, so the tap ends here without
            // starting the game.
            if (viewModel.checkBalanceAndRecharge(this@HealGameMenuFrag, true)) {
                binding.root.isEnabled = true
                return@setOnClickListener
            }
            viewModel.showGameConfirm.postValue(HealInteractionType.MIND_READER)
            animDisappear()
            binding.root.isEnabled = true
        }
        binding.llStarcard.setOnClickListener {
            binding.root.isEnabled = false
            clickScale(it)
            if (viewModel.aiTalking) {
                ToastUtils.showToast("\u52a8\u7269\u4f19\u4f34\u5728\u8bb2\u8bdd\uff0c\u8bf7\u7a0d\u7b49")
                binding.root.isEnabled = true
                return@setOnClickListener
            }
            if (viewModel.checkBalanceAndRecharge(this@HealGameMenuFrag, true)) {
                binding.root.isEnabled =  true
                return@setOnClickListener
            }
            viewModel.showGameConfirm.postValue(HealInteractionType.STAR_MAP)
            animDisappear()
            binding.root.isEnabled = true
        }
        binding.llPhotoGroup.setOnClickListener {
            openPhotoMode()
        }
        binding.llPhotoAnalyze.setOnClickListener {
            openPhotoMode(2)
        }
        // Starts hidden, and the first true openGameMenu value shows it.
        binding.root.isGone = true
    }

    /**
     * type is 1 from llPhotoGroup and 2 from llPhotoAnalyze, and it is passed unchanged to
     * toggleAndSendPhoto.
     */
    private fun openPhotoMode(type: Int = 1) {
        if (viewModel.aiTalking) {
            ToastUtils.showToast("\u52a8\u7269\u4f19\u4f34\u5728\u8bb2\u8bdd\uff0c\u8bf7\u7a0d\u7b49")
            return
        }
        if (viewModel.checkBalanceAndRecharge(this@HealGameMenuFrag, true)) {
            return
        }
        // Proceeds only if checkCanSendPic allows it; if softInputShow is true, it posts false to
        // changeSoftInput before toggling the photo mode.
        if (viewModel.checkCanSendPic(parentFragmentManager)){
            if (viewModel.softInputShow.value == true){
                viewModel.changeSoftInput.postEvent(false)
            }
            viewModel.toggleAndSendPhoto(type)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): MdrBratatroFragGameMenuBinding {
        return MdrBratatroFragGameMenuBinding.inflate(inflater,viewGroup,false)
    }
}
