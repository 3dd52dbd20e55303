/*
 * Sets up a guide screen: it reports guide step 1 to SpeechVM, switches the pop bubble's animation
 * whenever the guide index changes, and shows the egg's "HAPPY" action image. The bubble starts
 * hidden and is revealed after a delay with a scale-and-fade animation. That delayed reveal runs
 * in the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed.
 */
package com.quanetia.moodtalker.bratatro.edit.special

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.makeInvisible
import com.quanetia.cookielib.makeVisible
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.egg.EggActionImageBean
import com.quanetia.xindao.feature.base.ui.frag.BindingFragment
import app.bratatro.binding.GoodbyeGuideBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EggGuideFragment : BindingFragment<GoodbyeGuideBinding>() {

    /**
     * The view model is resolved against the host activity, not this fragment, and is created
     * lazily on first use in onViewInit.
     */
    private val viewModel: SpeechVM by lazy { getViewModel(hostActivity(), SpeechVM::class.java) }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): GoodbyeGuideBinding =
        GoodbyeGuideBinding.inflate(inflater, viewGroup, false)

    override fun onViewInit(view: View, savedInstanceState: Bundle?) {
        super.onViewInit(view, savedInstanceState)
        viewModel.setGuideStep(1)
        observe(this, viewModel.guideIndex()) {
            // A null index counts as 0. For example, indices 0 and 1 load the diary guide, and 2
            // or higher loads the letter guide.
            binding.asiPop.loadSource(if ((it ?: 0) < 2) "unlock/diary_guide.svga" else "unlock/letter_guide.svga")
        }
        // If the egg model has no value yet, bean is null and both image arguments are null.
        val bean: EggActionImageBean? = viewModel.eggModel().value?.getEggAction("HAPPY")
        binding.asiEgg.setAsset(bean?.imgDynamic, bean?.img)
        binding.asiPop.makeInvisible()
        // Show the pop bubble after a short delay with a scale and fade-in
        lifecycleScope.launch {
            delay(300)
            binding.asiPop.makeVisible()
            val animationSet = AnimationSet(true)
            // Grows from 60% to full size around the view's centre, so the bubble appears to
            // expand in place.
            val scaleAnimation = ScaleAnimation(
                0.6f, 1f,
                0.6f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            val alphaAnimation = AlphaAnimation(0.5f, 1.0f)
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(alphaAnimation)
            // The duration is set on the set, so both the scale and the fade run for 600 ms.
            animationSet.duration = 600
            binding.asiPop.startAnimation(animationSet)
        }
    }

}
