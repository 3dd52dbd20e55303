/*
 * Shows the word page of the onboarding guide as Compose content and passes it two callbacks: one
 * that vibrates and plays a click sound, and one that moves the shared SplashGuideVM to step 2
 * with no pause.
 */
package com.quanetia.xindao.splash.frag

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.xindao.feature.base.ui.frag.BaseComposeFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.SoundEffectUtils
import com.quanetia.xindao.lifeplan.SoundType
import com.quanetia.xindao.splash.compose.GuideWordView
import kotlinx.coroutines.launch

class GuideWordNewFrag : BaseComposeFrag() {

    /**
     * This is the parent's view model, so a step posted here reaches the observer in
     * SplashGuideFrag.
     */
    private val viewModel by lazy { getParentViewModel<SplashGuideVM>() }

    @Composable
    override fun ComposeContent() {
        GuideWordView(
            vib = { vib() },
            onClick = {
                lifecycleScope.launch {
                    // Step 2 makes the parent swap this page for GuideSkillNewFrag.
                    viewModel.guideStep.postValue(2)
                }
            }
        )
    }

    fun vib() {
        requireView().vibrateEffect()
        SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_THREE_CLICK)
    }
}
