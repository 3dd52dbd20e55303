/*
 * Fills a Bundle with a photo config and a fixed style for the opened destination to read; invoke
 * only delegates to putArgs.
 */
package com.quanetia.moodtalker.moments.post

import android.os.Bundle
import com.quanetia.xindao.entity.PhotoConfig

internal class PhotoArgs(private val config: PhotoConfig) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        putArgs(bundle)
    }

    fun putArgs(bundle: Bundle) {
        bundle.putParcelable("extras_arg", config)
        // The style value is the literal 1 on every call.
        bundle.putInt("extras_style", 1)
    }
}
