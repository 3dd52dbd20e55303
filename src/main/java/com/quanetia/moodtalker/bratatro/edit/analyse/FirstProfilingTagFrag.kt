/*
 * Plays a short tag animation each time the shared SpeechVM publishes a non-empty list of
 * profiling tags. For each tag it fills one of four labels, fades it in at an offset, then flies
 * it to the centre while it shrinks, turns and fades. While this runs, it marks text pop hidden
 * and inner work running, sets the egg lock action to "LOOK_IMAGE" and holds an audio pause. Once
 * the sequence ends, it reverses those flags and releases the pause, which is also released when
 * the view is destroyed.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFirstProfilingTagBinding
import com.quanetia.moodtalker.bratatro.edit.AudioPauseOwner
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.getDp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import java.util.ArrayList
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirstProfilingTagFrag : BaseVBindingFrag<MdrBratatroFirstProfilingTagBinding>() {

    private val viewModel by lazy { getViewModel<SpeechVM>(rootActivity) }

    private var keywords: ArrayList<String> = arrayListOf()

    /**
     * Labels pair by index with itemTransX, itemTransY and itemRotate, and tag i always goes to
     * label i.
     */
    private val tvWordArr by lazy {
        arrayOf(
            binding.profilingTag1,
            binding.profilingTag2,
            binding.profilingTag3,
            binding.profilingTag4,
        )
    }

    /**
     * Start offsets are scaled by viewModel.picEggScale before use, so index 1 at a scale of 0.5
     * starts 43 dp right and 45 dp down.
     */
    private val itemTransX by lazy {
        arrayOf(getDp(-96f), getDp(86f), getDp(82f), getDp(-98f))
    }

    private val itemTransY by lazy {
        arrayOf(getDp(-64f), getDp(90f), getDp(-54f), getDp(84f))
    }

    private val itemRotate by lazy {
        arrayOf(30f, -24f, -30f, 24f)
    }


    /**
     * Acts only on a label that is visible at alpha 0, as set up by showImageWord, and returns at
     * once otherwise. An index beyond the arrays falls back to the first entry.
     */
    private suspend fun animShowWordItem(v: TextView, index: Int) {
        if (v.visibility != View.VISIBLE || v.alpha != 0f) {
            return
        }
        val x = itemTransX.getOrNull(index) ?: itemTransX.first()
        val y = itemTransY.getOrNull(index) ?: itemTransY.first()
        v.translationX = x * viewModel.picEggScale
        v.translationY = y * viewModel.picEggScale
        v.scaleY = 1f
        v.scaleX = 1f
        v.rotation = 0f
        v.animate()
            .alpha(1f)
            .setDuration(360)
            .start()
        // Waits out the fade-in so the fly-in starts from full alpha.
        delay(360)
        val r = itemRotate.getOrNull(index) ?: 30f
        v.animate()
            .translationY(0f)
            .translationX(0f)
            .scaleY(0.2f)
            .scaleX(0.2f)
            .alpha(0f)
            .rotation(r)
            .setDuration(2000)
            .start()
        // Waits 2160 ms, longer than the 2000 ms fly-in, before hiding the label. Resetting alpha
        // lets a later run pass the check at the top.
        delay(1800 + 360)
        v.visibility = View.INVISIBLE
        v.alpha = 0f
    }

    /**
     * Only a fully opaque visible label is faded. Afterwards its text is cleared and it stays
     * VISIBLE at alpha 1.
     */
    private fun hideWordItem(v: TextView) {
        if (v.visibility != View.VISIBLE || v.alpha != 1f) {
            return
        }
        v.animate().alpha(0f)
            .setDuration(360)
            .withEndAction {
                v.text = null
                v.visibility = View.VISIBLE
                v.alpha = 1f
            }
            .start()
    }

    private fun showImageWord(wordList: List<String>?) {
        if (wordList.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launch {
            tvWordArr.forEachIndexed { index, v ->
                val w = wordList.getOrNull(index)
                if (w.isNullOrEmpty()) {
                    hideWordItem(v)
                } else {
                    // Only labels that are not currently visible get a new word. Each waits 500 ms
                    // before its async start, so labels appear half a second apart while their
                    // animations overlap.
                    if (v.visibility != View.VISIBLE) {
                        v.visibility = View.VISIBLE
                        v.alpha = 0f
                        v.text = w
                        delay(500)
                        async {
                            animShowWordItem(v, index)
                        }
                    }
                }
            }
            // 3600 ms covers the last label's 360 ms fade-in plus its 2160 ms fly-in before the
            // flags set in initData are reversed.
            delay(3600)
            viewModel.hideTextPop.postValue(false)
            viewModel.innerRunning.postValue(false)
            viewModel.releaseAudioPause(AudioPauseOwner.FIRST_PROFILING_TAG)
            delay(300.milliseconds)
            // Clears the lock only if nothing else has replaced "LOOK_IMAGE" meanwhile.
            if (viewModel.eggLockAction.value == "LOOK_IMAGE") {
                viewModel.eggLockAction.postValue(null)
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Null or empty lists are ignored, so they trigger no flags and no pause.
        observe(viewModel.profilingTags) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            viewModel.hideTextPop.postValue(true)
            viewModel.innerRunning.postValue(true)
            viewModel.eggLockAction.postValue("LOOK_IMAGE")
            viewModel.acquireAudioPause(AudioPauseOwner.FIRST_PROFILING_TAG)
            binding.root.visibility = View.VISIBLE
            binding.root.alphaShow(0f)
            keywords.clear()
            // Nulls are dropped before indexing, so later tags shift down to fill their slots.
            keywords.addAll(it.filterNotNull())
            showImageWord(keywords)
        }
    }

    override fun onDestroyView() {
        // Releases the pause even if the view goes away before the sequence finishes.
        viewModel.releaseAudioPause(AudioPauseOwner.FIRST_PROFILING_TAG)
        super.onDestroyView()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrBratatroFirstProfilingTagBinding {
        return MdrBratatroFirstProfilingTagBinding.inflate(inflater, viewGroup, false)
    }
}
