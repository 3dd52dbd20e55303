/*
 * Acts as a Postcard callback that copies the view model's extras argument and encodes the flag
 * and the speech balance's emptiness as integer extras.
 */
package com.quanetia.moodtalker.bratatro.edit

import balance.SpeechBalanceUtils
import com.alibaba.android.arouter.facade.Postcard

private class RechargeLauncher(
    private val frag: CountdownFrag,
    private val flag: Boolean
) : (Postcard) -> Unit {

    override fun invoke(p1: Postcard) {
        p1.withString("extras_arg", frag.viewModel.extrasArg().value)
        p1.withInt("extras_data", if (flag) 1 else 0)
        // The style is 0 for an empty balance and 2 otherwise.
        p1.withInt(
            "extras_style",
            if (SpeechBalanceUtils.isEmpty(frag.viewModel.speechBalance().value)) 0 else 2
        )
    }
}
