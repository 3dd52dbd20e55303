/*
 * Shows the greeting guide screen through Compose and talks to the parent's shared guide view
 * model: the view can ask for the skip control to appear, and a click hides it and later advances
 * to step 1.
 */
package com.quanetia.xindao.splash.frag

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.xindao.feature.base.ui.frag.BaseComposeFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.SoundEffectUtils
import com.quanetia.xindao.lifeplan.SoundType
import com.quanetia.xindao.splash.compose.GuideGreetView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideGreetNewFrag : BaseComposeFrag() {

    private val viewModel: SplashGuideVM by lazy { getParentViewModel(SplashGuideVM::class.java) }

    @Composable
    override fun ComposeContent() {
        GuideGreetView(vib = {
            vib()
        }, showSkip = {
            viewModel.showSkip.postValue(true)
        }, click = {
            viewModel.hideSkip.postValue(true)
            lifecycleScope.launch {
                // The step change waits 1530 ms in lifecycleScope, so it is cancelled if the
                // fragment's lifecycle is destroyed before then.
                delay(1530)
                viewModel.guideStep.postValue(1)
            }
        })

    }

    fun vib() {
        requireView().vibrateEffect()
        SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_THREE_CLICK)
    }
}
