/*
 * Drives the comment sort toggle and the reply-count header. It takes CommentVM and MomentDetailVM
 * from rootActivity. The toggle's selected state mirrors CommentVM.inverseMode, and a tap calls
 * changeSort. The header text follows the replyCounter of MomentDetailVM.dataInfo.
 */
package com.quanetia.moodtalker.moments.detail

import android.view.LayoutInflater

import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.moments.databinding.MdrMomentsVcCommentSwitchBinding
import com.quanetia.xindao.feature.base.ui.KodeinViewElement
import com.quanetia.xindao.feature.base.ui.vc.BaseVBViewController

class CommentSwitchVC(parent: KodeinViewElement) :
    BaseVBViewController<MdrMomentsVcCommentSwitchBinding>(parent) {

    private val commentVM by lazy { getViewModel(rootActivity, CommentVM::class.java) }

    private val viewModel by lazy { getViewModel(rootActivity, MomentDetailVM::class.java) }

    override fun getViewBinding(inflater: LayoutInflater): MdrMomentsVcCommentSwitchBinding =
        MdrMomentsVcCommentSwitchBinding.inflate(inflater)

    override fun onActivityCreated() {
        super.onActivityCreated()
        observe(commentVM.inverseMode) {
            // Assumes inverseMode never emits null, since the `!!` would throw on null.
            binding.ivSwitch.isSelected = it!!
        }
        observe(viewModel.dataInfo) {
            binding.tvCommendAmount.text = "${it?.replyCounter}个回应"
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        binding.ivSwitch.setOnClickListener {
            commentVM.changeSort()
        }
    }
}
