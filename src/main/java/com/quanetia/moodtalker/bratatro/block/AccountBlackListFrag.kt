/*
 * Shows the accounts the user has blocked and lets each one be unblocked. The fragment observes
 * the view model's list and its removal events, then asks for the list once. A delete tap only
 * sends the item's uuid to the view model. The row leaves the adapter when the view model posts
 * the removed index after its network call succeeds, so the tap by itself removes nothing.
 */
package com.quanetia.moodtalker.bratatro.block

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.observe
import com.quanetia.loading.initLoadingCover
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.databinding.MdrBratatroFragBlackListBinding
import com.quanetia.xindao.entity.user.UserInfoBean
import com.quanetia.xindao.feature.base.ext.loadGenderBg
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.image.loadImageSilent

class AccountBlackListFrag : BaseVBindingFrag<MdrBratatroFragBlackListBinding>() {

    private val viewModel by lazy { getViewModel(AccountBlackListVM::class.java) }

    private val adapter by lazy { ItemAdapter() }

    inner class ItemAdapter :
        BaseQuickAdapter<UserInfoBean, BaseViewHolder>(R.layout.mdr_bratatro_item_black_list) {
        override fun convert(holder: BaseViewHolder, item: UserInfoBean) {
            val civ = holder.getView<ImageView>(R.id.civ_avatar)
            // Picks the avatar's background from gender, passing true only when sex equals 1, then
            // loads the head image.
            civ.loadGenderBg(item.sex == 1)
            civ.loadImageSilent(item.headImg)
            holder.setText(R.id.tv_nickname, item.nickName)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // A fetched list replaces all adapter data, while a removal event carries just one index
        // and drops only that row.
        observe(viewModel.list) {
            adapter.setList(it)
        }
        observe(viewModel.removeEvent) {
            adapter.removeAt(it)
        }

        viewModel.getBlackList()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initLoadingCover(binding.cslBlacklistRoot, viewModel)

        binding.rvBlackList.setAdapter(adapter)
        adapter.animationEnable = true
        adapter.addChildClickViewIds(R.id.btn_del)
        // The click position gives the tapped item, and the row stays in place until removeEvent
        // reports that index.
        adapter.setOnItemChildClickListener { a, _, i ->
            val item = a.getItem(i) as UserInfoBean
            viewModel.outBlacklist(item.uuid)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): MdrBratatroFragBlackListBinding =
        MdrBratatroFragBlackListBinding.inflate(inflater, container, false)


}
