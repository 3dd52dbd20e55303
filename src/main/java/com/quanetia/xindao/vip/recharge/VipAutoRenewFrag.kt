/*
 * Runs a VIP purchase screen: it lists renewable SKUs from RechargeVM, keeps the chosen SKU in
 * viewModel.selectedPrice, and redraws the list, the submit button texts and the renewal line from
 * it. Selection changes are posted to the view model and flow back through its observers rather
 * than being stored here. The observers are registered in initData before viewModel.initData and
 * getRenewList are called. A purchase starts from the submit buttons or an agree2Recharge
 * emission, and goes either to the pay channel dialog or, for extra items, to
 * viewModel.useExtraTime.
 */
package com.quanetia.xindao.vip.recharge

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.show
import com.quanetia.ui.isAlive
import com.quanetia.ui.isValid
import com.quanetia.util.getDp
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.vip.RechargeItemBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.base.utils.WebPath
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.path.APathWebapp
import com.quanetia.xindao.route.util.getUserSpeechConf
import com.quanetia.xindao.vip.R
import com.quanetia.xindao.vip.formatMoneyNum
import com.quanetia.xindao.vip.databinding.MdrVipFragAutoRenewBinding

class VipAutoRenewFrag : BaseVBindingFrag<MdrVipFragAutoRenewBinding>() {

    /**
     * Created on first use and attached to rvSku in initView.
     */
    private val skuAdapter by lazy { SkuAdapter() }

