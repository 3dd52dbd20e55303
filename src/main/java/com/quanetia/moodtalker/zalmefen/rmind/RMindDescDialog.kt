/*
 * Shows a dialog that lists four fixed entries, each an icon and a title, with a close button. The
 * binding is inflated, the RecyclerView gets ItemAdapter in initData and is filled from dataList,
 * and initView wires btnClose to dismiss the dialog.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.moodtalker.zalmefen.R
import com.quanetia.moodtalker.zalmefen.databinding.MdrZalmefenDialogRmindDescBinding
import com.quanetia.xindao.entity.speech.ReadMindDescBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.chad.library.adapter.base.BaseQuickAdapter

class RMindDescDialog : BaseVBDialogFrag<MdrZalmefenDialogRmindDescBinding>() {

    private val dataList by lazy {
        // The list is constant, and each entry pairs a drawable resource with a label that is
        // shown verbatim.
        arrayListOf(
            ReadMindDescBean(R.drawable.ic_talkheal_rmind_desc1, "人格投射"),
            ReadMindDescBean(R.drawable.ic_talkheal_rmind_desc2, "完成法"),
            ReadMindDescBean(R.drawable.ic_talkheal_rmind_desc3, "元认知"),
            ReadMindDescBean(R.drawable.ic_talkheal_rmind_desc4, "构造法")
        )
    }

    private val itemAdapter by lazy {
        ItemAdapter()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrZalmefenDialogRmindDescBinding {
        return MdrZalmefenDialogRmindDescBinding.inflate(inflater, container, false)
    }

    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        super.initData(contentView, savedInstanceState)
        // The adapter is attached before setList, so the four rows are bound as soon as the list
        // is supplied.
        binding.rvContent.adapter = itemAdapter
        itemAdapter.setList(dataList)
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        binding.btnClose.setOnClickListener {
            safeDismiss()
        }
    }

    class ItemAdapter : BaseQuickAdapter<ReadMindDescBean, BaseViewHolder>(R.layout.mdr_zalmefen_item_rmind_desc) {
        /**
         * Called for each row, it puts the bean's drawable into iv_icon and its name into tv_name
         * of the item layout given to the constructor.
         */
        override fun convert(holder: BaseViewHolder, item: ReadMindDescBean) {
            val icon = holder.getView<ImageView>(R.id.iv_icon)
            val tvTitle = holder.getView<TextView>(R.id.tv_name)
            icon.setImageResource(item.icon)
            tvTitle.text = item.name
        }
    }
}
