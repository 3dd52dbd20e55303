/*
 * Shows the dialog for an inheritance that has not finished yet. It adds nothing to the data setup
 * of the base class, and the confirm button's only action is to close the dialog. It opens nothing
 * else and changes no stored state of its own.
 */
package com.quanetia.moodtalker.memory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.moodtalker.bratatro.databinding.MdrMemoryDialogInheritingBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class MemoryInheritingDialog : BaseVBDialogFrag<MdrMemoryDialogInheritingBinding>() {

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnConfirm.setOnClickListener {
            safeDismiss()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrMemoryDialogInheritingBinding {
        return MdrMemoryDialogInheritingBinding.inflate(inflater, viewGroup, false)
    }
}
