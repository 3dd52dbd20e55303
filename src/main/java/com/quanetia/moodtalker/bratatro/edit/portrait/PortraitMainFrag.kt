/*
 * Hosts the portrait area and swaps its child page between the sketch page and the result page
 * according to SpeechVM's portraitState. The same check runs on each state emission, when the view
 * is built, and in onStart, so a swap blocked earlier by saved state is retried when the fragment
 * starts. resultPageScheduled remembers the last committed choice, because a commit runs later
 * rather than at once.
 */
package com.quanetia.moodtalker.bratatro.edit.portrait

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragPortraitBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

class PortraitMainFrag : BaseVBindingFrag<MdrBratatroFragPortraitBinding>() {

    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * Null means no page has been chosen for this view yet; true or false is the page last
     * committed or found already in place.
     */
    private var resultPageScheduled: Boolean? = null

    private fun showPortraitPage(showResult: Boolean) {
        // A finished portrait never goes back to the sketch page
        if (!showResult && viewModel.portraitState.value?.latest?.isCompleted() == true) {
            return
        }
        val currentFragment = childFragmentManager.findFragmentById(R.id.fragPortraitContent)
        if (
            if (showResult) currentFragment is PortraitResultFrag else currentFragment is PortraitSketchFrag
        ) {
            resultPageScheduled = showResult
            return
        }
        // Commits run asynchronously, so the old page can still be found here. For example, with
        // two emissions of completionPageVisible true before the commit runs, the first commits
        // and sets the flag to true, and the second sees the flag already true and skips.
        if (resultPageScheduled != showResult && !childFragmentManager.isStateSaved) {
            resultPageScheduled = showResult
            val page = if (showResult) PortraitResultFrag() else PortraitSketchFrag()
            childFragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.fragPortraitContent, page)
                .commit()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.portraitState) { state ->
            showPortraitPage(state?.completionPageVisible == true)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        showPortraitPage(viewModel.portraitState.value?.completionPageVisible == true)
    }

    override fun onStart() {
        super.onStart()
        showPortraitPage(viewModel.portraitState.value?.completionPageVisible == true)
    }

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?) =
        MdrBratatroFragPortraitBinding.inflate(inflater, root, false)

    override fun onDestroyView() {
        // Cleared so the next view starts with no remembered page and commits again.
        resultPageScheduled = null
        super.onDestroyView()
    }
}
