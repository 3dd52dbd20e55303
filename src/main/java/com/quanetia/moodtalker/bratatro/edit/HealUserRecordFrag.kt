/*
 * Adapts the shared user recording fragment to the activity-scoped SpeechVM, gating recording and
 * visibility on its greeting and AI-talking state.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.BaseUserRecordFrag

/**
 * @des 疗愈用户录制
 */
class HealUserRecordFrag : BaseUserRecordFrag() {

    override val viewModel: SpeechVM by lazy { getViewModel(rootActivity) }

    override fun abortRecord(): Boolean {
        // Short-circuits, so the balance check runs only once hasSayHi is true; either side being
        // true aborts recording.
        return !viewModel.hasSayHi.get() || viewModel.checkBalanceAndRecharge(this)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.tvHint.visibility = View.INVISIBLE
    }

    override fun onInputModeChanged() {
        if (viewModel.hasSayHi.get()) {
            // Before the greeting, the root's visibility is left unchanged.
            binding.root.isVisible = !viewModel.aiTalking
        }
    }

    override fun isAiTalking(): Boolean {
        // A null opPause counts as not paused.
        return viewModel.opPause.value != true && viewModel.aiTalking
    }
}
