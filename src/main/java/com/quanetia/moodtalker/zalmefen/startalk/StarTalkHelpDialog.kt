/*
 * Shows a dialog that lists four fixed entries, each an icon drawable with a label, through
 * ItemAdapter. The dialog closes when the close button is tapped.
 */
package com.quanetia.moodtalker.zalmefen.startalk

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

class StarTalkHelpDialog : BaseVBDialogFrag<MdrZalmefenDialogRmindDescBinding>() {

    /**
     * Created on first use and kept for the life of the dialog. initData attaches it to the list
     * and then fills it.
     */
    private val itemAdapter by lazy { ItemAdapter() }

    /**
     * Built once, on first access. The order here is the order in which the entries appear.
     */
    private val dataList by lazy {
        arrayListOf(
            ReadMindDescBean(R.drawable.ic_talkheal_rmind_desc1, "人格投射"),
            ReadMindDescBean(R.drawable.ic_talkheal_rmind_desc2, "完成法"),
            ReadMindDescBean(R.drawable.ic_talkheal_rmind_desc3, "元认知"),
            ReadMindDescBean(R.drawable.ic_talkheal_rmind_desc4, "构造法")
        )
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        with(binding) {
            rvContent.adapter = itemAdapter
            // setList replaces whatever the adapter holds with these four entries, so calling it
            // again does not duplicate the rows.
            itemAdapter.setList(dataList)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        with(binding) {
            btnClose.setOnClickListener {
                safeDismiss()
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrZalmefenDialogRmindDescBinding =
        MdrZalmefenDialogRmindDescBinding.inflate(
            inflater,
            viewGroup,
            false
        )

    /**
     * Binds each ReadMindDescBean to a row of the item layout, putting the icon resource into
     * iv_icon and the name into tv_name. Rows hold no state of their own.
     */
    class ItemAdapter :
        BaseQuickAdapter<ReadMindDescBean, BaseViewHolder>(R.layout.mdr_zalmefen_item_rmind_desc) {
        override fun convert(holder: BaseViewHolder, item: ReadMindDescBean) {
            with(holder) {
                val ivIcon = getView<ImageView>(R.id.iv_icon)
                val tvName = getView<TextView>(R.id.tv_name)
                ivIcon.setImageResource(item.icon)
                tvName.text = item.name
            }
        }

    }
}
