/*
 * Shows the card step of the splash guide in Compose. GuideCardView gets a lambda that calls vib
 * and a completion lambda that posts guide step 4 to the parent's SplashGuideVM.
 */
package com.quanetia.xindao.splash.frag

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope

import com.quanetia.cookielib.getParentViewModel
import com.quanetia.xindao.feature.base.ui.frag.BaseComposeFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.SoundEffectUtils
import com.quanetia.xindao.lifeplan.SoundType
import com.quanetia.xindao.splash.compose.GuideCardView

import kotlinx.coroutines.launch

class GuideCardNewFrag : BaseComposeFrag() {

    private val viewModel by lazy {
        getParentViewModel<SplashGuideVM>()
    }

    @Composable
    override fun ComposeContent() {
        GuideCardView({ vib() }) {
            lifecycleScope.launch {
                viewModel.guideStep.postValue(4)
            }
        }
    }

    /**
     * Vibrates the fragment's view and plays SoundType.LIFEPLAN_OPTION_THREE_CLICK; requireView
     * throws if the view is absent.
     */
    fun vib() {
        requireView().vibrateEffect()
        SoundEffectUtils.playTypeSound(
            context,
            SoundType.LIFEPLAN_OPTION_THREE_CLICK
        )
    }
}
