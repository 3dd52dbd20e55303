/*
 * Shows a list of recharge options in a fragment and lets the user pick one and confirm it. Its
 * mode and options come from fragment arguments. initData may add a tips child fragment, observes
 * the view model's renew list and user config to fill ItemAdapter, and then starts the loads. The
 * current choice is kept only in the view model's selectedPrice, which the adapter reads to draw
 * the checkmark. Confirming routes through goRecharge, which either spends extra time through the
 * view model or opens VipPayChannelDialog.
 */
package com.quanetia.xindao.vip.recharge

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.ui.isAlive
import com.quanetia.ui.isValid
import com.quanetia.util.ToastUtils
import com.quanetia.util.getDp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.VipExtraTimeBean
import com.quanetia.xindao.entity.vip.RechargeItemBean
import com.quanetia.xindao.entity.vip.isProPayment
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.WebPath
import com.quanetia.xindao.route.path.APathWebapp
import com.quanetia.xindao.route.util.getUserSpeechConf
import com.quanetia.xindao.vip.R
import com.quanetia.xindao.vip.databinding.MdrVipDialogRechargeBinding
import com.quanetia.xindao.vip.formatMoneyNum

class RechargeDialog : BaseVBindingFrag<MdrVipDialogRechargeBinding>() {

    /**
     * getInt returns 0 when the key is missing, so this is null only when arguments is null; 1
     * selects film mode through isFilm.
     */
    private val rechargeType: Int?
        get() = arguments?.getInt("extras_style")

    private val showType: Int?
        get() = arguments?.getInt("extras_data")

    private val healId: String?
        get() = arguments?.getString("extras_arg")

    /**
     * Used only by the default selection in showRechargeList, where any value above 0 prefers a
     * VIP or auto-renew item.
     */
    private val skinId: Int?
        get() = arguments?.getInt("extras_append", 0)

    private val viewModel: RechargeVM by lazy { getViewModel(rootActivity, RechargeVM::class.java) }

    private val itemAdapter: ItemAdapter by lazy { ItemAdapter() }

    /**
     * Read on every bind and click, so the checkmark and the confirm button follow whatever
     * selectedPrice holds at that moment.
     */
    private val selectedPriceId: String?
        get() {
            return viewModel.selectedPrice.value?.rechargeId
        }

    /**
     * Builds a local list item with fixed id "extra_time". Its price holds the extra-time amount
     * rather than money, and healTime is shown divided by 60 as minutes.
     */
    private fun genExtraItem(extra: VipExtraTimeBean): RechargeItemBean {
        return RechargeItemBean("extra_time", "EXTRA_TIME", 0, extra.amount, extra.healTime ,null, null, null, "", null)
    }

    private fun isFilm(): Boolean {
        return rechargeType == 1
    }

    override fun initData(view: View, inState: Bundle?) {
        super.initData(view, inState)
        // 展示tips
        val showVipTips = !isFilm() && (getUserSpeechConf().value?.time ?: 0) <= 0
        val showFilmTips = isFilm() && (viewModel.balance.value?.filmAmount ?: 0) <= 0
        // Tips appear when showType is positive, when film mode has no film balance, when VIP mode
        // has no speech time, or when the user is VIP. When showType is 0 the passed type is
        // derived instead: film mode with filmAmount 0 gives 3, VIP mode with time 0 gives 1, and
        // otherwise 0.
        if ((showType ?: 0) > 0 || showFilmTips || showVipTips || viewModel.balance.value.isVip()) {
            val data = Bundle().apply {
                putInt("extras_data", (showType ?: 0).let { type ->
                    if (type == 0) (if (showFilmTips) 3 else if (showVipTips) 1 else 0) else type
                })
            }
            val fragment = childFragmentManager.findFragmentById(R.id.frag_tips)
            // A restored child fragment already sits in frag_tips, so this check keeps a second
            // tips fragment from being added.
            if (fragment == null) {
                childFragmentManager.beginTransaction().apply {
                    replace(R.id.frag_tips, RechargeTipsFrag().apply { arguments = data }, null)
                }.commitAllowingStateLoss()
            }
        }

        observe(viewModel.renewSkuList) {
            showRechargeList(it)
        }

        // Keeps the extra-time item at index 0 in step with the config: it updates the price in
        // place, inserts the item, or removes it once the amount drops to 0. Film mode never shows
        // this item.
        observe(viewModel.userConf) {
            if (isFilm()) {
                return@observe
            }
            val extraTime = it?.extraTime?.amount ?: 0
            if (extraTime > 0) {
                if (itemAdapter.data.firstOrNull()?.isExtraItem == true) {
                    itemAdapter.data.firstOrNull()?.price = extraTime
                    itemAdapter.notifyItemChanged(0)
                } else {
                    itemAdapter.data.add(0, genExtraItem(viewModel.userConf.value?.extraTime!!))
                    itemAdapter.notifyItemRangeInserted(0, 1)
                }
            } else if (itemAdapter.data.firstOrNull()?.isExtraItem == true) {
                itemAdapter.data.removeAt(0)
                itemAdapter.notifyItemRemoved(0)
            }
        }

        // Runs after the observers are registered, so the results of both loads reach
        // showRechargeList and the userConf handler.
        viewModel.initData(healId)
        viewModel.getRenewList()
    }


