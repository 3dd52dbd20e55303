/*
 * Shows a checklist from the speech analysis as a panel of text rows that fade in one after
 * another. initData passes each non-null miniChecklist to play. play inflates one of three panel
 * layouts into checklistPanelHost, adds the title, item and quote rows, then launches a coroutine
 * that awaits awaitEggLayoutAndDispatch on locEgg, posts hideFlower true and animates the rows.
 * data holds the last checklist shown and showJob its coroutine; onDestroyView clears both and
 * posts hideFlower false.
 */
package com.quanetia.moodtalker.bratatro.edit.lightweight

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrEditMiniChecklistBinding
import com.quanetia.moodtalker.bratatro.databinding.MdrMiniChecklistEightPanelBinding
import com.quanetia.moodtalker.bratatro.databinding.MdrMiniChecklistOrderedPanelBinding
import com.quanetia.moodtalker.bratatro.databinding.MdrMiniChecklistUnorderedPanelBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.xindao.entity.speech.HealingMiniChecklistBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 小纸条清单：有顺序的清单逐条编号，无序清单逐条展示，无序且正好 8 条时用八格纸条。
 */
class MiniChecklistFrag : BaseVBindingFrag<MdrEditMiniChecklistBinding>() {

    private val viewModel by lazy { getViewModel(rootActivity, SpeechVM::class.java) }

    private var data: HealingMiniChecklistBean? = null
    private var showJob: Job? = null

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.speechAnalysis) { msg ->
            msg?.miniChecklist?.let { play(it) }
        }
    }

    private fun play(value: HealingMiniChecklistBean) {
        // The check uses equals, so the same checklist posted again neither rebuilds nor replays
        // the panel. Updates that arrive while the fragment has no view are ignored.
        if (view == null || data == value) return
        data = value
        // The old job is cancelled before its rows are removed, so it cannot keep fading views
        // that are no longer attached.
        showJob?.cancel()
        binding.checklistPanelHost.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        val host = binding.checklistPanelHost
        val items = value.items.orEmpty()
        // The panel's item column: ordered, unordered, or the eight-slip paper for eight unordered items.
        val content: LinearLayout = when {
            value.isOrdered() -> MdrMiniChecklistOrderedPanelBinding.inflate(inflater, host, true).checklistContent
            items.size == 8 -> MdrMiniChecklistEightPanelBinding.inflate(inflater, host, true).checklistContent
            else -> MdrMiniChecklistUnorderedPanelBinding.inflate(inflater, host, true).checklistContent
        }
        val rows = mutableListOf<View>()
        value.title?.takeIf { it.isNotBlank() }?.let { rows += addRow(content, it, 18f) }
        items.forEachIndexed { index, item ->
            val text = item.content.orEmpty()
            // Ordered items get a one-based prefix: index 0 with the content Buy milk shows "1.
            // Buy milk". A null content still yields "1. " with no text.
            rows += addRow(content, if (value.isOrdered()) "${index + 1}. $text" else text, 15f)
        }
        value.quote?.content?.takeIf { it.isNotBlank() }?.let { rows += addRow(content, it, 13f) }
        // Rows start fully transparent and only the coroutine below reveals them, so a cancelled
        // job leaves the remaining rows hidden.
        rows.forEach { it.alpha = 0f }

        showJob = lifecycleScope.launch {
            awaitEggLayoutAndDispatch(binding.locEgg)
            viewModel.hideFlower.postValue(true)
            delay(200L)
            // Each animateIn suspends until its cont is resumed or cancelled. 120 ms separate one
            // row's return from the start of the next row.
            rows.forEach {
                animateIn(it)
                delay(120L)
            }
        }
    }

    private fun addRow(parent: LinearLayout, text: String, size: Float): TextView =
        TextView(parent.context).apply {
            this.text = text
            textSize = size
            gravity = Gravity.START
            setPadding(0, 6.dp, 0, 6.dp)
            parent.addView(this)
        }

    /** Moves the egg beside the checklist once its placeholder has a position. */
    internal fun dispatchEggPosition() {
        viewModel.changeImageryLoc(14)
    }

    /**
     * Returns at once if the view has been laid out and no new layout is pending. Otherwise it
     * suspends with a pre-draw listener held in a Ref, so that the listener and the cancel handler
     * share the same instance.
     */
    internal suspend fun awaitLayout(view: View) {
        if (view.isLaidOut && !view.isLayoutRequested) return
        suspendCancellableCoroutine { cont ->
            val ref = kotlin.jvm.internal.Ref.ObjectRef<ViewTreeObserver.OnPreDrawListener?>()
            ref.element = AwaitLayoutPreDrawListener(view, ref, cont)
            view.viewTreeObserver.addOnPreDrawListener(ref.element)
            cont.invokeOnCancellation(AwaitLayoutCancelHandler(view, ref))
        }
    }

    private suspend fun animateIn(view: View) = suspendCancellableCoroutine { cont ->
        view.animate().alpha(1f).setDuration(300L).withEndAction(AnimateInResumeRunnable(cont)).start()
        cont.invokeOnCancellation(AnimateInCancelHandler(view))
    }

    /**
     * Resetting data lets a recreated view show the same checklist again, since play skips any
     * value equal to data.
     */
    override fun onDestroyView() {
        data = null
        showJob?.cancel()
        showJob = null
        viewModel.hideFlower.postValue(false)
        super.onDestroyView()
    }

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?): MdrEditMiniChecklistBinding =
        MdrEditMiniChecklistBinding.inflate(inflater, root, false)
}
