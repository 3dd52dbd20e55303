/*
 * Shows the account log-off screen, whose only button opens a LogoffConfirmDialog; this screen
 * does not perform the log-off itself.
 */
package com.quanetia.moodtalker.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.moodtalker.mine.databinding.MdrMineFragAccountLogoffBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

class AccountLogoffFrag : BaseVBindingFrag<MdrMineFragAccountLogoffBinding>() {
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.accountLogoff.setOnClickListener {
            // The dialog goes through childFragmentManager, so it belongs to this fragment rather
            // than to the host activity.
            LogoffConfirmDialog().showByFM(childFragmentManager)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrMineFragAccountLogoffBinding {
        // attachToParent is false because the fragment framework adds the returned root to its
        // container.
        return MdrMineFragAccountLogoffBinding.inflate(inflater, viewGroup, false)
    }
}
