/*
 * Reuses the base imagery screen, backed by the StarTalkVM that is shared at activity scope.
 */
package com.quanetia.moodtalker.zalmefen.startalk

import android.os.Bundle
import android.view.View

import com.quanetia.cookielib.getViewModel
import com.quanetia.moodtalker.zalmefen.BaseImageryFrag
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenFragImageryBinding

class StarTalkImageryFrag : BaseImageryFrag() {

    override val viewModel by lazy { getViewModel(rootActivity, StarTalkVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        val binding = binding as MdrZalmefenFragImageryBinding
        // The key icon and egg name start fully transparent and the imagery view ignores taps;
        // these lines run after the base setup, so they win over any values it set.
        binding.pavKey.alpha = 0f
        binding.tvEggname.alpha = 0f
        binding.pavImagery.isClickable = false
    }
}
