/*
 * Reuses the base record screen with RMindVM. Starting a recording stops the essay audio, and
 * while input is being checked the speech indicator is hidden and the speech button disabled.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BaseUserRecordFrag

class RMindUserRecordFrag : BaseUserRecordFrag() {

    private val rMindVM by lazy {
        getViewModel(rootActivity, RMindVM::class.java)
    }

    override val viewModel get() = rMindVM

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(recordStatus) {
            // A status of 1 posts abortAudio, which RMindTopicEssayFrag observes to call
            // stopAudioPlay.
            if (it == 1) {
                viewModel.abortAudio.postEvent(true)
            }
        }
        observe(viewModel.inputChecking) {
            // A null or false value shows the indicator and enables the button.
            binding.asiSpeech.isInvisible = it == true
            binding.asiSpeech.isInvisible = it == true
            binding.btnSpeech.isEnabled = it != true
        }
    }
}
