/*
 * Shows the waiting strip of unreplied eggs for the detail screen, or hides the whole controller.
 * It observes the same activity-scoped dataInfo as the content view and shows itself only when
 * noReplyEggs is non-empty and afterTenMin() is false for the publish timestamp. The eggs are
 * sized from the container's measured height, so drawing is deferred to the first layout when the
 * container is not yet measured.
 */
package com.quanetia.moodtalker.moments.detail

import android.view.LayoutInflater
import android.view.View
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.moments.afterTenMin
import com.quanetia.moodtalker.moments.databinding.MdrMomentsVcContentWaitingBinding
import com.quanetia.moodtalker.moments.showWaitingEggs
import com.quanetia.xindao.feature.base.ui.KodeinViewElement
import com.quanetia.xindao.feature.base.ui.vc.BaseVBViewController

class DetailWaitingVC(parent: KodeinViewElement) : BaseVBViewController<MdrMomentsVcContentWaitingBinding>(parent) {

    private val viewModel by lazy { getViewModel<MomentDetailVM>(activity) }

    override fun getViewBinding(inflater: LayoutInflater) = MdrMomentsVcContentWaitingBinding.inflate(inflater)

    override fun onActivityCreated() {
        super.onActivityCreated()
        observe(viewModel.dataInfo) {
            if (!it?.noReplyEggs.isNullOrEmpty() && !it?.publishTimestamp.afterTenMin()) {
                show()
                // The road asset is opened again on every qualifying emission.
                binding.asiRoad.openAssets("moments/moment_detail_road.pag")
                // Captured in a local so that the deferred layout listener draws the list from
                // this emission.
                val eggsList = it?.noReplyEggs
                // The eggs are laid out against the measured height of the container
                if (binding.llEggs.isLaidOut && !binding.llEggs.isLayoutRequested) {
                    binding.llEggs.showWaitingEggs(eggsList, itemHeight =  binding.llEggs.measuredHeight)
                } else {
                    binding.llEggs.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // The listener removes itself so the eggs are drawn once, using the
                            // height from this layout pass.
                            v.removeOnLayoutChangeListener(this)
                            binding.llEggs.showWaitingEggs(eggsList, itemHeight = v.measuredHeight)
                        }

                    })
                }
            } else {
                // Any null data, empty egg list or afterTenMin() result of true hides the
                // controller.
                gone()
            }
        }
    }


}
