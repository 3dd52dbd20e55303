/*
 * A no-argument callback that finishes the fragment's host activity through ActivityUtils.
 */
package com.quanetia.xindao.bratatro.edit

import com.quanetia.xindao.feature.base.utils.ActivityUtils

private class ActivityCloser(private val frag: SpeechTargetFrag) : () -> Unit {
    override fun invoke() {
        finishActivity()
    }

    private fun finishActivity() {
        // Does nothing while the fragment has no activity.
        frag.activity?.let {
            ActivityUtils.finish(it)
        }
    }
}
