/*
 * Hosts the constellation step of the splash guide inside a view-binding layout. It places
 * GuideConstellationView into the binding's constellationView compose host. When that view
 * completes, it posts guide step 7 to the parent's SplashGuideVM.
 */
package com.quanetia.xindao.splash.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quanetia.cookielib.getParentViewModel
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.splash.compose.GuideConstellationView
import com.quanetia.xindao.splash.databinding.MdrSplashNewFragGuideConstellationBinding

class GuideConstellationNewFrag : BaseVBindingFrag<MdrSplashNewFragGuideConstellationBinding>() {

    /**
     * Resolved lazily, so the parent view model is looked up only on first access from the
     * completion callback.
     */
    private val viewModel by lazy {
        getParentViewModel<SplashGuideVM>()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.constellationView.setContent {
            GuideConstellationView({ vib() }) {
                // LiveData postValue hands the value to the main thread, so observers see step 7
                // after this callback returns.
                viewModel.guideStep.postValue(7)
            }
        }
    }

    /**
     * Vibrates the binding root only; unlike the card step, no sound is played.
     */
    fun vib() {
        binding.root.vibrateEffect()
    }

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?) =
        MdrSplashNewFragGuideConstellationBinding.inflate(inflater, root, false)
}
