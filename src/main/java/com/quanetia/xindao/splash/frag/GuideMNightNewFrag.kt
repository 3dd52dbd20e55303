/*
 * Shows the morning/night guide screen as a Compose view and plays the day and night music that is
 * read from the app config store. The five callbacks passed to GuideMNightView are, in order: a
 * tap effect, a day preview, a night preview, a day selection and a night selection. Each playback
 * request is posted as a Triple on MusicEvent.chatEvent. Previews use 0 as the first element, and
 * selections use 2. Only the night selection starts the star animation and moves the parent view
 * model's guide step to 6.
 */
package com.quanetia.xindao.splash.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.show
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.SoundEffectUtils
import com.quanetia.xindao.lifeplan.SoundType
import com.quanetia.xindao.route.event.MusicEvent
import com.quanetia.xindao.route.util.appKodein
import com.quanetia.xindao.splash.compose.GuideMNightView
import com.quanetia.xindao.splash.databinding.MdrSplashNewFragGuideMorningNightBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

class GuideMNightNewFrag : BaseVBindingFrag<MdrSplashNewFragGuideMorningNightBinding>() {

    /**
     * Config store fetched from Kodein by its tag; initData observes it so the music links follow
     * config updates.
     */
    private val appConf by appKodein.instance<Store<AppConfigBean?>>("App@config")
    /**
     * Stays null until config arrives; until then previews do nothing, but a selection still posts
     * an EnvSceneBean with a null link.
     */
    private var dayMusic: String? = null
    private var nightMusic: String? = null

    /**
     * Lazy, so the parent view model is resolved on first use inside a callback, after the
     * fragment is attached.
     */
    private val viewModel by lazy {
        getParentViewModel(SplashGuideVM::class.java)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(appConf) {
            dayMusic = it?.onboardingDayMusic
            nightMusic = it?.onboardingNightMusic
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The star animation is loaded once, paused and hidden, so it stays ready until the night
        // selection shows and starts it.
        binding.pagStar.setLoops(1)
        binding.pagStar.pauseAnimation()
        binding.pagStar.openAssets("splash/guide_to_star.pag")
        binding.pagStar.hide()
        binding.morningNightView.setContent {
            GuideMNightView(
                { vib() },
                {
                    // The day music preview only plays on guide step 5
                    if (viewModel.guideStep.value == 5) dayMusic?.let { playMusic(it, 0.65f) }
                },
                { nightMusic?.let { playMusic(it) } },
                {
                    // Selection posts with first element 2 at full volume, unlike the quieter
                    // preview path in playMusic.
                    val envSceneBean = EnvSceneBean(
                        null, null, null, dayMusic, null, null, 1,
                        targetVolume = 1f
                    )
                    MusicEvent.chatEvent.postEvent(Triple(2, envSceneBean, 6))
                },
                {
                    val envSceneBean = EnvSceneBean(
                        null, null, null, nightMusic, null, null, 1,
                        targetVolume = 1f
                    )
                    MusicEvent.chatEvent.postEvent(Triple(2, envSceneBean, 6))
                    // Show the star animation, then move on to the next guide step
                    lifecycleScope.launch {
                        binding.pagStar.show()
                        binding.pagStar.startAnimation()
                        delay(600)
                        viewModel.guideStep.postValue(6)
                    }
                }
            )
        }
    }

    /**
     * Preview requests use first element 0; the day preview passes 0.65f while the night preview
     * keeps the default 1f.
     */
    fun playMusic(link: String, volume: Float = 1f) {
        val envSceneBean = EnvSceneBean(
            null, null, null, link, null, null, 1,
            targetVolume = volume
        )
        MusicEvent.chatEvent.postEvent(Triple(0, envSceneBean, 6))
    }

    fun vib() {
        binding.root.vibrateEffect()
        SoundEffectUtils.playTypeSound(context, SoundType.LIFEPLAN_OPTION_THREE_CLICK)
    }

    /**
     * Inflated without attaching to viewGroup, because the fragment adds the returned root itself.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrSplashNewFragGuideMorningNightBinding.inflate(inflater, viewGroup, false)
}
