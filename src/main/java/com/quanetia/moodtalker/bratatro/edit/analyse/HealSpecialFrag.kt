/*
 * Shows one of three special child fragments in the frag_special container, picked by the shared
 * SpeechVM's eggUid, while holding that view model's analysis lock. The view model is obtained for
 * rootActivity, so the lock is shared with anything else using SpeechVM on that activity.
 * showContentAnim sets the lock, starts a 4.2-second coroutine that releases it, then swaps in the
 * chosen child fragment with a slow fade.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.bratatro.R
import app.bratatro.binding.HealSpecialBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.edit.special.BearSpecialFrag
import com.quanetia.moodtalker.bratatro.edit.special.DeerSpecialFrag
import com.quanetia.moodtalker.bratatro.edit.special.FoxSpecialFrag
import com.quanetia.xindao.entity.speech.SpeechAnalysisBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class HealSpecialFrag : BaseVBindingFrag<HealSpecialBinding>() {

    private val viewModel by lazy {
        getViewModel(rootActivity, SpeechVM::class.java)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
    }

    private var delayJob: Job? = null

    private fun showContentAnim(analysis: SpeechAnalysisBean?) {
        // Keep the analysis locked while the special animation plays
        viewModel.toggleAnalyLock(true)
        // Cancelling the earlier job makes a repeated call restart the full 4200 ms window, so an
        // older timer cannot unlock during the new animation.
        delayJob?.cancel()
        delayJob = lifecycleScope.launchWhenCreated {
            delay(4200)
            viewModel.toggleAnalyLock(false)
        }

        val oldFragment = childFragmentManager.findFragmentById(R.id.frag_special)
        val newFragment = when (viewModel.eggUid) {
            "bear" -> BearSpecialFrag()
            "deer" -> {
                DeerSpecialFrag().apply {
                    // The deer screen gets the special sentence when present, else the naming
                    // name; with a null analysis both are null and a null string is stored.
                    val deerName = analysis?.special?.specialSentence ?: analysis?.naming?.name
                    arguments = Bundle().apply {
                        putString("extras_data", deerName)
                    }
                }
            }
            else -> FoxSpecialFrag()
        }
        // Any existing child is removed in the same transaction, so only the new fragment stays in
        // the container.
        childFragmentManager.beginTransaction().apply {
            if (oldFragment != null) {
                remove(oldFragment)
            }
            setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
            replace(R.id.frag_special, newFragment)
        }.commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlocks here so the lock is not left set if the view is destroyed before the 4200 ms
        // delay ends.
        viewModel.toggleAnalyLock(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = HealSpecialBinding.inflate(inflater, container, false)
}
