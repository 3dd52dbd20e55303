/*
 * Reuses the base imagery screen with RMindVM, hides the key and egg name views, and turns off
 * taps on the imagery view.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.View
import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.BaseImageryFrag

class RMindImageryFrag : BaseImageryFrag() {

    override val viewModel: RMindVM by lazy { getViewModel(rootActivity, RMindVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Alpha 0 makes these views invisible but keeps their space in the layout.
        binding.pavKey.alpha = 0f
        binding.tvEggname.alpha = 0f
        binding.pavImagery.isClickable = false
    }
}
