/*
 * Loads the mask frames with the application context rather than the fragment's.
 */
package com.quanetia.moodtalker.bratatro.edit.portrait

import android.graphics.Bitmap

internal fun PortraitSketchFrag.loadFrames(): List<Bitmap> {
    val appContext = requireContext().applicationContext
    return PortraitMaskFrames.load(appContext)
}
