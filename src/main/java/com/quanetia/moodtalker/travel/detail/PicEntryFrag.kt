/*
 * Watches the travel detail held in the activity-level DetailVM, shows a clickable entry only for
 * ended trips with the cover image loaded at a fixed width, and on click opens the picture record
 * route for that detail.
 */
package com.quanetia.moodtalker.travel.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.travel.databinding.MdrTravelFragPicEntryBinding
import com.quanetia.util.dp
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.util.event

class PicEntryFrag : BaseVBindingFrag<MdrTravelFragPicEntryBinding>() {

    /**
     * Taken from rootActivity rather than this fragment, so travelDetail is the one that the
     * activity's other users also see.
     */
    private val viewModel by lazy { rootActivity.getViewModel(DetailVM::class.java) }

    private val imgWidth by lazy { 123.dp }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.travelDetail) { bean ->
            binding.flEntry.visibility = if (bean?.status == "END") View.VISIBLE else View.GONE
            binding.ivPic.loadImageSilent(bean?.coverImg.resizeWidth(imgWidth))
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.flEntry.setOnClickListener {
            // Clicks do nothing while the detail or its separateId is null, and the event is
            // logged only after navigation is requested.
            viewModel.travelDetail.value?.separateId?.let { separateId ->
                navigation("/travel/picRecord") {
                    withString("extras_arg", separateId)
                }
                event("LCLB0003")
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): MdrTravelFragPicEntryBinding =
        MdrTravelFragPicEntryBinding.inflate(inflater, viewGroup, false)
}
