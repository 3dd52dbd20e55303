/*
 * Shows a thought rewrite from the speech analysis in SpeechVM, and keeps the rewrite view's
 * vertical content bounds between the toolbar bottom and the top edge of an imagery view found in
 * an ancestor fragment. A pre-draw listener recomputes those bounds before every frame. play
 * submits new data, moves the imagery, then starts the animation after a delay. rewriteBean
 * survives recreation through the saved-state Bundle, while playedData stops the same data from
 * animating twice on one view.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrEditLightThoughtRewriteBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.entity.speech.HealingThoughtRewriteBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ThoughtRewriteFrag : BaseVBindingFrag<MdrEditLightThoughtRewriteBinding>() {

    private val viewModel by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    /**
     * Data already animated on the current view. It is cleared in onDestroyView so that a new view
     * plays it again.
     */
    private var playedData: HealingThoughtRewriteBean? = null
    /**
     * Latest data, even if it arrived while there was no view. initView shows it without
     * animation, and onSaveInstanceState persists it.
     */
    private var rewriteBean: HealingThoughtRewriteBean? = null
    private var animationJob: Job? = null
    private var imageryBoundsListener: ViewTreeObserver.OnPreDrawListener? = null

    /**
     * These buffers are reused because updateThoughtBounds runs on every pre-draw.
     */
    private val thoughtLocationInWindow = IntArray(2)

    private val imageryLocationInWindow = IntArray(2)

    private val imageryBounds = RectF()

    private val imageryOrigin = floatArrayOf(0f, 0f)

    /**
     * Walks up the parent fragment chain and returns the first frag_imagery found. It returns null
     * if no ancestor has one.
     */
    private fun findImageryView(): View? {
        var parent: Fragment? = parentFragment
        while (parent != null) {
            parent.view?.findViewById<View>(R.id.frag_imagery)?.let { return it }
            parent = parent.parentFragment
        }
        return null
    }

    private fun observeImageryBounds() {
        val root = binding.root
        val listener = ViewTreeObserver.OnPreDrawListener {
            updateThoughtBounds()
            // Returning true lets the frame draw.
            true
        }
        imageryBoundsListener = listener
        root.viewTreeObserver.addOnPreDrawListener(listener)
    }

    private fun removeImageryBoundsListener() {
        val listener = imageryBoundsListener ?: return
        val root = binding.root
        // Removing a listener from an observer that is no longer alive throws, so this check
        // guards the call.
        if (root.viewTreeObserver.isAlive) {
            root.viewTreeObserver.removeOnPreDrawListener(listener)
        }
        imageryBoundsListener = null
    }

    private fun updateThoughtBounds() {
        val rewriteView = binding.thoughtRewrite
        val imageryView = findImageryView() ?: return
        // Skips the update until both views are laid out.
        if (rewriteView.width == 0 || imageryView.width == 0 || imageryView.height == 0) {
            return
        }

        val insets = ViewCompat.getRootWindowInsets(binding.root) ?: return
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // Top limit in window coordinates: toolbar height plus status bar inset.
        val contentStart = resources.getDimensionPixelSize(R.dimen.toolbar_height) + statusBarHeight

        imageryOrigin[0] = 0f
        imageryOrigin[1] = 0f
        // getLocationInWindow includes the view's transform. Subtracting the mapped (0,0)
        // therefore gives the untransformed layout top, and adding the mapped rect's top gives the
        // visible top edge. Example: layout top 1000, height 400, rotated 180°. (0,0) maps to
        // y=400, so the location is 1400 and originY is 1000. bounds.top is 0, so the edge is at
        // 1000.
        imageryView.matrix.mapPoints(imageryOrigin)
        imageryBounds.set(0f, 0f, imageryView.width.toFloat(), imageryView.height.toFloat())
        imageryView.matrix.mapRect(imageryBounds)
        imageryView.getLocationInWindow(imageryLocationInWindow)

        val originY = imageryLocationInWindow[1] - imageryOrigin[1]
        val contentEndInWindow = originY + imageryBounds.top
        rewriteView.getLocationInWindow(thoughtLocationInWindow)
        // Both limits become local to rewriteView. Example: with rewriteView at window y 150,
        // contentStart 200 and edge 1100 give 50 and 950.
        val maxY = (contentEndInWindow - thoughtLocationInWindow[1]).toInt()
        rewriteView.setContentBounds(contentStart - thoughtLocationInWindow[1], maxY)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.speechAnalysis) {
            // Only a non-null thoughtRewrite triggers play.
            it?.thoughtRewrite?.let { data -> play(data) }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        rewriteBean?.let { data ->
            binding.thoughtRewrite.submitData(data)
        }
        observeImageryBounds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments. If neither has data, a value stored by an earlier play
        // is kept.
        rewriteBean = savedInstanceState?.readThoughtRewriteBean()
            ?: arguments?.readThoughtRewriteBean()
            ?: rewriteBean
    }

    override fun onDestroyView() {
        playedData = null
        removeImageryBoundsListener()
        animationJob?.cancel()
        animationJob = null
        binding.thoughtRewrite.cancelAnimation()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when rewriteBean is null. readThoughtRewriteBean then returns null.
        rewriteBean?.let { data -> outState.writeThoughtRewriteBean(data) }
        super.onSaveInstanceState(outState)
    }

    fun play(data: HealingThoughtRewriteBean) {
        rewriteBean = data
        // Data is stored first so it survives without a view. Equal data is not replayed on the
        // same view.
        if (view == null || playedData == data) return
        playedData = data
        animationJob?.cancel()
        // Stops any running animation before the view gets new data.
        binding.thoughtRewrite.cancelAnimation()
        binding.thoughtRewrite.submitData(data)
        animationJob = lifecycleScope.launch {
            // 先切换 imagery 位置，再播放改写动画。
            delay(THOUGHT_EXIT_DELAY_MS)
            viewModel.changeImageryLoc(0)
            delay(THOUGHT_REWRITE_DELAY_MS)
            if (isActive) {
                binding.thoughtRewrite.startAnimation()
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): MdrEditLightThoughtRewriteBinding {
        return MdrEditLightThoughtRewriteBinding.inflate(inflater, viewGroup, false)
    }

    companion object {
        private const val THOUGHT_EXIT_DELAY_MS = 180L
        /**
         * The animation starts 600 ms after launch: 180 ms, then 420 ms.
         */
        private const val THOUGHT_REWRITE_DELAY_MS = 600L - THOUGHT_EXIT_DELAY_MS
        private const val ARG_METHOD = "thought_rewrite_method"
        private const val ARG_ORIGINAL = "thought_rewrite_original"
        private const val ARG_REWRITE = "thought_rewrite_rewrite"

        private fun Bundle.writeThoughtRewriteBean(data: HealingThoughtRewriteBean) {
            putString(ARG_METHOD, data.method)
            putString(ARG_ORIGINAL, data.original)
            putString(ARG_REWRITE, data.rewrite)
        }

        private fun Bundle.readThoughtRewriteBean(): HealingThoughtRewriteBean? {
            // Returns null only when both original and rewrite keys are absent. Missing keys read
            // as null strings.
            if (!containsKey(ARG_ORIGINAL) && !containsKey(ARG_REWRITE)) return null
            return HealingThoughtRewriteBean(
                method = getString(ARG_METHOD),
                original = getString(ARG_ORIGINAL),
                rewrite = getString(ARG_REWRITE),
            )
        }
    }
}