    /**
     * Inner so each bind reads the fragment's selectedPriceId; the adapter keeps no selection of
     * its own.
     */
    inner class SkuAdapter : BaseQuickAdapter<RechargeItemBean, BaseViewHolder>(R.layout.mdr_vip_item_guide_sku) {
        public override fun convert(holder: BaseViewHolder, item: RechargeItemBean) {
            val tvName = holder.getView<TextView>(R.id.tv_name)
            val tvPrice = holder.getView<TextView>(R.id.tv_price)
            val tvTag = holder.getView<TextView>(R.id.tv_calculate)
            val ivIcon = holder.getView<ImageView>(R.id.iv_selected)

            val ivLimitBack = holder.getView<View>(R.id.iv_limit_back)
            val ivLimitFore = holder.getView<TextView>(R.id.iv_limit_fore)

            val selected = selectedPriceId == item.rechargeId
            ivIcon.visibility = if (selected) View.VISIBLE else View.GONE
            tvName.text = item.name
            // Prices are divided by 100 before formatting, so a price of 1800 is shown as
            // formatMoneyNum(18.0).
            tvPrice.text = formatMoneyNum(item.price / 100F)
            tvTag.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            tvTag.setTextColor(if (selected) safeColor("#FFFFFF") else safeColor("#767A78"))

            // Reset on every bind because holders are reused; no branch below makes these views
            // visible again.
            ivLimitBack.visibility = View.INVISIBLE
            ivLimitFore.visibility = View.INVISIBLE
            if (item.type == "SINGLE") {
                tvTag.text = ""
            } else {
                // A null totalPrice counts as 0, so such an item never shows a struck-through
                // original price and falls to the per-day text.
                val totalPrice = item.totalPrice ?: 0
                if (totalPrice > item.price) {
                    val ss = SpannableString("原价￥${formatMoneyNum(totalPrice / 100f)}")
                    // The strike starts at index 2, after the two-character prefix, so only the
                    // currency sign and the amount are crossed out.
                    ss.setSpan(StrikethroughSpan(), 2, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvTag.text = ss
                } else {
                    // Days are raised to at least 1 so zero or negative values cannot divide by
                    // zero; price 3000 over 30 days gives 100, shown as 1.0 per day.
                    tvTag.text = "仅需${formatMoneyNum(item.price / item.days.coerceAtLeast(1) / 100f)}元/天"
                }
            }
        }
    }

    /**
     * Null when the fragment has no arguments; passed as-is to viewModel.initData.
     */
    private val healId get(): String? = arguments?.getString("extras_arg")

    /**
     * Fetched with rootActivity rather than this fragment.
     */
    private val viewModel by lazy { getViewModel(rootActivity, RechargeVM::class.java) }

    /**
     * Read from the view model on every access and null until some SKU is selected.
     */
    private val selectedPriceId: String? get() = viewModel.selectedPrice.value?.rechargeId

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrVipFragAutoRenewBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.balance) {
            // A positive memberEndTimestamp hides the bear animation and clears its image; null or
            // zero shows it and loads the asset.
            if ((it?.memberEndTimestamp ?: 0L) > 0) {
                binding.asiBear.setImageResource(0)
                binding.asiBear.gone()
            } else {
                binding.asiBear.show()
                binding.asiBear.openAssets("vip/intro_bear.svga")
            }
        }
        observe(viewModel.renewSkuList) { list ->
            if (selectedPriceId.isNullOrEmpty() && list?.isNotEmpty() == true) {
                viewModel.selectedPrice.postValue(list.first())
            }
            skuAdapter.setList(list)
        }
        observe(viewModel.protocolChecked) {
            binding.cbProtocol.isChecked = it == true
        }
        observe(viewModel.selectedPrice) {
            // A null selection leaves the buttons and renewal text as they were.
            it ?: return@observe
            val price = formatMoneyNum(it.price / 100f);
            val suffix = if (it.type == "SINGLE") {
                "购买"
            } else {
                // Balance is read once when the selection emits; a later balance change does not
                // rewrite the button text.
                val memberEndTimestamp = viewModel.balance.value?.memberEndTimestamp ?: 0L
                if (memberEndTimestamp > 0) {
                    "续费Pro版本"
                } else {
                    "开通Pro版本"
                }
            }
            binding.btnSubmit.text = "确认协议并以${price}元${suffix}"
            binding.btnBottomSubmit.text = "确认协议并以${price}元${suffix}"
            // The renewal protocol link and description appear only for auto-renewing SKUs.
            binding.tvRenewProtocol.isVisible = it.isAutoRenew
            binding.renewDesc.isVisible = it.isAutoRenew

            if (it.isAutoRenew) {
                // 到期X元/月自动续费，可随时取消
                val ssb = SpannableStringBuilder()
                ssb.append("到期")
                ssb.append("${price}元/月")
                ssb.append("自动续费")
                val color = ForegroundColorSpan(0xFF309B9D.toInt())
                // The span covers the renewal words up to the current end; because it is
                // exclusive-exclusive, the clause appended next is not colored or bolded.
                ssb.setSpan(color, ssb.indexOf("自动续费"), ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(StyleSpan(Typeface.BOLD), ssb.indexOf("自动续费"), ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.append("，可随时取消")
                binding.renewDesc.text = ssb
            }
        }
        // Any emission buys the SKU selected at that moment.
        observe(viewModel.agree2Recharge) {
            goRecharge(viewModel.selectedPrice.value)
        }

        // Runs after all observers are registered.
        viewModel.initData(healId)
        viewModel.getRenewList()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // The back button drops below the status bar, the bottom bar and content are padded for
        // the system bars, and the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // 修改界面内容布局
            binding.ivBack.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = statusInsets.top }

            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).let {
                binding.flBottom.updatePadding(bottom = it.bottom)
                binding.clsContent.updatePadding(top = statusInsets.top, bottom = it.bottom)
            }
            insets
        }

        binding.ivBack.setOnClickListener {
            activity?.safeBackPressed()
        }
        binding.btnExchange.setOnClickListener {
            navigation("/vip/exchangeCode")
        }
        binding.tvVipProtocol.setOnClickListener {
            APathWebapp.entryWebapp(rootActivity, WebPath.getVipPolicyUrl())
        }
        binding.tvRenewProtocol.setOnClickListener {
            APathWebapp.entryWebapp(rootActivity, WebPath.getRenewPolicyUrl())
        }
        binding.btnSubmit.setOnClickListener {
            // Without protocol consent the dialog is shown instead of paying.
            if (viewModel.protocolChecked.value == true) {
                goRecharge(viewModel.selectedPrice.value)
            } else {
                ProtocolConfirmDialog().showByFM(childFragmentManager)
            }
        }
        binding.btnBottomSubmit.setOnClickListener {
            // Delegates so both buttons go through the same consent check.
            binding.btnSubmit.performClick()
        }
        // The protocolChecked observer sets this box back to the same value, which does not fire
        // the listener again, so the two cannot loop.
        binding.cbProtocol.setOnCheckedChangeListener { _, isChecked ->
            viewModel.protocolChecked.postValue(isChecked)
        }

        binding.nslContent.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The floating bar shows once scrolling passes 44dp above the inline button's
                // bottom; with bottom 900px and 44dp equal to 132px, it appears after scrollY 768.
                val hiddenY = binding.btnSubmit.bottom - getDp(44)
                binding.flBottom.visibility = if (scrollY > hiddenY) View.VISIBLE else View.GONE
            }
        })

        binding.rvSku.adapter = skuAdapter
        skuAdapter.addChildClickViewIds(R.id.v_item)
        skuAdapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? RechargeItemBean ?: return@setOnItemChildClickListener
            // Clicking the already selected SKU does nothing.
            if (item.rechargeId == selectedPriceId) return@setOnItemChildClickListener
            viewModel.selectedPrice.postValue(item)
            adapter.notifyDataSetChanged()
        }
    }

    private fun goRecharge(sku: RechargeItemBean?) {
        // A null SKU shows a toast and stops before the validity check.
        val item = sku ?: run {
            ToastUtils.showToast("请选择充值金额")
            return
        }
        if (!isValid) return
        // Extra items never reach the pay channel dialog.
        if (item.isExtraItem) {
            useExtraTime(item)
            return
        }
        showPayChanel(item)
    }

    private fun showPayChanel(sku: RechargeItemBean) {
        if (!isAlive) return
        VipPayChannelDialog().apply {
            arguments = Bundle().apply {
                // The SKU is passed to the dialog as JSON under the same argument key this
                // fragment reads.
                putString("extras_arg", sku.toJson())
            }
        }.show(rootActivity)
    }

    private fun useExtraTime(sku: RechargeItemBean) {
        val conf = getUserSpeechConf().value
        // A null configuration counts as 0; only a time above 60 is rejected with a toast.
        if ((conf?.time ?: 0) > 60) {
            ToastUtils.showToast(getString(R.string.mdr_vip_ex_time_invalid))
            return
        }
        viewModel.useExtraTime(sku)
    }
}
