/*
 * Shows one of two intro pages inside a dialog, chosen from the integer argument "extras_arg", and
 * closes the dialog when the close icon is tapped. Both pages use the same layout binding. They
 * differ only in their fixed title and description and in the asset they open on each resume. The
 * choice is made once in initData. A page already present in frag_content, for example after the
 * dialog is recreated, is kept, and no second one is added.
 */
package com.quanetia.moodtalker.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quanetia.moodtalker.record.databinding.MdrRecordDialogIntroduceRoseBinding
import com.quanetia.moodtalker.record.databinding.MdrRecordFragRoseIntroduceBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

class RecordRoseIntroDialog : BaseVBDialogFrag<MdrRecordDialogIntroduceRoseBinding>() {

    /**
     * Both pages are lazy, so only the page picked in initData is ever built.
     */
    private val oneRoseFrag by lazy { OneRoseFrag() }
    private val twoRoseFrag by lazy { TwoRoseFrag() }
    /**
     * A missing arguments bundle gives 0, and so does a bundle without the key, since
     * Bundle.getInt defaults to 0; both lead to the one-rose page.
     */
    private val roseCount by lazy { arguments?.getInt("extras_arg") ?: 0 }

    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        super.initData(contentView, savedInstanceState)
        // A count of 2 or more selects TwoRoseFrag; 1, 0 or a negative value selects OneRoseFrag.
        val fragment = when {
            roseCount > 1 -> twoRoseFrag
            else -> oneRoseFrag
        }

        // Only attach the intro page if none is shown yet
        childFragmentManager.findFragmentById(R.id.frag_content) ?: let {
            childFragmentManager.beginTransaction().run {
                this.replace(R.id.frag_content, fragment)
                // The commit still goes through after the host has saved its state, so the page
                // can be lost on restore instead of throwing.
                this.commitAllowingStateLoss()
            }
        }
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        binding.ivClose.setOnClickListener {
            safeDismiss()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        MdrRecordDialogIntroduceRoseBinding.inflate(inflater, parent, false)

    class OneRoseFrag : BaseVBindingFrag<MdrRecordFragRoseIntroduceBinding>() {

        override fun initView(contentView: View, savedInstanceState: Bundle?) {
            super.initView(contentView, savedInstanceState)
            binding.tvTitle.text = "成长日记"
            binding.tvDesc.text = "见证你的每一点成长"

        }

        override fun onResume() {
            super.onResume()
            // Opening the asset here rather than in initView restarts it each time the page
            // returns to the foreground.
            binding.pavChart.openAssets("guide/guide_record_banner.pag")
        }

        override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
            MdrRecordFragRoseIntroduceBinding.inflate(inflater, parent, false)
    }

    class TwoRoseFrag : BaseVBindingFrag<MdrRecordFragRoseIntroduceBinding>() {

        override fun initView(contentView: View, savedInstanceState: Bundle?) {
            super.initView(contentView, savedInstanceState)
            binding.tvTitle.text = "明日来信"
            binding.tvDesc.text = "第二天，一封温暖的来信"

        }

        override fun onResume() {
            super.onResume()
            // Same pattern as the one-rose page, with a different asset.
            binding.pavChart.openAssets("guide/guide_record_letter.pag")
        }


        override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
            MdrRecordFragRoseIntroduceBinding.inflate(inflater, parent, false)
    }

}
