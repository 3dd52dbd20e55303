/*
 * Shows a tappable row only while the comment view model's preMore flag is true; a tap hides it
 * and asks that view model for the previous page of comments. onViewCreated starts it hidden and
 * wires the tap, and the observer set in onActivityCreated toggles it after that.
 */
package com.quanetia.moodtalker.moments.detail

import android.view.LayoutInflater
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.moments.databinding.MdrMomentsVcLoadForwardBinding
import com.quanetia.xindao.feature.base.ui.KodeinViewElement
import com.quanetia.xindao.feature.base.ui.vc.BaseVBViewController

/**
 * @Description 评论往前翻页加载时显示控制器
 */
class ForwardLoadVC(parent: KodeinViewElement) : BaseVBViewController<MdrMomentsVcLoadForwardBinding>(parent) {

    private val commentVM: CommentVM by lazy { parent.getViewModel(CommentVM::class.java) }

    override fun onActivityCreated() {
        super.onActivityCreated()
        observe(commentVM.preMore) {
            if (it) show() else gone()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater) = MdrMomentsVcLoadForwardBinding.inflate(inflater)

    override fun onViewCreated() {
        gone()
        binding.root.setOnClickListener {
            // Hidden first so a second tap cannot fire before preMore shows the row again.
            gone()
            commentVM.loadPrePage()
        }
    }
}
