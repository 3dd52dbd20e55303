/*
 * Shows the VIP feature layout, and all of its behaviour comes from BaseVBindingFrag.
 */
package com.quanetia.xindao.vip.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.vip.databinding.MdrVipFragVipFeatureBinding

@StabilityInferred(parameters = 0)
class VipFeatureFrag : BaseVBindingFrag<MdrVipFragVipFeatureBinding>() {

    /**
     * Adds nothing to the base initData; the layout binding supplied by getViewBinding is the only
     * thing this class provides.
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ) = MdrVipFragVipFeatureBinding.inflate(inflater, viewGroup, false)

}
