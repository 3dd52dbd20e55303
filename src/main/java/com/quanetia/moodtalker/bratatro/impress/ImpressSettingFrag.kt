/*
 * Shows the diary and greeting switches of the impress settings screen, with their state taken
 * only from the userConf store of ImpressToggleVM. initData mirrors healCheck and imHello into the
 * switches, where 1 means on. initView wires each row tap to updateConf, sending that row's value
 * flipped and the other row's current value. The click handlers never set the switches. They
 * change only when the observed store is modified after a successful update.
 */
package com.quanetia.moodtalker.bratatro.impress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragImpressSettingBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.navigator.xdNavController
import com.quanetia.xindao.route.navigation

class ImpressSettingFrag : BaseVBindingFrag<MdrBratatroFragImpressSettingBinding>() {

    private val viewModel by lazy { getViewModel(ImpressToggleVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.userConf) {
            // A null config turns both switches off.
            binding.switchDiary.isChecked = it?.healCheck == 1
            binding.switchGreet.isChecked = it?.imHello == 1
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnBack.setOnClickListener { xdNavController().popBackStack() }
        binding.itemDiary.setOnClickListener {
            // Example: with diary on and greet off, this sends healCheck 0 and meetConfig 0, so
            // only the diary setting changes.
            val healCheck = if (!binding.switchDiary.isChecked) 1 else 0
            val meetConfig = if (binding.switchGreet.isChecked) 1 else 0
            viewModel.updateConf(healCheck, meetConfig) {  }
        }
        binding.itemGreet.setOnClickListener {
            val healCheck = if (binding.switchDiary.isChecked) 1 else 0
            val meetConfig = if (!binding.switchGreet.isChecked) 1 else 0
            viewModel.updateConf(healCheck, meetConfig) {  }
        }
        binding.itemBlock.setOnClickListener { navigation("/bratatro/blacklist") }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrBratatroFragImpressSettingBinding.inflate(inflater, viewGroup, false)

}
