/*
 * Shows the diary guide screen through Compose; its button posts step 8 to the parent's shared
 * guide view model, and its vibration callback gives haptic feedback with a click sound.
 */
package com.quanetia.xindao.splash.frag

import androidx.compose.runtime.Composable
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.xindao.feature.base.ui.frag.BaseComposeFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.SoundEffectUtils
import com.quanetia.xindao.lifeplan.SoundType
import com.quanetia.xindao.splash.compose.GuideDiaryView

class GuideDiaryNewFrag : BaseComposeFrag() {

    private val viewModel: SplashGuideVM by lazy { getParentViewModel(SplashGuideVM::class.java) }

    @Composable
    override fun ComposeContent() {
        GuideDiaryView(vib = {
            vib()
        }, onBtnClick = {
            viewModel.guideStep.postValue(8)
        })
    }

    fun vib() {
        // requireView throws if the fragment has no view, so call this only while it is shown.
        requireView().vibrateEffect()
        SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_THREE_CLICK)
    }

}
