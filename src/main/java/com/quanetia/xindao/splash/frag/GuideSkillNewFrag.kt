/*
 * Shows the skill page of the onboarding guide as Compose content and passes it two callbacks: one
 * that vibrates and plays a click sound, and one that moves the shared guide to step 3 after a
 * two-second pause.
 */
package com.quanetia.xindao.splash.frag

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.xindao.feature.base.ui.frag.BaseComposeFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.SoundEffectUtils
import com.quanetia.xindao.lifeplan.SoundType
import com.quanetia.xindao.splash.compose.GuideSkillView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideSkillNewFrag : BaseComposeFrag() {

    private val viewModel by lazy { getParentViewModel<SplashGuideVM>() }

    @Composable
    override fun ComposeContent() {
        GuideSkillView(
            vib = { vib() },
            onBtnClick = {
                lifecycleScope.launch {
                    // The pause runs in lifecycleScope. If this page is destroyed within the two
                    // seconds, the coroutine is cancelled and the step is never posted.
                    delay(2000)
                    // The parent maps step 3 to GuideCardNewFrag, so this replaces the page.
                    viewModel.guideStep.postValue(3)
                }
            }
        )
    }

    fun vib() {
        // requireView throws if it is called before the view exists or after it is destroyed.
        requireView().vibrateEffect()
        SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_THREE_CLICK)
    }
}
