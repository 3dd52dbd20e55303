/*
 * Displays one step of a three-step rating sequence, with the step index taken from the fragment
 * tag. The wave starts at the step's start value, and 300 ms later it moves to the next step's
 * value while a step label appears.
 */
package com.quanetia.xindao.bratatro.edit.rmind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.mInt
import com.quanetia.cookielib.show
import com.quanetia.xindao.feature.base.ui.frag.BaseFragment
import databinding.RMindRateBinding
import kotlinx.coroutines.delay

class RMindRateFrag : BaseFragment<RMindRateBinding>() {

    /**
     * The step index is read from the tag again on every access.
     */
    private val type: Int get() = tag.mInt(0)

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): RMindRateBinding {
        return RMindRateBinding.inflate(inflater, viewGroup, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        binding.wave.setProgress(
            when (type) {
                0 -> 0
                1 -> 34
                2 -> 67
                else -> 0
            }, false
        )
        lifecycleScope.new {
            delay(300)
            // Type 2 hides the label, type 0 shows "1/3", and type 1 shows "2/3" in a different
            // color.
            if (type + 1 >= 3) {
                binding.progress.hide()
            } else {
                binding.progress.show()
                binding.progress.setTextColor(
                    if (type + 1 > 1) 0xFF2BA7A7.toInt() else 0xFFFFFFFF.toInt()
                )
                binding.progress.text = "${type + 1}/3"
            }
            // With these targets, type 1 goes from 34 to 67 and type 2 goes from 67 to 100.
            binding.wave.changeProgress(
                when (type) {
                    0 -> 34
                    1 -> 67
                    else -> 100
                }
            )
        }
    }
}
