/*
 * Shows a music icon that appears after the first recommended music arrives in rcMusic. Tapping
 * the icon toggles playback by posting that music, or null, to the shared
 * MoodTalkerEvent.speechMusic. A disc image spins while speechMusic holds a value. Clicks only
 * write the event and the event observer drives the rotation, so the spin follows the shared state
 * whoever changes it. hideMenu fades the icon out and disables it without removing it from the
 * layout.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.SafeUpdateListener
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.MoodTalkerEvent
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragMusicIconBinding
import com.quanetia.xindao.entity.speech.EnvSceneBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.delay

class MusicIconFrag: BaseVBindingFrag<MdrBratatroFragMusicIconBinding>() {

    /**
     * Fetched from rootActivity, so this fragment reads the rcMusic and hideMenu values set on the
     * activity's SpeechVM.
     */
    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    private var playAnim: ValueAnimator? = null

    private fun playingAnim(play: Boolean) {
        if (play) {
            playAnim?.cancel()
            // The spin continues from the current angle, so a restart doesn't jump; stopped at
            // 90°, the next run animates from 90° to 450°.
            val startValue = binding.ivMusic.rotation
            playAnim = ValueAnimator.ofFloat(startValue, startValue + 360f).apply {
                addUpdateListener(SafeUpdateListener<Float>(this@MusicIconFrag) {
                    binding.ivMusic.rotation = it
                })
                interpolator = LinearInterpolator()
                // One full turn every 6.4s at constant speed, repeating until cancelled.
                duration = 6400L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                startDelay = 100L
                start()
            }
        } else playAnim?.cancel()
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(MoodTalkerEvent.speechMusic) {
            // A non-null speechMusic means music is playing.
            playingAnim(it != null)
        }
        observe(viewModel.rcMusic, object : PrimitiveObserver<EnvSceneBean?>() {
            override fun onValueChanged(oldOne: EnvSceneBean?, newOne: EnvSceneBean?) {
                // Only the change from null to a first value reveals the icon; later changes
                // between values don't schedule it again, and the 1500ms wait counts only while
                // the fragment is resumed.
                if (oldOne == null) {
                    lifecycleScope.launchWhenResumed {
                        delay(1500)
                        binding.ivMusicIcon.visibility = View.VISIBLE
                    }
                }
            }
        })
        observe(viewModel.hideMenu) {
            // Both null and false leave the icon visible and clickable.
            if (it == true) {
                binding.ivMusicIcon.alpha = 0f
                binding.ivMusicIcon.isEnabled = false
            } else {
                binding.ivMusicIcon.alpha = 1f
                binding.ivMusicIcon.isEnabled = true
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.ivMusicIcon.setOnClickListener {
            // Taps are ignored until a recommended music exists.
            if (viewModel.rcMusic.value == null) return@setOnClickListener
            // If something is playing, posting null stops it; otherwise the current recommendation
            // is posted to start it.
            MoodTalkerEvent.speechMusic.postValue(if (MoodTalkerEvent.speechMusic.value != null) null else viewModel.rcMusic.value)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFragMusicIconBinding {
        // attachToParent is false, so the base fragment adds the returned root to the view
        // hierarchy itself.
        return MdrBratatroFragMusicIconBinding.inflate(inflater, viewGroup, false)
    }
}
