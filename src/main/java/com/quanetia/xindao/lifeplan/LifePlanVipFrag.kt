/*
 * Shows a paid plan offer with up to two product options, lets the user pick one, and opens a
 * payment-channel dialog for it. initData starts a 1500 ms delay and requests the store at the
 * same time. Both the shoopStore observer and the delayed task call handleVipProductShow, which
 * the canShowProd flag lets render only once. The selection handlers store the chosen product in
 * viewModel.productItemBean, which purchase reads. Payment success or cancellation updates the
 * login user config and posts a LifePlanEvent step, and the back gesture and the close button both
 * lead to the exit dialog.
 */
package com.quanetia.xindao.lifeplan

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.statusbar.StatusBarTools
import com.quanetia.util.getDp
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductInfoBean
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductItemBean
import com.quanetia.xindao.entity.vip.RechargeItemBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragVipBinding
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.event.RechargeEvent
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.getLoginUserConf

class LifePlanVipFrag : BaseVBindingFrag<MdrLifeplanFragVipBinding>() {

    /**
     * Created on first access and shared by the observers, the selection handlers and purchase,
     * which all read shoopStore or productItemBean from it.
     */
    private val viewModel: LifePlanVipVM by lazy { getViewModel(LifePlanVipVM::class.java) }

    //延迟结束后才允许展示商品
    var canShowProd = false

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrLifeplanFragVipBinding {
        return MdrLifeplanFragVipBinding.inflate(inflater, container, false)
    }

