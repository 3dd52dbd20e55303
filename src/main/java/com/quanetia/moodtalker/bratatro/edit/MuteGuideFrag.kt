/*
 * A guide overlay that offers mute mode over the speech screen. Once data is set up, it places the
 * mute button below the status area, using the height observed from the activity's
 * StatusListenerVM, and starts a flowing animation on the description text. A tap on the
 * background only fades the guide out. A tap on the button first switches the activity's SpeechVM
 * into mute mode and input mode 2, then fades out the same way.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.updateLayoutParams
import com.quanetia.animator.flowAnim
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragGuideMuteBinding
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM

/**
 * Des:引导禁言模式
 */
@StabilityInferred(parameters = 0)
class MuteGuideFrag : BaseVBindingFrag<MdrBratatroFragGuideMuteBinding>() {

    private val statusVM by lazy {
        rootActivity.getViewModel<StatusListenerVM>()
    }

    private val roomVM by lazy {
        rootActivity.getViewModel<SpeechVM>()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(statusVM.statusHeight) {
            binding.btnMute.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The `!!` throws if statusHeight ever emits null, so this observer expects a real
                // pixel height on every emission.
                topMargin = it!!
            }
        }
        binding.tvDesc.flowAnim(getDp(3f))
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.root.setOnClickListener {
            removeSelf {
                setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
            }
        }
        binding.btnMute.setOnClickListener {
            // The mute flag and the input mode change are set before removal, so they apply even
            // though this fragment is gone right after.
            roomVM.muteMode.postValue(true)
            roomVM.changeInputMode(2)
            removeSelf {
                setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = MdrBratatroFragGuideMuteBinding.inflate(inflater, parent, false)
}
