/*
 * A no-argument callback that restarts the fragment's host activity through BrataTroUtils.
 */
package com.quanetia.xindao.bratatro.edit

import com.quanetia.xindao.bratatro.util.BrataTroUtils

private class ActivityRestarter(private val frag: SpeechTargetFrag) : () -> Unit {
    override fun invoke() {
        restartActivity()
    }

    private fun restartActivity() {
        // Does nothing while the fragment has no activity.
        frag.activity?.let {
            BrataTroUtils.restart(it)
        }
    }

}
