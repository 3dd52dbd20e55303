/*
 * Lets the user turn the morning and evening audio pushes on or off and open a time picker for
 * each, mirroring MeditationMainVM.userTapeConf. The screen is first filled from the current
 * config and then kept in step by observing it. Flipping a switch recolours its row and, once
 * canChanged is set, sends only that half of the config through pushConf. A change is sent only
 * when it differs from the stored flag, so updates coming back from the view model do not loop.
 */
package com.quanetia.moodtalker.meditation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.bratatro.databinding.MdrMeditationDialogSettingBinding
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.dialog.BaseBottomVBDialogFrag

/** 设置*/
class MeditationSettingDialog : BaseBottomVBDialogFrag<MdrMeditationDialogSettingBinding>() {

    private val viewModel by lazy { rootActivity.getViewModel(MeditationMainVM::class.java) }

    /**
     * While false, the switch handlers only recolour rows and never call pushConf; it turns true
     * at the end of initData.
     */
    private var canChanged: Boolean = false

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        viewModel.userTapeConf.value.let {
            binding.tvNightTime.text = it?.eveningPushTime ?: "23:00"
            binding.tvDayTime.text = it?.morningPushTime ?: "08:00"
            binding.switchNight.isChecked = it?.eveningPushEnable == 1
            binding.switchDay.isChecked = it?.morningPushEnable == 1
        }
        // Switches are only set when the stored flag differs, so their listeners do not fire for
        // no change; when they do fire, origin already equals isChecked and pushConf is skipped.
        observe(viewModel.userTapeConf) {
            binding.tvNightTime.text = it?.eveningPushTime ?: "23:00"
            binding.tvDayTime.text = it?.morningPushTime ?: "08:00"
            val nightChecked = it?.eveningPushEnable == 1
            if (nightChecked != binding.switchNight.isChecked) {
                binding.switchNight.isChecked = nightChecked
            }
            val dayChecked = it?.morningPushEnable == 1
            if (dayChecked != binding.switchDay.isChecked) {
                binding.switchDay.isChecked = dayChecked
            }
        }
        canChanged = true
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val safeInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.vContent.updatePadding(bottom = safeInsets.bottom.coerceAtLeast(16.dp))
            insets
        }

        // Argument 2 opens the time picker for the morning slot and 1 for the evening slot; it is
        // shown in this dialog's child fragment manager.
        binding.tvDayTime.setOnClickListener {
            MeditationTimeDialog().apply {
                arguments = Bundle().apply { putInt("extras_arg", 2) }
            }.showByFM(childFragmentManager)
        }

        binding.tvNightTime.setOnClickListener {
            MeditationTimeDialog().apply {
                arguments = Bundle().apply { putInt("extras_arg", 1) }
            }.showByFM(childFragmentManager)
        }

        binding.switchDay.setOnCheckedChangeListener { _, isChecked ->
            onDaySwitchChanged(isChecked)
        }
        binding.switchNight.setOnCheckedChangeListener { _, isChecked ->
            onNightSwitchChanged(isChecked)
        }

        // Applies the row colours for the current switch states without waiting for a change.
        onNightSwitchChanged(binding.switchNight.isChecked)
        onDaySwitchChanged(binding.switchDay.isChecked)
    }

    private fun onDaySwitchChanged(isChecked: Boolean) {
        // 0xFF323434 is a Long literal because it exceeds Int range; toInt keeps the low 32 bits,
        // giving the ARGB colour, dark when enabled and grey when disabled.
        val color = if(isChecked) 0xFF323434 else 0xFF979B9B
        binding.tvDayTime.setTextColor(color.toInt())
        binding.tvDayLabel.setTextColor(color.toInt())
        // Example: stored morningPushEnable is 0 and the user turns the switch on, so origin false
        // differs from true and the current time text is sent with enable 1. A change coming from
        // the observer already matches the stored flag and sends nothing.
        if (canChanged) {
            val origin = viewModel.userTapeConf.value.morningPushEnable == 1 //原状态
            if (origin != isChecked) {
                val pushTime = binding.tvDayTime.text?.toString() ?: "08:00"
                viewModel.pushConf(morningPushTime = pushTime, morningPushEnable = if (isChecked) 1 else 0)
            }
        }
    }

    private fun onNightSwitchChanged(isChecked: Boolean) {
        val color = if(isChecked) 0xFF323434 else 0xFF979B9B
        binding.tvNightTime.setTextColor(color.toInt())
        binding.tvNightLabel.setTextColor(color.toInt())
        if (canChanged) {
            val origin = viewModel.userTapeConf.value.eveningPushEnable == 1 //原状态
            if (origin != isChecked) {
                val pushTime = binding.tvNightTime.text?.toString() ?: "08:00"
                viewModel.pushConf(eveningPushTime = pushTime, eveningPushEnable = if (isChecked) 1 else 0)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrMeditationDialogSettingBinding {
        return MdrMeditationDialogSettingBinding.inflate(inflater, container, false)
    }
}
