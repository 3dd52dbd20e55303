package com.quanetia.moodtalker.memory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.moodtalker.bratatro.databinding.MdrMemoryDialogPaidBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

/** Shown once memories were saved after a purchase; confirm closes it. */
class MemoryPaySucDialog : BaseVBDialogFrag<MdrMemoryDialogPaidBinding>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnConfirm.setOnClickListener { safeDismiss() }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrMemoryDialogPaidBinding.inflate(inflater, viewGroup, false)
}
