/*
 * Shows the event timeline from the shared speech analysis: every emission that carries a timeline
 * is passed to play. play rebuilds up to three node item views and then runs one coroutine that
 * waits for layout, computes path anchors from node positions, hides the flower, and animates the
 * title, then the nodes and path segments, then the descriptions. A global layout listener
 * re-anchors the path whenever the timeline lays out again. onDestroyView cancels the animation,
 * removes that listener and shows the flower again.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightEventTimelineBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.edit.widget.EventTimelineItemView
import com.quanetia.moodtalker.bratatro.edit.widget.animateTimelineProgress
import com.quanetia.ui.applySafeDrawingPadding
import com.quanetia.xindao.entity.speech.HealingEventTimelineBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class EventTimelineFrag: BaseVBindingFrag<MdrEditLightEventTimelineBinding>() {

    /**
     * Taken from rootActivity, so the SpeechVM instance is shared with the activity rather than
     * scoped to this fragment.
     */
    private val viewModel by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    private var timelineData: HealingEventTimelineBean? = null
    /**
     * The running animation. It is cancelled before each new play and in onDestroyView, so at most
     * one animation drives the views at a time.
     */
    private var animationJob: Job? = null

    private val globalGeometryListener = ViewTreeObserver.OnGlobalLayoutListener {
        // The view check covers callbacks that arrive after the view is gone, when binding can no
        // longer be used.
        if (view != null) updatePathGeometry()
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrEditLightEventTimelineBinding =
        MdrEditLightEventTimelineBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A null analysis or a missing timeline is ignored; each non-null timeline restarts the
        // whole animation.
        observe(viewModel.speechAnalysis) {
            it?.eventTimeline?.let { timeline ->
                play(timeline)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.root.applySafeDrawingPadding(left = false, right = false)
        // Added here and removed in onDestroyView, because each new view gets a new observer.
        binding.timeline.viewTreeObserver.addOnGlobalLayoutListener(globalGeometryListener)
        binding.eventTimelineNodes.removeAllViews()
    }

    override fun onDestroyView() {
        animationJob?.cancel()
        animationJob = null
        // Removing a listener from an observer that is no longer alive throws, so the check comes
        // first.
        if (binding.timeline.viewTreeObserver.isAlive) {
            binding.timeline.viewTreeObserver.removeOnGlobalLayoutListener(globalGeometryListener)
        }
        super.onDestroyView()
        // Runs after super so the flower is shown again even if the animation was cut off mid-way.
        viewModel.hideFlower.postValue(false)
    }

    fun play(data: HealingEventTimelineBean) {
        timelineData = data
        if (view == null) return
        val nodes = nodesFor(data)

        // With no title and no nodes, nothing animates: the views are cleared and reset, and the
        // flower stays visible.
        if ((data.title ?: "").isBlank() && nodes.isEmpty()) {
            animationJob?.cancel()
            animationJob = null
            submitData(data)
            viewModel.hideFlower.postValue(false)
            return
        }

        animationJob?.cancel()
        submitData(data)
        animationJob = lifecycleScope.launch {
            // Anchors need real node positions, so the path geometry is only computed once the
            // timeline has a non-zero size.
            awaitLayout(binding.timeline)
            updatePathGeometry()

            viewModel.hideFlower.postValue(true)

            // The imagery change waits 200 ms, then a further 450 ms passes before the title
            // starts.
            delay(200)
            viewModel.changeImageryLoc(14)
            delay(450)

            val titleInterpolator = OvershootInterpolator(0.8f)
            val linearInterpolator = LinearInterpolator()

            // Alpha reaches 1 at 70% of progress. Scale starts at 1.12 (eased 0) and settles at 1
            // (eased 1). The overshoot curve can pass 1, so the title briefly dips below its
            // normal size.
            animateTimelineProgress(800L, linearInterpolator) { progress ->
                binding.vTitle.alpha = (progress / 0.7f).coerceIn(0f, 1f)
                val eased = titleInterpolator.getInterpolation(progress)
                val scale = 1f + 0.12f * (1f - eased)
                binding.vTitle.scaleX = scale
                binding.vTitle.scaleY = scale
            }

            nodes.indices.forEach { index ->
                itemAt(index)?.animateNodeAppear()
                itemAt(index)?.animateNameAppear()
                // The last node's segment runs 420 ms, the others 650 ms.
                val segmentDuration = if (index == nodes.lastIndex) 420L else 650L
                binding.eventTimelinePath.animateSegment(index, segmentDuration)
            }

            delay(360)

            // Descriptions appear one after another, 100 ms apart, after a 360 ms pause.
            nodes.indices.forEach { index ->
                itemAt(index)?.animateDescriptionAppear()
                delay(100)
            }
        }
    }

    private fun resetAnimation() {
        // These start values match the first frame of the title animation in play, so there is no
        // jump.
        binding.vTitle.alpha = 0f
        binding.vTitle.scaleX = 1.12f
        binding.vTitle.scaleY = 1.12f
        for (index in 0 until binding.eventTimelineNodes.childCount) {
            val item = itemAt(index) ?: continue
            item.setNodeProgress(0f)
            item.setNameProgress(0f)
            item.setDescriptionProgress(0f)
        }
        binding.eventTimelinePath.resetProgress()
    }

    private fun submitData(data: HealingEventTimelineBean) {
        binding.eventTimelineTitleText.text = data.title ?: ""
        val nodes = binding.eventTimelineNodes
        nodes.removeAllViews()
        nodesFor(data).forEachIndexed { index, node ->
            val item = EventTimelineItemView(requireContext()).apply {
                // Odd positions sit on the right, so the nodes alternate sides.
                isRight = index % 2 == 1
                nodeIndex = index
                submitData(node.first, node.second)
            }
            nodes.addView(
                item,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
            )
        }
        // Runs after the new items are added, so they start hidden.
        resetAnimation()
    }

    private fun updatePathGeometry() {
        val path = binding.eventTimelinePath
        // Anchors are converted into the path's coordinates. For example, a node centre at (300,
        // 800) with the path at (20, 500) gives the anchor (280, 300).
        val pathLocation = IntArray(2).also { path.getLocationOnScreen(it) }
        val anchors = ArrayList<PointF>()
        for (index in 0 until binding.eventTimelineNodes.childCount) {
            val item = itemAt(index) ?: continue
            val location = IntArray(2)
            item.nodeCenterOnScreen(location)
            anchors += PointF(
                (location[0] - pathLocation[0]).toFloat(),
                (location[1] - pathLocation[1]).toFloat(),
            )
        }
        path.setNodeAnchors(anchors)
    }

    // Suspends until the target has been laid out with a non-zero size.
    private suspend fun awaitLayout(target: View) = suspendCancellableCoroutine<Unit> { continuation ->
        var completed = false
        lateinit var listener: ViewTreeObserver.OnPreDrawListener
        fun finish() {
            // Waits for a positive size. The completed flag stops a second resume, and an inactive
            // continuation is never resumed.
            if (completed || target.width <= 0 || target.height <= 0 || !continuation.isActive) return
            completed = true
            target.viewTreeObserver.removeOnPreDrawListener(listener)
            continuation.resume(Unit)
        }
        listener = ViewTreeObserver.OnPreDrawListener {
            // Skips frames that still have a layout pending, so the size it reads is final.
            if (!target.isLayoutRequested) finish()
            // Returning true lets the frame draw as normal.
            true
        }
        target.viewTreeObserver.addOnPreDrawListener(listener)
        continuation.invokeOnCancellation {
            if (target.viewTreeObserver.isAlive) target.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    /**
     * Returns null when the index is out of range or the child is not an EventTimelineItemView.
     */
    private fun itemAt(index: Int) = binding.eventTimelineNodes.getChildAt(index) as? EventTimelineItemView

    /**
     * The filter drops slots where both fields are blank, and positions are counted after
     * filtering. With a blank node 2, node 3 becomes index 1 and is placed on the right.
     */
    private fun nodesFor(data: HealingEventTimelineBean) =
        listOf(
            (data.node1Title ?: "") to (data.node1Content ?: ""),
            (data.node2Title ?: "") to (data.node2Content ?: ""),
            (data.node3Title ?: "") to (data.node3Content ?: ""),
        ).filter { (title, content) -> title.isNotBlank() || content.isNotBlank() }
}