    /**
     * Filters the items by mode. Film mode keeps film items, and VIP mode keeps speech items.
     * Auto-renew items (film mode) or pro-payment items (VIP mode) are also kept, unless the user
     * is both VIP and a coiled member. It then sorts, prepends extra time, and picks a default
     * selection.
     */
    private fun showRechargeList(it: List<RechargeItemBean>?) {
        val isVIP = viewModel.balance.value.isVip()
        val isCoiledMember = viewModel.balance.value?.coiledMember == true
        var temp = if (isFilm()) {
            it?.filter { item ->
                item.isFilmItem || (!(isVIP && isCoiledMember) && item.isAutoRenew)
            }?.sortedBy { item ->
                if (item.isExtraItem) {
                    0
                } else if (item.isSpeechItem) {
                    5
                } else if (item.isVipItem) {
                    10
                } else if (item.isAutoRenew) {
                    15
                } else {
                    1
                }
            }

        } else {
            it?.filter { item ->
                item.isSpeechItem || (!(isVIP && isCoiledMember) && item.type.isProPayment()) // 普通用户+自由订阅显示
            }?.sortedBy { item ->
                if (item.isExtraItem) {
                    0
                } else if (item.isSpeechItem) {
                    5
                } else if (item.isVipItem) {
                    10
                } else if (item.isAutoRenew) {
                    15
                } else {
                    1
                }
            }

        }
        if (!isFilm()&&(viewModel.userConf.value?.extraTime?.amount ?: 0) > 0) {
            // sortedBy returns a read-only List type, so the result is reused if it is already an
            // ArrayList and copied otherwise. A null list yields a list holding only the extra
            // item.
            val list = (temp as? ArrayList<RechargeItemBean>) ?: ArrayList(temp ?: emptyList())
            list.add(0, genExtraItem(viewModel.userConf.value?.extraTime!!))
            itemAdapter.setList(list)
        } else {
            itemAdapter.setList(temp)
        }
        // A default is chosen only when nothing is selected yet. Example: time 120 and list
        // [extra, speech, VIP]. With skinId 2 the VIP item is chosen, and with skinId 0 the speech
        // item at index 1 is chosen. The extra item is skipped above 60 because useExtraTime
        // rejects it there.
        if (selectedPriceId.isNullOrEmpty()) {
            val target = if ((getUserSpeechConf().value?.time ?: 0) > 60) {
                if (itemAdapter.data.firstOrNull()?.isExtraItem == true) {
                    if ((skinId ?: 0) > 0) itemAdapter.data.firstOrNull {
                        it.isVipItem || it.isAutoRenew
                    } ?: itemAdapter.data.getOrNull(1) else itemAdapter.data.getOrNull(1)
                } else {
                    itemAdapter.data.firstOrNull()
                }
            } else {
                itemAdapter.data.firstOrNull()
            }
            viewModel.selectedPrice.postValue(target)
        }
    }


