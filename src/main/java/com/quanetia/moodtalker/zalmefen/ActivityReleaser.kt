/*
 * Calls increaseVolume on the fragment's activity when attached, and otherwise does nothing.
 */
package com.quanetia.moodtalker.zalmefen

internal class ActivityReleaser(private val fragment: BaseSelectTalkerFrag) : () -> Unit {

    override fun invoke() {
        fragment.activity?.run {
            increaseVolume()
        }
    }
}