    // 拦截 Fragment 所在 Activity 的返回键和左滑事件
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 执行自定义逻辑
            showExitDialog()
        }
    }

    /**
     * Create Init: observe shop, recharge and cancel events
     */
    override fun initCreate(savedInstanceState: Bundle?) {
        super.initCreate(savedInstanceState)
        // A null bean hides the replace icon and clears the subtitle; rendering of the products is
        // still gated inside handleVipProductShow.
        observe(viewModel.shoopStore){
            if (it?.canReplace == 1){
                binding.ivChange.show()
            } else {
                binding.ivChange.hide()
            }
            binding.tvVipSubtitle.text = it?.planName
            handleVipProductShow(it)
        }

        // After a successful payment, the next node is written into the user config before the
        // same step is posted, so readers of either see "selectPartner"; the activity stays open
        // here.
        observe(RechargeEvent.rechargeSuc) {
            getLoginUserConf().modify {
                it?.rebornInfo?.rebornOpenNode = "selectPartner"
            }
            LifePlanEvent.stepEvent.postValue("selectPartner")
        }
        // Only an explicit true ends the flow: the chapter is marked completed, "complete" is
        // posted, and the host activity is finished.
        observe(viewModel.cancel) {
            if (it == true){
                getLoginUserConf().modify {
                    it?.rebornInfo?.rebornChapterStatus = "completed"
                    it?.rebornInfo?.rebornOpenNode = "complete"
                }
                LifePlanEvent.stepEvent.postValue("complete")
                activity?.finish()
            }
        }
    }

    /**
     * Data Init: init data
     */
    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Example: if the store arrives at 800 ms, the observer call is dropped by the flag, and
        // this task renders it at 1500 ms; if it arrives at 2000 ms, this task sees null and
        // leaves the flag true, so the observer renders it.
        safeRunOnMainDelay({
            canShowProd = true
            handleVipProductShow(viewModel.shoopStore.value)
        }, 1500)
        // The request runs alongside the delay; whichever finishes last triggers the render.
        viewModel.getShoop()
    }

    /**
     * View Init: init view
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        val spannable = SpannableStringBuilder()
        spannable.append("每日 60 分钟聊愈，")
        // start and end bracket only the second sentence, so only it is coloured orange.
        val start = spannable.length
        spannable.append("Pro版为 120 分钟！")
        val end = spannable.length
        spannable.setSpan(ForegroundColorSpan("#FF9400".safeColor()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.firstTv.text = spannable


        // Pushes the animation view below the status bar; the cast requires the view's parent to
        // be a ConstraintLayout.
        val layoutParams = binding.vipPag.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = StatusBarTools.getStatusBarHeightCompat(context)
        binding.vipPag.layoutParams = layoutParams

        // 将回调添加到 OnBackPressedDispatcher
        activity?.onBackPressedDispatcher?.addCallback(
            this,  // 生命周期感知，自动处理
            backPressedCallback
        )

        binding.ivClose.setOnClickListener {
            showExitDialog()
        }
        binding.ivClose.animate().alpha(1f).setDuration(500).start()
        // The PAG animation is loaded only after the background fade finishes.
        binding.ivBenefitBg.animate().alpha(1f).setDuration(500).withEndAction {
            binding.vipPag.openAssets("lifeplan_vip.pag")
        }.start()

        binding.llFirstItem.setOnClickListener {
            handleFirstSelect()
        }
        binding.llSecondItem.setOnClickListener {
            handleSecondSelect()
        }
        binding.tvPurchase.setOnClickListener {
            // The button shrinks and then restores, 200 ms each, and purchase runs only after both
            // steps, about 400 ms after the tap.
            binding.tvPurchase.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200).withEndAction {
                binding.tvPurchase.animate().scaleX(1f).scaleY(1f).setDuration(200).withEndAction {
                    purchase()
                }.start()
            }.start()

        }
        binding.ivChange.setOnClickListener {
            val dialog = LifePlanExchangeConfirmDialog()
            dialog.setOnConfirmExit {
                // The outcome comes back through the cancel observer in initCreate.
                viewModel.cancel()
            }
            dialog.showByFM(childFragmentManager)
        }
    }

    fun handleVipProductShow(productInfoBean: LifePlanVipProductInfoBean?) {
        // The null check comes before the flag check, so a missing bean does not consume the flag.
        productInfoBean ?: return

        if (!canShowProd) return
        canShowProd = false

        // A null list, or a list without items, consumes the flag and shows nothing.
        val productList = productInfoBean.productList ?: return


        // With two or more products, only indices 0 and 1 are used, and the second is preselected.
        if (productList.size >= 2) {
            binding.llFirstItem.show()
            binding.gpSecondItem.show()
            bottomShowAnim()
            val firstItem = productList.first()  //首选项
            handleFirstItem(firstItem)
            handleSecondItem()
            handleSecondSelect() //默认选择第二项
        } else if (productList.size == 1) {
            binding.llFirstItem.show()
            binding.gpSecondItem.gone()
            bottomShowAnim()
            handleFirstItem(productList.first())
            handleFirstSelect()
        }
    }

    fun bottomShowAnim(){
        // The panel starts offset by its own height so that it slides up into place; if it has not
        // been laid out yet, its height is 0 and it only fades in.
        binding.clBottom.translationY = binding.clBottom.height.toFloat()
        binding.clBottom.animate().translationY(0f).alpha(1f).setDuration(300).start()
    }

    fun handleFirstItem(firstItem: LifePlanVipProductItemBean) {
        val originSP = SpannableStringBuilder()
        originSP.append("¥")
        // The 0.8 size covers only the currency sign at index 0; the digits appended after it keep
        // full size because the span is exclusive at both ends.
        originSP.setSpan(RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        originSP.append("${(firstItem.price ?: 0) / 100}")
        binding.tvOriginalPrice.text = originSP
        // Type 1 shows the original price with a thick strike line and the bottom note; any other
        // type shows a bold label instead and hides the note.
        if (firstItem.type == 1) {
            binding.tvOriginalPriceDesc.setTypeface(null, Typeface.NORMAL)
            binding.tvOriginalPriceDesc.setTextColor("#7B8080".safeColor())
            binding.tvOriginalPriceDesc.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                22f
            )
            val originalSp = SpannableStringBuilder()
            originalSp.append("${(firstItem.originalPrice ?: 0) / 100}")
            originalSp.setSpan(
                ThickStrikethroughSpan(getDp(2.3f), "#7B8080".safeColor()),
                0,
                originalSp.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvOriginalPriceDesc.text = originalSp
            binding.tvOriginalPriceBottomDesc.show()
            binding.tvOriginalPriceRightDesc.text = "即刻开启计划"
        } else {
            binding.tvOriginalPriceBottomDesc.gone()
            binding.tvOriginalPriceDesc.setTypeface(null, Typeface.BOLD)
            binding.tvOriginalPriceDesc.setTextColor("#4A4D4D".safeColor())
            binding.tvOriginalPriceDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            binding.tvOriginalPriceDesc.text = "原价"
            binding.tvOriginalPriceRightDesc.text = "单独购买计划"
        }
    }

    /**
     * Swaps the highlight to the first option, labels the button with its price divided by 100,
     * and stores it for purchase.
     */
    fun handleFirstSelect() {
        binding.llFirstItem.setBackgroundResource(R.drawable.mdr_lifeplan_vip_pay_select)
        binding.llSecondItem.setBackgroundResource(R.drawable.mdr_lifeplan_vip_pay_un_select)
        binding.tvPurchase.text =
            "￥" + (viewModel.shoopStore.value?.productList?.first()?.price ?: 0) / 100 + " 立即开启"
        viewModel.productItemBean = viewModel.shoopStore.value?.productList?.first()
    }

    /**
     * The price and struck-through text of the second option are fixed strings, not read from the
     * product list; only its button label comes from index 1.
     */
    fun handleSecondItem() {

        val secondItemPriceSP = SpannableStringBuilder()
        secondItemPriceSP.append("¥")
        secondItemPriceSP.setSpan(RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        secondItemPriceSP.append("28")
        binding.tvPrice.text = secondItemPriceSP

        val secondItemDescSP = SpannableStringBuilder()
        secondItemDescSP.append("￥306")
        secondItemDescSP.setSpan(
            StrikethroughSpan(),
            0,
            secondItemDescSP.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Appended after the strike span is set, so this text is not struck through.
        secondItemDescSP.append("   立减190元！")

        binding.tvDesc.text = secondItemDescSP
    }

    fun handleSecondSelect() {
        binding.llSecondItem.setBackgroundResource(R.drawable.mdr_lifeplan_vip_pay_select)
        binding.llFirstItem.setBackgroundResource(R.drawable.mdr_lifeplan_vip_pay_un_select)
        binding.tvPurchase.text =
            "￥" + (viewModel.shoopStore.value?.productList?.getOrNull(1)?.price ?: 0) / 100 +" 立即开启"
        viewModel.productItemBean = viewModel.shoopStore.value?.productList?.getOrNull(1)
    }


    private fun purchase() {
        // Does nothing without a selected product or with an empty rechargeId.
        viewModel.productItemBean?.apply {
            if (rechargeId.isNullOrEmpty()) return
            val rechargeFrag = ARouter.getInstance().build("/vip/vipPayChannelDialog")
                .navigation() as DialogFragmentProvider
            val dialog = rechargeFrag.create(this@LifePlanVipFrag) as BaseDialogFragment
            val bundle = Bundle().apply {
                putString(
                    "extras_arg",
                    RechargeItemBean(rechargeId!!, "REBORN", 0, 0, 0, 0, 0, 0, "").toJson()
                )
            }
            dialog.arguments = bundle
            dialog.show(rootActivity)
        }
    }


    private fun showExitDialog() {
        val dialog = LifePlanDoorExitDialog()
        // Shared by the close button and the back callback; confirming finishes the activity and
        // posts vipExitEvent.
        dialog.onConfirmExit = {
            activity?.finish()
            LifePlanEvent.vipExitEvent.postValue(true)
        }
        dialog.showByFM(childFragmentManager)
    }


    /**
     * Registers the fragment under this path so that ARouter can create it through the provider.
     */
    @Route(path = "/lifeplan/vip")
    class Provider : SimpleFragmentProvider<LifePlanVipFrag>(LifePlanVipFrag::class.java)
}
