/*
 * Shows a special child fragment once the shared speech view model publishes a non-null analysis,
 * picking the child by the model's eggUid. It sets the analysis lock when the child is shown. The
 * lock is released when the model signals specialAnimEnd or when the view is destroyed, and the
 * analysis is cleared 1600 ms after that end signal.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragSayGoodbyeBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.moodtalker.bratatro.edit.special.BearSpecialFrag
import com.quanetia.moodtalker.bratatro.edit.special.DeerSpecialFrag
import com.quanetia.moodtalker.bratatro.edit.special.FoxSpecialFrag
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.delay

class FirstPositiveFrag : BaseVBindingFrag<MdrBratatroFragSayGoodbyeBinding>() {

    /**
     * Ensures the child fragment is installed only once per fragment instance, even if
     * speechAnalysis emits again.
     */
    private var animShowed = false

    /**
     * Taken from the host activity, so this state is shared with the activity's other fragments.
     */
    private val viewModel by lazy {
        rootActivity.getViewModel(SpeechVM::class.java)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        viewModel.changeImageryLoc(1)

        observe(viewModel.speechAnalysis) {
            if (it != null) {
                showContentAnim(it.content.orEmpty())
            }
        }
        observe(viewModel.specialAnimEnd) {
            // Posting null later is ignored by the observer above, so it clears state without
            // showing anything.
            lifecycleScope.launchWhenCreated {
                delay(1600)
                viewModel.speechAnalysis.postValue(null)
            }
            viewModel.toggleAnalyLock(false)
        }
    }

    private fun showContentAnim(sentence: String) {
        if (animShowed) {
            return
        }
        animShowed = true
        viewModel.toggleAnalyLock(true)
        val contManager = childFragmentManager
        val id = R.id.frag_goodbye
        val oldFrag = contManager.findFragmentById(id)

        // Any value other than "bear" or "deer" falls back to the fox fragment, and only the deer
        // fragment receives the sentence under "extras_data".
        val newFrag = when (viewModel.eggUid) {
            "bear" -> BearSpecialFrag()
            "deer" -> DeerSpecialFrag().apply {
                arguments = Bundle().apply {
                    putString("extras_data", sentence)
                }
            }
            else -> FoxSpecialFrag()
        }
        contManager.beginTransaction().apply {
            if (oldFrag != null) {
                remove(oldFrag)
            }
            setCustomAnimations(R.anim.alpha_slow_in, R.anim.alpha_slow_out)
            replace(id, newFrag)
            // Unlike commit, this does not throw if the fragment state was already saved.
            commitAllowingStateLoss()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The empty listener consumes taps so they do not reach views beneath this overlay.
        binding.flGoodbye.setOnClickListener {}
        binding.flGoodbye.setBackgroundColor(0x84000000.toInt())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the lock if the view goes away before specialAnimEnd arrives.
        viewModel.toggleAnalyLock(false)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrBratatroFragSayGoodbyeBinding {
        return MdrBratatroFragSayGoodbyeBinding.inflate(inflater, viewGroup, false)
    }
}
