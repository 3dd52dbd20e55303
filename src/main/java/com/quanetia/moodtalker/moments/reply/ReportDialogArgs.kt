/*
 * Fills a dialog's argument Bundle with the report config and a fixed style value of 1.
 */
package com.quanetia.moodtalker.moments.reply

import android.os.Bundle
import com.quanetia.xindao.entity.PhotoConfig

internal class ReportDialogArgs(
    private val config: PhotoConfig
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("extras_arg", config)
        bundle.putInt("extras_style", 1)
    }
}
