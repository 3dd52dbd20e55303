/*
 * Fills a Bundle with the report's PhotoConfig under "extras_arg" and style 1 under
 * "extras_style"; invoke only delegates to putArgs.
 */
package com.quanetia.moodtalker.moments.post

import android.os.Bundle
import com.quanetia.xindao.entity.PhotoConfig

internal class ReportArgs(private val config: PhotoConfig) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        putArgs(bundle)
    }

    fun putArgs(bundle: Bundle) {
        bundle.putParcelable("extras_arg", config)
        bundle.putInt("extras_style", 1)
    }
}
