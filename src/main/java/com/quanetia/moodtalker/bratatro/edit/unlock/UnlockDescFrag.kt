/*
 * Shows the unlock description page from its layout with no further setup; UnlockProgressDialog
 * shows it as the content for tab 0.
 */
package com.quanetia.moodtalker.bratatro.edit.unlock

import android.view.LayoutInflater
import android.view.ViewGroup

import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragUnlockDescBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag

class UnlockDescFrag : BaseVBindingFrag<MdrBratatroFragUnlockDescBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrBratatroFragUnlockDescBinding.inflate(inflater, container, false)
}
