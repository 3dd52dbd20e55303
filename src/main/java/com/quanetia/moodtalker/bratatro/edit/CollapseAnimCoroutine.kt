/*
 * Plays the collapse of HealMusicFrag as a timed suspend sequence: an optional play-button fade
 * with a change to state 1, then the music fade, then the fragment hide, with the view model's
 * animating flag set throughout.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import com.quanetia.animator.alphaTo
import com.quanetia.animator.fadeTo
import com.quanetia.cookielib.makeGone
import com.quanetia.moodtalker.bratatro.R
import kotlinx.coroutines.delay

/**
 * Fades out the play button and the music animation, then hides this fragment.
 */
suspend fun HealMusicFrag.collapseAnimCoroutine(withPlayBtn: Boolean) {
    if (withPlayBtn) {
        // duration is left at its default
        binding.btnPlay.alphaTo(0f) { it.makeGone() }
        hidePlayBtn()
        delay(500)
        viewModel.updateState(1)
    }
    viewModel.collapseState.observe(collapseTarget)
    viewModel.animating.value = true
    delay(500)
    // An already hidden music view skips its fade, but the delays that follow still run.
    if (binding.asiMusic.isVisible) {
        binding.asiMusic.fadeTo(0f, 500, View::makeGone)
    }
    delay(1160)
    parentFragmentManager.commit {
        setCustomAnimations(R.anim.alpha_1, R.anim.alpha_out)
        hide(this@collapseAnimCoroutine)
    }
    // The flag is cleared only after the hide is committed, so it spans the whole sequence.
    viewModel.animating.value = false
}
