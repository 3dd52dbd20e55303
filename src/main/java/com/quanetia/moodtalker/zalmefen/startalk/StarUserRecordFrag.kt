/*
 * Recording step that shares StarTalkVM with the host activity: while inputChecking is true, the
 * speech indicator is hidden and the speech button is disabled; false or null shows the indicator
 * and enables the button.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.os.Bundle
import android.view.View
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.zalmefen.BaseUserRecordFrag

/**
 * - description：用户录音
 */
class StarUserRecordFrag : BaseUserRecordFrag() {

    override val viewModel: StarTalkVM by lazy {
        rootActivity.getViewModel(StarTalkVM::class.java)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.inputChecking) {
            binding.asiSpeech.visibility = if(it == true) View.INVISIBLE else View.VISIBLE
            binding.asiSpeech.visibility = if(it == true) View.INVISIBLE else View.VISIBLE
            binding.btnSpeech.isEnabled = it != true
        }
    }
}
