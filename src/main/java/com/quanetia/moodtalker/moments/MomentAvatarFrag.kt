/*
 * Shows the avatar and nickname from eggDetail in the MomentVM that the hosting activity owns.
 * initData subscribes, and both views are bound again on every emission.
 */
package com.quanetia.moodtalker.moments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.os.Bundle
import android.view.View
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.moments.databinding.MdrMomentsFragAvatarBinding
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadNetImage

class MomentAvatarFrag : BaseVBindingFrag<MdrMomentsFragAvatarBinding>() {

    // Shared with the hosting activity
    private val viewModel by lazy { rootActivity.getViewModel(MomentVM::class.java) }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A null emission passes null to both the image loader and the nickname text.
        observe(viewModel.eggDetail) {
            binding.civAvatar.loadNetImage(it?.momentHeadImg)
            binding.tvNickname.text = it?.name
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrMomentsFragAvatarBinding {
        // attachToParent is false, so the fragment machinery adds the returned view to the
        // container itself.
        return MdrMomentsFragAvatarBinding.inflate(inflater, viewGroup, false)
    }

}
