/*
 * Waits delayMillis, then sets the analysis content through SpeechMainFrag and zeroes its view
 * model's delayState.
 */
package com.quanetia.moodtalker.bratatro.edit

import androidx.fragment.app.Fragment
import binding.FragmentBinding
import com.quanetia.xindao.feature.base.ui.frag.BindingFragment
import kotlinx.coroutines.delay

suspend fun analyContentDelay(
    delayMillis: Int,
    main: SpeechMainFrag,
    binding: BindingFragment<out FragmentBinding>,
    fragment: Fragment
) {
    // If the coroutine is cancelled during this wait, neither later step runs.
    delay(delayMillis.toLong())
    main.setAnalyContent(binding, fragment)
    main.getViewModel().delayState.set(0L)
}
