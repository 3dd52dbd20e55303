/*
 * Shows a three-step progress screen. The step index is read from the fragment tag. The wave is
 * first set to the previous step's level without animation. Once the fragment is resumed, the wave
 * animates to the current step's level and a step counter is updated.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.safeInt
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragRmindRateBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import kotlinx.coroutines.delay

class RMindRateFrag : BaseVBindingFrag<MdrZalmefenFragRmindRateBinding>() {

    // Current step, read from the fragment tag
    private val type: Int
        get() = safeInt(tag, 0)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Example: tag "1" gives old 34 and next 2, so the label reads "2/3" in teal and the wave
        // animates from 34 to 67.
        val old = when (type) {
            1 -> 34
            2 -> 67
            else -> 0
        }
        binding.wave.setProgress(old, false)
        lifecycleScope.launchWhenResumed {
            // The short pause lets the screen appear before the wave starts moving.
            delay(300)
            val next = type + 1
            // With type 2 the counter is hidden and the wave goes to 100.
            if (next >= 3) {
                binding.progress.gone()
            } else {
                binding.progress.show()
                binding.progress.setTextColor(if (next > 1) 0xFF2BA7A7.toInt() else 0xFFFFFFFF.toInt())
                binding.progress.text = "${next}/3"
            }
            val p = when (type) {
                0 -> 34
                1 -> 67
                else -> 100
            }
            binding.wave.setProgress(p)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrZalmefenFragRmindRateBinding.inflate(inflater, viewGroup, false)
}
