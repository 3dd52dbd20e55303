/*
 * Shows a game result screen driven by the shared SpeechVM. When a non-empty psychology result
 * arrives, it moves the imagery to location 30, animates up to three words into place and then
 * clears the result. Once uploadPic becomes null after a 1600 ms lock, it resets the imagery to
 * location 0, clears a psychology-result analysis mode and removes itself.
 */
package com.quanetia.moodtalker.bratatro.edit.analyse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.base.HealInteractionType
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragGameResultBinding
import com.quanetia.moodtalker.bratatro.edit.SpeechVM
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.removeSelf
import com.quanetia.xindao.route.util.getUserInfo
import kotlinx.coroutines.delay

class HealGameResultFrag : BaseVBindingFrag<MdrBratatroFragGameResultBinding>() {

    private val viewModel by lazy { rootActivity.getViewModel(SpeechVM::class.java) }

    /**
     * While true, null uploadPic values are ignored, so the screen cannot close until the delay
     * started on resume has run.
     */
    private var lock = true

    private val wordsView by lazy {
        arrayOf(binding.tvWord1, binding.tvWord2, binding.tvWord3)
    }

    /**
     * The offsets are indexed like wordsView, and getOrElse falls back to 0f when no offset exists
     * for an index.
     */
    private val wordsTransX by lazy { arrayOf(-90f.dp, 36f.dp, -16f.dp) }

    private val wordsTransY by lazy { arrayOf(38f.dp, -20f.dp, 160f.dp) }

    /**
     * 展示词出现动画
     */
    private fun showWordAnim(words: List<String>?) {
        if (words.isNullOrEmpty()) return
        // Extra words beyond the three views are dropped, and a missing or empty word leaves its
        // view untouched. The delays stagger the words: word 0 starts at 0 ms, word 1 at 600 ms
        // and word 2 at 1200 ms, so the last one ends at 2000 ms.
        wordsView.forEachIndexed { index, tv ->
            words.getOrNull(index)?.takeIf { it.isNotEmpty() }?.run {
                tv.text = this
                tv.translationY = wordsTransY.getOrElse(index) { 0f }
                tv.translationX = wordsTransX.getOrElse(index) { 0f }
                tv.animate()
                    .alpha(1f)
                    .scaleY(1f)
                    .scaleX(1f)
                    .setDuration(800L)
                    .setStartDelay(index * 600L)
                    .start()
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.psychologyResult) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            viewModel.changeImageryLoc(30)
            showWordAnim(it)
            // Posting null sends the next delivery to the early return, so the same words are not
            // animated twice.
            viewModel.psychologyResult.postValue(null)
        }

        observe(viewModel.uploadPic) {
            if (!lock && it == null) {
                viewModel.changeImageryLoc(0)
                if (viewModel.showAnalysisMode.value == HealInteractionType.PSYCHOLOGY_RESULT) {
                    viewModel.showAnalysisMode.postValue(null)
                }
                removeSelf()
            }
        }
        lifecycleScope.launchWhenResumed {
            delay(1600)
            lock = false
        }

        binding.asiUser.openFromUrl(getUserInfo()?.dynamicImg, getUserInfo()?.fullImg)
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrBratatroFragGameResultBinding.inflate(inflater, viewGroup, false)
}
