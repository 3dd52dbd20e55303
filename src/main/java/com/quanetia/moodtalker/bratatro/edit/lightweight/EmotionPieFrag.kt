/*
 * Turns the emotion components of the shared speech analysis into an animated ring chart with one
 * label per segment. Each new data set is filtered, normalized to fractions and drawn on the
 * circle view. A coroutine then hides the flower, moves the imagery, expands the ring and, for
 * each segment in turn, lifts the segment and reveals its label. A generation counter, bumped on
 * every play and when the view is destroyed, lets a superseded run and its late view callbacks
 * stop quietly.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightEmotionPieBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.HealingEmotionComponentBean
import com.quanetia.xindao.entity.speech.HealingEmotionComponentsBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class EmotionPieFrag : BaseVBindingFrag<MdrEditLightEmotionPieBinding>() {

    companion object {
        /**
         * Pause after one label is revealed and before the next segment is lifted.
         */
        private const val LABEL_PAUSE_MS = 100L
    }

    private val viewModel: SpeechVM by lazy { rootActivity.getViewModel(SpeechVM::class.java) }
    private var pieData: HealingEmotionComponentsBean? = null
    private var validSegments: List<HealingEmotionComponentBean> = emptyList()
    private var animationJob: Job? = null
    /**
     * Each run captures this value; after every suspension the run compares it again to detect a
     * newer play or a destroyed view.
     */
    private var animationGeneration = 0L

    /**
     * Picked by segment index modulo the size, so with five segments the fifth reuses the first
     * color (4 % 4 = 0).
     */
    private val ringColors = intArrayOf(
        Color.parseColor("#F8584F"),
        Color.parseColor("#F69D19"),
        Color.parseColor("#F3CC45"),
        Color.parseColor("#5AC6F6"),
    )
    /**
     * Cycled the same way as ringColors, so a label's color index matches its segment's ring color
     * index.
     */
    private val labelColors = intArrayOf(
        Color.parseColor("#FF8D87"),
        Color.parseColor("#FFAF37"),
        Color.parseColor("#FFDC62"),
        Color.parseColor("#73D4FF"),
    )

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): MdrEditLightEmotionPieBinding = MdrEditLightEmotionPieBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // A null analysis or null component list leaves the current chart as it is.
        observe(viewModel.speechAnalysis) { analysis ->
            val components = analysis?.emotionComponents ?: return@observe
            play(components)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Moving the circle shifts the segment positions, so anchors are recomputed, but only once
        // labels have started to appear.
        binding.circle.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (binding.labels.alpha > 0f) {
                updateLabelAnchors()
            }
        }
    }

    override fun onDestroyView() {
        pieData = null
        // Bumping the generation makes any pending completion callback skip resuming its
        // coroutine.
        animationGeneration++
        animationJob?.cancel()
        animationJob = null
        binding.circle.cancelSegmentAnimation()
        binding.labels.animate().cancel()
        binding.labels.cancelSequentialReveal()
        super.onDestroyView()
        // The flower is shown again once this view is gone.
        viewModel.hideFlower.postValue(false)
    }

    fun play(data: HealingEmotionComponentsBean) {
        // Data equal to what is already playing does not restart the animation.
        if (view == null || pieData == data) return

        val generation = ++animationGeneration
        pieData = data
        animationJob?.cancel()
        binding.circle.cancelSegmentAnimation()
        binding.labels.animate().cancel()
        binding.labels.cancelSequentialReveal()

        // Keeps items with a non-blank name and a finite, non-negative percent; zero percents are
        // kept.
        validSegments = data.items.orEmpty().asSequence()
            .filter { item ->
                val percent = item.percent
                val name = item.name
                name != null && name.isNotBlank() && percent != null && percent.isFinite() && percent >= 0
            }
            .toList()

        // For percents 30 and 10, the total is 40 and the fractions are 0.75 and 0.25; if every
        // percent is zero, the total is 0 and nothing is drawn.
        val total = validSegments.sumOf { it.percent!!.toDouble() }
        val segments = if (total.isFinite() && total > 0.0) {
            validSegments.map { (it.percent!! / total).toFloat() }
        } else {
            emptyList()
        }

        // Clears the previous chart and hides the circle before the new segments are drawn.
        binding.labels.clear()
        binding.circle.setSegments(emptyList(), intArrayOf(), animate = false, gapAngle = 0f)
        binding.circle.alpha = 0f

        // With no drawable segment, the flower is restored and no animation starts.
        if (segments.isEmpty()) {
            viewModel.hideFlower.postValue(false)
            return
        }

        // A single segment is drawn as a full ring without a gap.
        binding.circle.setSegments(
            segments,
            segments.indices.map { ringColors[it % ringColors.size] }.toIntArray(),
            animate = false,
            gapAngle = if (validSegments.size == 1) 0f else 16f,
        )

        // Uses fixed waits: 200 ms and 600 ms before the ring appears, then 550 ms for the expand
        // before labels are added.
        animationJob = lifecycleScope.launch {
            viewModel.hideFlower.postValue(true)
            delay(200)
            viewModel.changeImageryLoc(14)
            delay(600)

            if (generation != animationGeneration) return@launch
            binding.circle.alpha = 0.9f
            binding.circle.animateExpand()
            delay(550)

            if (generation != animationGeneration) return@launch
            updateLabels()

            for (index in validSegments.indices) {
                liftSegment(index, generation)

                if (generation != animationGeneration) return@launch
                updateLabelAnchors()
                revealLabel(index, generation)

                if (generation != animationGeneration) return@launch
                delay(LABEL_PAUSE_MS)
            }
        }
    }

    /**
     * Turns the callback of selectSegment into a suspension, resuming only for the current
     * generation. Otherwise the coroutine stays suspended until it is cancelled, and cancelling
     * stops the segment animation.
     */
    private suspend fun liftSegment(index: Int, generation: Long) =
        suspendCancellableCoroutine<Unit> { continuation ->
            binding.circle.selectSegment(index) {
                if (generation == animationGeneration && continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
            continuation.invokeOnCancellation {
                binding.circle.cancelSegmentAnimation()
            }
        }

    /**
     * Same bridge as liftSegment, for the label reveal, and cancelling stops the sequential
     * reveal.
     */
    private suspend fun revealLabel(index: Int, generation: Long) =
        suspendCancellableCoroutine<Unit> { continuation ->
            binding.labels.revealLabel(index) {
                if (generation == animationGeneration && continuation.isActive) {
                    continuation.resume(Unit)
                }
            }
            continuation.invokeOnCancellation {
                binding.labels.cancelSequentialReveal()
            }
        }

    /**
     * Includes the current lift offsets so labels follow raised segments, with the circle's
     * position in its parent as origin.
     */
    private fun updateLabelAnchors() {
        binding.labels.updateAnchors(
            infos = binding.circle.getSegmentInfos(includeCurrentOffsets = true),
            circleLeft = binding.circle.left.toFloat(),
            circleTop = binding.circle.top.toFloat(),
        )
    }

    /**
     * Submits labels using the segment geometry without lift offsets, so it runs after the expand
     * and before any lift.
     */
    private fun updateLabels() {
        binding.labels.submitData(
            segments = validSegments,
            infos = binding.circle.getSegmentInfos(),
            circleLeft = binding.circle.left.toFloat(),
            circleTop = binding.circle.top.toFloat(),
            colors = IntArray(validSegments.size) { labelColors[it % labelColors.size] },
        )
    }
}