    override fun initView(view: View, inState: Bundle?) {
        super.initView(view, inState)
        // Pads the content by the navigation bar height. The insets are returned unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.clsContent.updatePadding(bottom = navigationBarInsets.bottom)
            insets
        }
        binding.rv.adapter = itemAdapter
        // Clicking the row that is already selected does nothing. Any other row posts the new
        // selection and rebinds every row to move the checkmark.
        itemAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? RechargeItemBean
            if (item != null && item.rechargeId != selectedPriceId) {
                viewModel.selectedPrice.postValue(item)
                adapter.notifyDataSetChanged()
            }
        }
        binding.btnConfirm.setOnClickListener {
            if (!isAlive) {
                return@setOnClickListener
            }
            // The selected id is looked up in the current list, so a selection missing from the
            // list makes confirm do nothing.
            selectedPriceId?.let {sku ->
                itemAdapter.data.firstOrNull { it.rechargeId == sku }?.let {
                    goRecharge(it)
                }
            }
        }

        binding.tvPolicy.setOnClickListener {
            APathWebapp.entryWebapp(rootActivity, WebPath.getVipPolicyUrl())
        }
    }

    /**
     * A null item shows a toast. An extra-time item is spent directly, and any other item goes to
     * payment-channel selection.
     */
    private fun goRecharge(sku: RechargeItemBean?) {
        if (sku == null) {
            ToastUtils.showToast("请选择充值金额")
            return
        }
        if (!isValid) {
            return
        }
        if (sku.isExtraItem) {
            useExtraTime(sku)
            return
        }
        showPayChanel(sku)
    }

    private fun useExtraTime(sku: RechargeItemBean) {
        // Uses the same 60 threshold as the default selection in showRechargeList.
        if ((getUserSpeechConf().value?.time ?: 0) > 60) {
            ToastUtils.showToast(getString(R.string.mdr_vip_ex_time_invalid))
            return
        }
        viewModel.useExtraTime(sku)
    }

    private fun showPayChanel(sku: RechargeItemBean) {
        if (!isAlive) {
            return
        }
        VipPayChannelDialog().apply {
            arguments = Bundle().apply {
                // The whole item travels as JSON under "extras_arg", and the dialog is shown on
                // rootActivity rather than as a child of this fragment.
                putString("extras_arg", sku.toJson())
            }
        }.show(rootActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroying this view also finishes the host activity, so closing the dialog leaves the
        // screen as well.
        activity?.finish()
    }

    inner class ItemAdapter : BaseQuickAdapter<RechargeItemBean, BaseViewHolder>(R.layout.mdr_vip_item_recharge) {
        /**
         * Each bind resets every view it touches, since recycled holders keep their state from
         * earlier items.
         */
        override fun convert(holder: BaseViewHolder, item: RechargeItemBean) {
            holder.getView<View>(R.id.iv_chosen).visibility = if (item.rechargeId == selectedPriceId) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val ivPrice = holder.getView<ImageView>(R.id.iv_price)
            val ivMark = holder.getView<ImageView>(R.id.iv_mark)
            val ivExMark = holder.getView<View>(R.id.iv_exmark)
            val tvExtra = holder.getView<TextView>(R.id.tv_extra)
            ivExMark.visibility = if (item.isExtraItem) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (!item.isExtraItem) {
                tvExtra.gone()
            } else {
                tvExtra.show()
                tvExtra.text = "每个可补充${(item.healTime ?: 0) / 60}分钟"
            }
            val tvName = holder.getView<TextView>(R.id.tv_name)
            ivPrice.layoutParams = ivPrice.layoutParams.apply {
                // The extra item gets a 1-pixel icon width, which hides the icon; every other item
                // gets 16dp.
                width = if (item.isExtraItem) 1 else getDp(16)
            }
            // Auto-renew is tested before VIP, so an item with both flags shows its name plus
            // "Pro" instead of a day count.
            val name = if (item.isAutoRenew) {
                ivPrice.scaleType = ImageView.ScaleType.CENTER_CROP
                ivPrice.setPadding(ivPrice.paddingLeft, ivPrice.paddingTop, ivPrice.paddingRight, 0)
                ivPrice.setImageResource(R.drawable.ic_vip_mark)
                "${item.name}Pro"
            } else if (item.isVipItem) {
                ivPrice.scaleType = ImageView.ScaleType.CENTER_CROP
                ivPrice.setPadding(ivPrice.paddingLeft, ivPrice.paddingTop, ivPrice.paddingRight, 0)
                ivPrice.setImageResource(R.drawable.ic_vip_mark)
                "${item.days}天Pro"
            } else if (item.isFilmItem) {
                ivPrice.scaleType = ImageView.ScaleType.CENTER_CROP
                ivPrice.setPadding(ivPrice.paddingLeft, ivPrice.paddingTop, ivPrice.paddingRight, getDp(1))
                ivPrice.setImageResource(R.drawable.ic_recharge_film_mark)
                "${item.filmNumber ?: 0}个胶卷"
            } else if (item.isExtraItem) {
                ivPrice.setPadding(0, ivPrice.paddingTop, ivPrice.paddingRight, ivPrice.paddingBottom)
                ivPrice.setImageResource(0)
                "时间胶囊"
            } else {
                ivPrice.scaleType = ImageView.ScaleType.FIT_CENTER
                ivPrice.setPadding(ivPrice.paddingLeft, ivPrice.paddingTop, ivPrice.paddingRight, 0)
                ivPrice.setImageResource(R.drawable.ic_res_calendar_mark)
                "${(item.healTime ?: 0) / 60}分钟"
            }
            tvName.text = name
            val tvPrice = holder.getView<TextView>(R.id.tv_price)
            val tvPriceUnit = holder.getView<View>(R.id.tv_price_unit)
            val tvUnit = holder.getView<TextView>(R.id.tv_unit)
            // The extra item shows its raw amount with a unit label. Other items are in cents, so
            // a price of 1990 is passed to formatMoneyNum as 19.9.
            if (item.isExtraItem) {
                ivMark.show()
                tvUnit.show()
                tvPriceUnit.gone()
                tvPrice.text = item.price.toString()
            } else {
                ivMark.gone()
                tvPriceUnit.show()
                tvUnit.gone()
                tvPrice.text = formatMoneyNum(item.price.toFloat() / 100.0F)
            }
            val tvTotalPrice = holder.getView<TextView>(R.id.tv_totalprice)
            // The total price is shown struck through only when it is larger than price; a null
            // total counts as 0 and hides it.
            if ((item.totalPrice ?: 0) > (item.price)) {
                tvTotalPrice.show()
                tvTotalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                tvTotalPrice.text = "¥${formatMoneyNum((item.totalPrice ?: 0).toFloat() / 100)}"
            } else {
                tvTotalPrice.gone()
            }
        }

    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrVipDialogRechargeBinding = MdrVipDialogRechargeBinding.inflate(inflater, container, false)

}
