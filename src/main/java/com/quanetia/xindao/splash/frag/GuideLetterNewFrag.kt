/*
 * Shows the letter guide screen through Compose; its button posts step 5 to the parent's shared
 * guide view model after 1300 ms, and its vibration callback gives haptic feedback with a click
 * sound.
 */
package com.quanetia.xindao.splash.frag

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.xindao.feature.base.ui.frag.BaseComposeFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.SoundEffectUtils
import com.quanetia.xindao.lifeplan.SoundType
import com.quanetia.xindao.splash.compose.GuideLetter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideLetterNewFrag : BaseComposeFrag() {
    private val viewModel: SplashGuideVM by lazy { getParentViewModel(SplashGuideVM::class.java) }
    @Composable
    override fun ComposeContent() {
        GuideLetter(vib = {
            vib()
        }, onBtnClick = {
            lifecycleScope.launch {
                delay(1300)
                viewModel.guideStep.postValue(5)
            }
        })
    }

    fun vib() {
        requireView().vibrateEffect()
        SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_THREE_CLICK)
    }
}
