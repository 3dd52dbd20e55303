/*
 * Shows the guide pages full screen. initView gives the pager an adapter with one layout per page
 * and keeps the two progress marks in step with the selected page. Each page starts its animation
 * from the app's assets when its view is created. A click on a page either moves the pager on or
 * dismisses the dialog.
 */
package com.quanetia.moodtalker.record.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.moodtalker.record.databinding.MdrRecordDialogGuideRecordBinding
import com.quanetia.moodtalker.record.databinding.MdrRecordFragGuideFirstBinding
import com.quanetia.moodtalker.record.databinding.MdrRecordFragGuideSecondBinding
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag

/**
 * The diary's first-run guide: two pages (the mood chart, then the diary notes) with a progress
 * mark each; the close button or a tap on the last page ends it.
 */
class RecordGuideDialog : BaseFillVBDialogFrag<MdrRecordDialogGuideRecordBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrRecordDialogGuideRecordBinding.inflate(inflater, viewGroup, false)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Dismissing with state loss allowed keeps a late tap, made after the activity saved its
        // state, from throwing.
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.vpContent.adapter = PageAdapter()
        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Exactly one mark is selected: page 0 lights vProgress1, page 1 lights
                // vProgress2.
                binding.vProgress1.isSelected = position == 0
                binding.vProgress2.isSelected = position == 1
            }
        })
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageAdapter.Holder>() {
        inner class Holder(val page: ViewBinding) : RecyclerView.ViewHolder(page.root)

        override fun getItemCount() = 2

        /**
         * The position doubles as the view type, so onCreateViewHolder picks the layout by it:
         * type 0 gets the chart page, any other type gets the notes page.
         */
        override fun getItemViewType(position: Int) = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            val page = if (viewType == 0) {
                MdrRecordFragGuideFirstBinding.inflate(inflater, parent, false).apply {
                    pavChart.openAssets("guide/guide_record_banner.pag")
                }
            } else {
                MdrRecordFragGuideSecondBinding.inflate(inflater, parent, false).apply {
                    asiPop.openAssets("record/record_guide_theme.svga")
                }
            }
            // -1 is MATCH_PARENT in both directions; ViewPager2 needs its pages to fill it.
            page.root.layoutParams = ViewGroup.LayoutParams(-1, -1)
            return Holder(page)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.page.root.setOnClickListener {
                // The position is the one at bind time, which holds because the two pages never
                // move.
                if (position == 0) binding.vpContent.currentItem = 1 else dismissAllowingStateLoss()
            }
        }
    }
}
