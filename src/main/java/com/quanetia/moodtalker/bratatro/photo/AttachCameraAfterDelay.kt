/*
 * Waits the given delay when it is positive, then fades the fragment's camera fragment into the
 * camera container through its child fragment manager, but only if that container holds no
 * fragment yet.
 */
package com.quanetia.moodtalker.bratatro.photo

import com.quanetia.moodtalker.bratatro.R
import kotlinx.coroutines.delay

suspend fun attachCameraAfterDelay(delayTS: Long, frag: PhotoMainFrag) {
    if (delayTS > 0)
        delay(delayTS)

    val containerId = R.id.frag_camera
    val fm = frag.childFragmentManager
    // Only attach the camera fragment when the container is still empty
    val last = fm.findFragmentById(containerId)
    if (last == null) {
        fm.beginTransaction().run {
            setCustomAnimations(R.anim.alpha_in, R.anim.alpha_out)
            last?.let { remove(it) }
            val cameraFragment = frag.cameraFrag
            replace(containerId, cameraFragment, null)
            // State loss is allowed so the commit can still run if the host's state was saved
            // during the delay.
            commitAllowingStateLoss()
        }
    }
}
