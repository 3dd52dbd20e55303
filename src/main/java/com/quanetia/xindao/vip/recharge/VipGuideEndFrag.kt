/*
 * Shows the VIP recharge SKU list from a RechargeVM obtained with rootActivity, reveals the screen
 * in timed stages, and, when the user holds an unexpired discount, plays a gift overlay that then
 * triggers a price roll-down on the first discounted row. initData wires LiveData observers
 * (discount, SKU list, selection, protocol flag, banner index, agree2Recharge) and then requests
 * the paywall, while initView sets up insets, clicks and the inner SkuAdapter. canClick makes each
 * gift sequence run at most once per arming, and the adapter flags discountLock, toDiscountAnim
 * and isHalfCvs decide how discounted rows look before, during and after that sequence. Paying
 * needs protocolChecked; otherwise ProtocolConfirmDialog is shown, and an agree2Recharge emission
 * also routes into goRecharge.
 */
package com.quanetia.xindao.vip.recharge

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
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
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.animator.addSafeUpdateListener
import com.quanetia.animator.alphaHide
import com.quanetia.animator.alphaShow
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.livedata.observer.PrimitiveObserver
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeColor
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.storage.saveUserValue
import com.quanetia.storage.userValue
import com.quanetia.util.ToastUtils
import com.quanetia.util.dp
import com.quanetia.util.json.toJson
import com.quanetia.util.toTenStr
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.vip.DiscountInfoBean
import com.quanetia.xindao.entity.vip.RechargeItemBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.WebPath
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.path.APathWebapp
import com.quanetia.xindao.route.util.timeProvider
import com.quanetia.xindao.vip.R
import com.quanetia.xindao.vip.databinding.MdrVipFragGuideEndBinding
import com.quanetia.xindao.vip.formatMoneyNum
import com.quanetia.xindao.vip.halfCvsEgg
import com.quanetia.ui.isAlive
import com.quanetia.ui.isValid

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class VipGuideEndFrag : BaseVBindingFrag<MdrVipFragGuideEndBinding>() {

    /**
     * Armed only in checkAndShowGift; both click2 methods check it and clear it first, so the
     * overlay tap and the delayed auto-trigger cannot both start the fly-away sequence.
     */
    private var canClick = false // 折扣动画是否可触发

    /**
     * Fetched with rootActivity as the owner argument, not this fragment; the adapter and the
     * dialogs opened here read the same selection and discount values through it.
     */
    private val viewModel: RechargeVM by lazy {  getViewModel(rootActivity, RechargeVM::class.java) }

    private val skuAdapter by lazy { SkuAdapter(); }

    /**
     * Kept so setProgress can cancel the previous fill before starting a new one; otherwise two
     * animators would write the same width.
     */
    private var progressAnim: ValueAnimator? = null

    /**
     * Acts only when endTime exists and is later than server time. The endTime is stored under
     * "vip@lastDiscount", so the overlay plays once per discount end time. Example: stored 0 and
     * endTime 5000 > serverTime leads to the overlay and saves 5000; a later emission with endTime
     * 5000 skips the overlay, and a new endTime shows it again.
     */
    private fun checkAndShowGift(discount: DiscountInfoBean?) {
        if (discount?.endTime != null && discount.endTime!! > timeProvider.serverTime) {

            // Set before the once-only check, so half-price rows keep their look on every
            // emission, even when the overlay was already shown earlier.
            if (discount.type == 2) {
                skuAdapter.halfEggUid = discount.eggUid
                skuAdapter.isHalfCvs = true
            }

            val lastShowDiscountKey = "vip@lastDiscount"
            val lastDiscount = userValue(lastShowDiscountKey, 0L)

            if (lastDiscount != discount.endTime) {
                saveUserValue(lastShowDiscountKey, discount.endTime)

                // While locked, the adapter hides the discount details and shows the original
                // total as the price until the roll-down runs.
                skuAdapter.discountLock = true
                binding.clsDiscount.show()
                binding.clsDiscount.alphaShow(0f, 500)
                if (discount.type == 2) {   // 半价卡
                    binding.clsDiscount.setBackgroundColor(Color.TRANSPARENT)
                    binding.giftTitle.alpha = 0f
                    binding.pavCard.openAssets("bratatro/half_cvt_card.pag")
                    // canClick stays false for these 500 ms, so taps on the overlay do nothing.
                    // Right after arming, click2HalfDiscount clears it again, so the overlay's
                    // click2Discount listener never gets through for type 2.
                    lifecycleScope.launchWhenResumed {
                        delay(500)
                        canClick = true
                        click2HalfDiscount()
                    }
                } else {
                    binding.giftTitle.openAssets("vip/survey_discount_title.svga")
                    binding.asiBox.openAssets("vip/survey_discount_box.svga")
                    binding.giftLabel.text = SpannableString("哇，抽中了限时礼包！").apply {
                        // Only the first two characters are colored white.
                        setSpan(ForegroundColorSpan(safeColor("#FFFFFF")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // Armed at once, so a tap on clsDiscount can start click2Discount before the
                    // 1600 ms auto-trigger. Whichever runs first clears canClick, and the other
                    // returns.
                    canClick = true
                    lifecycleScope.launchWhenResumed {
                        delay(1600)
                        click2Discount()
                    }
                }
            }
        }
    }

    /**
     * Timeline from the start: the title fades over 400 ms; at 300 ms the box shrinks toward the
     * lower left while fading for 800 ms; at 900 ms the overlay fades for 500 ms; at 1400 ms the
     * first discounted row is rebound with toDiscountAnim set, which starts its price roll-down.
     * launchWhenResumed pauses the delays while the fragment is not resumed.
     */
    private fun click2Discount() {
        if (!canClick) {
            return
        }
        canClick = false
        lifecycleScope.launchWhenResumed {
            binding.giftTitle.alphaHide(0f, 400) { it.hide() }
            delay(300)
            val tx = ObjectAnimator.ofFloat(binding.asiBox, "translationX", 0f, (-30f).dp)
            val ty = ObjectAnimator.ofFloat(binding.asiBox, "translationY", 0f, 30f.dp)
            val sx = ObjectAnimator.ofFloat(binding.asiBox, "scaleX", 1f, 0.3f)
            val sy = ObjectAnimator.ofFloat(binding.asiBox, "scaleY", 1f, 0.3f)
            val alpha = ObjectAnimator.ofFloat(binding.asiBox, "alpha", 1f, 0f)
            AnimatorSet().apply {
                duration = 800
                playTogether(tx, ty, sx, sy, alpha)
            }.start()
            delay(600)
            binding.clsDiscount.alphaHide(0f, 500) { it.gone() }
            delay(500)

            skuAdapter.toDiscountAnim = true

            // A null totalPrice counts as 0, so such rows never match. If no row is discounted,
            // the index is -1 and nothing is rebound.
            viewModel.renewSkuList.value?.indexOfFirst { (it.totalPrice ?: 0) > it.price }
                ?.takeIf { it >= 0 }?.let {
                    skuAdapter.notifyItemChanged(it)
                }
        }
    }

    private fun click2HalfDiscount() {
        if (!canClick) {
            return
        }
        canClick = false

        lifecycleScope.launchWhenResumed {
            // These are the vertical centers of the list and of the card in parent coordinates.
            // Example: list top 400 and height 600 give 700; card top 100 and height 200 give 200;
            // so the card moves down by 500 px.
            val rvTop = binding.rvSku.top + binding.rvSku.measuredHeight / 2
            val pavTop = binding.pavCard.top + binding.pavCard.measuredHeight / 2
            val tx = ObjectAnimator.ofFloat(binding.pavCard, "translationX", 0f, (-60f).dp)
            val ty = ObjectAnimator.ofFloat(binding.pavCard, "translationY", 0f, (rvTop - pavTop).toFloat())
            val sx = ObjectAnimator.ofFloat(binding.pavCard, "scaleX", 1f, 0.3f)
            val sy = ObjectAnimator.ofFloat(binding.pavCard, "scaleY", 1f, 0.3f)
            val alpha = ObjectAnimator.ofFloat(binding.pavCard, "alpha", 1f, 0f)
            AnimatorSet().apply {
                duration = 800
                playTogether(tx, ty, sx, sy, alpha)
            }.start()
            delay(600)
            binding.clsDiscount.alphaHide(0f, 500) { it.gone() }
            // The overlay fade takes 500 ms, so the row rebinds 400 ms after the overlay is gone.
            delay(900)

            skuAdapter.toDiscountAnim = true

            viewModel.renewSkuList.value?.indexOfFirst { (it.totalPrice ?: 0) > it.price }
                ?.takeIf { it >= 0 }?.let {
                    skuAdapter.notifyItemChanged(it)
                }
        }
    }

    private val selectedPriceId: String?
        get() = viewModel.selectedPrice.value?.rechargeId

    /**
     * A null SKU shows a toast; an invalid fragment returns silently; otherwise the
     * payment-channel dialog opens.
     */
    private fun goRecharge(sku: RechargeItemBean?) {
        if (sku == null) {
            ToastUtils.showToast("请选择充值金额")
            return
        }
        if (!isValid) {
            return
        }
        showPayChanel(sku)
    }

    private fun setProgress(index: Int) {
        // flProgress is moved only when it is not already at that position. Example: index 2 makes
        // it the third child of llIndicator.
        if (binding.llIndicator.indexOfChild(binding.flProgress) != index) {
            binding.llIndicator.removeView(binding.flProgress)
            binding.llIndicator.addView(binding.flProgress, index)
        }
        progressAnim?.cancel()
        // Width grows from 0 to 48 dp over 3 s, and each banner change restarts it from 0.
        progressAnim = ValueAnimator.ofInt(0, 48.dp).apply {
            addSafeUpdateListener(this@VipGuideEndFrag) { width: Int ->
                binding.vProgress.updateLayoutParams<ViewGroup.LayoutParams> {
                    this.width = width
                }
            }
            duration = 3000
            start()
        }
    }

    /**
     * Elements are hidden first, then faded in on a stagger: list at 500 ms, comparison title at
     * 800, comparison image at 1160, submit button and protocol row at 1660, renew description at
     * 2160.
     */
    private fun showAppearAnim() {
        binding.rvSku.hide()
        binding.ivCompareTitle.hide()
        binding.ivCompare.hide()
        lifecycleScope.launchWhenResumed {
            delay(500)
            binding.rvSku.isVisible = true
            binding.rvSku.alphaShow(0f, 500)
            delay(300)
            binding.ivCompareTitle.isVisible = true
            binding.ivCompareTitle.alphaShow(0f, 500)
            delay(360)
            binding.ivCompare.isVisible = true
            binding.ivCompare.alphaShow(0f, 500)
            delay(500)
            binding.btnSubmit.isVisible = true
            binding.btnSubmit.alphaShow(0f, 500)
            binding.llProtocol.isVisible = true
            binding.llProtocol.alphaShow(0f, 500)
            delay(500)
            // initView set this alpha to 0; only alpha is restored here, because its visibility
            // follows the selected SKU's isAutoRenew.
            binding.renewDesc.alpha = 1f
            binding.renewDesc.alphaShow(0f, 500)
        }
    }

    private fun showPayChanel(sku: RechargeItemBean) {
        if (!isAlive) {
            return
        }
        val dialog = VipPayChannelDialog()
        // The SKU is handed over as JSON under "extras_arg".
        dialog.arguments = Bundle().apply { putString("extras_arg", sku.toJson()) }
        dialog.show(rootActivity)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrVipFragGuideEndBinding =
        MdrVipFragGuideEndBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Observers are registered before getPaywall below, so they see the values that request
        // produces.
        observe(viewModel.userDiscount) {
            checkAndShowGift(it)
        }
        observe(viewModel.renewSkuList) {
            val id = selectedPriceId
            // With no selection yet, the first SKU becomes the default. postValue delivers
            // asynchronously, so setList here still binds with the old selection.
            if (id.isNullOrEmpty() && !it.isNullOrEmpty()) {
                viewModel.selectedPrice.postValue(it.first())
            }
            skuAdapter.setList(it)
        }
        observe(viewModel.protocolChecked) {
            binding.cbProtocol.isChecked = it == true
        }
        observe(viewModel.selectedPrice) {
            it ?: return@observe
            // Prices are in cents. Example: 1800 becomes 18 before formatting.
            val price = formatMoneyNum(it.price / 100f)
            binding.btnSubmit.text = "确认并支付"
            binding.tvRenewProtocol.isVisible = it.isAutoRenew
            binding.renewDesc.isVisible = it.isAutoRenew
            if (it.isAutoRenew) {
                val sb = SpannableStringBuilder().apply {
                    append("到期$price")
                    append("元/月")
                    // start marks the end of the text before "自动续费", so the color and bold spans
                    // cover only that phrase.
                    val start = length
                    append("自动续费")
                    setSpan(ForegroundColorSpan(0xFF309B9D.toInt()), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append("，可随时取消")
                }
                binding.renewDesc.text = sb
            }
        }
        observe(viewModel.bannerIndex, object : PrimitiveObserver<Int>() {
            override fun onValueChanged(oldOne: Int?, newOne: Int) {
                // A repeated index does not restart the progress fill.
                if (oldOne != newOne) {
                    setProgress(newOne)
                }
            }
        })

        observe(viewModel.agree2Recharge) {
            goRecharge(viewModel.selectedPrice.value)
        }

        // discount = 1 is the same argument the adapter uses when it re-requests after a discount
        // expires.
        viewModel.getPaywall(discount = 1)

        showAppearAnim()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            binding.ivBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusHeight
            }
            // Submit bottom margin is max(nav bar, 10 dp) + 34 dp. Example: no nav bar gives 44
            // dp; a 48 dp bar gives 82 dp.
            val navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                .coerceAtLeast(10.dp) + 34.dp
            binding.btnSubmit.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = navHeight
            }
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
        binding.renewDesc.alpha = 0f
        binding.ivBack.setOnClickListener {
            activity?.safeBackPressed()
        }
        binding.clsDiscount.setOnClickListener {
            click2Discount()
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
            // Without accepted terms, ProtocolConfirmDialog is shown and no payment starts here.
            if (viewModel.protocolChecked.value == true) {
                goRecharge(viewModel.selectedPrice.value)
            } else {
                ProtocolConfirmDialog()
                    .showByFM(childFragmentManager)
            }
        }
        // The protocolChecked observer writes the value back into this checkbox; CompoundButton
        // fires this listener only on an actual change, so the round trip ends.
        binding.cbProtocol.setOnCheckedChangeListener { _, isChecked ->
            viewModel.protocolChecked.postValue(isChecked)
        }

        // With no item animator, the once-per-second notifyItemChanged from the countdown does not
        // cross-fade rows.
        binding.rvSku.itemAnimator = null
        binding.rvSku.adapter = skuAdapter
        skuAdapter.addChildClickViewIds(R.id.v_item)
        skuAdapter.setOnItemChildClickListener { adapter, childView, position ->
            val item = adapter.getItem(position) as? RechargeItemBean
            // Tapping the row that is already selected does nothing. Any other tap posts the new
            // selection and rebinds every row so the highlight can move.
            if (item == null || item.rechargeId == selectedPriceId && childView.isSelected) {
                return@setOnItemChildClickListener
            }
            viewModel.selectedPrice.postValue(item)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Binds one SKU row. Fields set by the fragment switch between plain, locked-before-animation,
     * animating and half-price looks, and a per-adapter coroutine refreshes the countdown.
     */
    inner class SkuAdapter :
        BaseQuickAdapter<RechargeItemBean, BaseViewHolder>(R.layout.mdr_vip_item_guide_sku_end) {

        /**
         * halfEggUid feeds halfCvsEgg for the half-price image; isHalfCvs switches rows to the
         * half-price block; discountLock hides discount details until the roll-down;
         * toDiscountAnim starts that roll-down on the next bind.
         */
        var halfEggUid: String? = null
        var isHalfCvs = false
        var discountLock = false

        var toDiscountAnim = false

        /**
         * Every bind first resets selection, visibility and alpha, because rows are recycled. Then
         * one of three cases applies: SINGLE rows return early with no calculation text,
         * discounted rows (totalPrice > price) get the struck-through original price and the
         * countdown, and all other rows show a per-day price.
         */
        public override fun convert(holder: BaseViewHolder, item: RechargeItemBean) {
            val tvName = holder.getView<TextView>(R.id.tv_name)
            val tvRealSalePrice = holder.getView<TextView>(R.id.tv_price)
            val tvCalculate = holder.getView<TextView>(R.id.tv_calculate)   // 计算的说明
            val ivSelect = holder.getView<ImageView>(R.id.iv_selected)

            val limitBack = holder.getView<View>(R.id.iv_limit_back)
            val limit = holder.getView<TextView>(R.id.iv_limit_fore)
            val selected = selectedPriceId == item.rechargeId

            val clsHalfCvs = holder.getView<View>(R.id.cls_halfcvs)
            val halfCvsBg = holder.getView<View>(R.id.halfcvs_bg)
            val halfCvsLimit = holder.getView<TextView>(R.id.halfcvs_limit)
            val halfCvsPrice = holder.getView<TextView>(R.id.halfcvs_price)
            clsHalfCvs.isVisible = false

            holder.getView<View>(R.id.v_item).isSelected = selected
            halfCvsBg.setBackgroundResource(
                if (selected) R.drawable.halfcvs_pro_item_selected
                else R.drawable.halfcvs_pro_item_normal
            )

            ivSelect.visibility = if (selected) View.VISIBLE else View.GONE

            tvName.text = item.name
            // While the roll-down is pending or running, the animator owns the price text, so it
            // is not overwritten here.
            if (!toDiscountAnim) {
                tvRealSalePrice.text = formatMoneyNum(item.price / 100f)
            }
            halfCvsPrice.text = formatMoneyNum(item.price / 100f)

            tvCalculate.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            tvCalculate.setTextColor(safeColor(if (selected) "#FFFFFF" else "#767A78"))

            limitBack.visibility = View.INVISIBLE
            limit.visibility = View.INVISIBLE

            if (item.type == "SINGLE") {
                tvCalculate.text = ""
                limitBack.alpha = 1f
                limit.alpha = 1f
                tvCalculate.alpha = 1f
                return
            }
            // A null total counts as 0, so such rows never take the discount branch.
            val totalPrice = item.totalPrice ?: 0

            if (totalPrice > item.price) {
                val oldSb = SpannableString("原价￥${formatMoneyNum(totalPrice / 100f)}").apply {
                    // The strikethrough starts at index 2, after the two-character prefix, and
                    // covers the currency sign and the amount.
                    setSpan(StrikethroughSpan(), 2, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                tvCalculate.text = oldSb
                // Remaining discount time comes from the view model, not from the item. At or
                // below zero, every bind of a discounted row requests the paywall again.
                val expireTime = (this@VipGuideEndFrag.viewModel.userDiscount.value?.endTime
                    ?: 0L) - timeProvider.serverTime
                if (expireTime > 0) {
                    clsHalfCvs.isVisible = isHalfCvs
                    limitBack.visibility = View.VISIBLE
                    limit.visibility = View.VISIBLE
                    // Both countdown labels get the same text; startCountdown returns early when
                    // its job is already active.
                    showCountdown(limit, expireTime, halfCvsLimit)
                    startCountdown()
                } else {
                    this@VipGuideEndFrag.viewModel.getPaywall(discount = 1)
                }

                // Locked before the animation, the details are transparent and the price shows the
                // original total, which the roll-down later counts down from.
                if (discountLock && !toDiscountAnim) {  // 动画之前隐藏数据
                    clsHalfCvs.alpha = 0f
                    limitBack.alpha = 0f
                    limit.alpha = 0f
                    tvCalculate.alpha = 0f
                    tvRealSalePrice.text = formatMoneyNum(totalPrice / 100f)
                } else if (isHalfCvs) {
                    clsHalfCvs.alpha = 1f
                    holder.getView<ImageView>(R.id.halfcvs_egg).setImageResource(halfEggUid.halfCvsEgg)
                    limitBack.alpha = 0f
                    limit.alpha = 0f
                }

                // Runs on the bind triggered by click2Discount or click2HalfDiscount; the
                // half-price block stays hidden until the animation end listener shows it.
                if (toDiscountAnim) {
                    clsHalfCvs.alpha = 0f
                    startCountdownAnim(tvRealSalePrice, holder, totalPrice, item.price)
                }

                if (isHalfCvs) {
                    tvCalculate.alpha = 1f
                    // Example: price 3000 over 30 days gives 100 cents, shown as 1 yuan per day.
                    // Days below 1 are treated as 1, so zero days cannot divide by zero.
                    tvCalculate.text = "仅需${formatMoneyNum(item.price / item.days.coerceAtLeast(1) / 100f)}元/天"
                }

            } else {
                clsHalfCvs.alpha = 0f
                limitBack.alpha = 1f
                limit.alpha = 1f
                tvCalculate.alpha = 1f
                // Same per-day formula as the half-price case, applied to non-discounted periodic
                // rows.
                tvCalculate.text = "仅需${formatMoneyNum(item.price / item.days.coerceAtLeast(1) / 100f)}元/天"
            }
        }

        // 价格变为折扣价显示缩放和透明度的动画
        private fun scaleToShow(view: View) {
            // The four-argument ScaleAnimation pivots at the view's top-left corner.
            // AnimationSet(true) gives the scale and the fade one shared interpolator and the 500
            // ms duration.
            val sa = ScaleAnimation(1.1f, 1f, 1.1f, 1f)
            val alpha = AlphaAnimation(0f, 1f)
            val set = AnimationSet(true)
            set.addAnimation(sa)
            set.addAnimation(alpha)
            set.duration = 500
            view.startAnimation(set)
        }

        private fun showCountdown(tv: TextView, ms: Long, halfLimit: TextView) {
            // Example: 3,725,000 ms is 3725 s, which gives hour 1, minute 2, second 5 in the
            // three-field form. Minutes use % 60 so hours are not counted twice; hours have no day
            // cap, so 50 hours show as 50.
            val seconds = ms / 1000
            val minute = seconds / 60 % 60
            val hour = seconds / 3600
            val s = seconds % 60

            val timeStr = if (hour > 0) {
                "限时 ${hour.toTenStr()}:${minute.toTenStr()}:${s.toTenStr()}"
            } else {
                "限时 ${minute.toTenStr()}:${s.toTenStr()}"
            }
            tv.text = timeStr
            halfLimit.text = timeStr
        }

        /**
         * Only one ticking job exists per adapter; when it is null or finished, startCountdown can
         * launch a new one.
         */
        private var timeJob: Job? = null

        /**
         * Each second, the first discounted row is rebound, and that bind recomputes the remaining
         * time. The loop ends when no row is discounted any more. Only that first row is
         * refreshed.
         */
        private fun startCountdown() {
            if (timeJob?.isActive == true) {
                return
            }

            timeJob = lifecycleScope.launchWhenCreated {
                while (isActive) {
                    delay(1000)
                    val index = data.indexOfFirst { (it.totalPrice ?: 0) > it.price }
                    if (index >= 0) {
                        notifyItemChanged(index)
                    } else {
                        timeJob = null
                        break
                    }
                }
            }
        }

        /**
         * Guards against replaying the roll-down while one is running.
         */
        var countdownAnim: ValueAnimator? = null

        private fun startCountdownAnim(
            tv: TextView,
            holder: BaseViewHolder,
            totalPrice: Int,
            price: Int
        ) {
            if (countdownAnim?.isRunning != true) {  // 不重复播动画
                // Counts whole yuan from the total down to the sale price; integer division drops
                // the cents. Example: 1999 and 999 roll from 19 to 9 over 900 ms.
                countdownAnim = ValueAnimator.ofInt(totalPrice / 100, price / 100).apply {
                    addSafeUpdateListener(this@VipGuideEndFrag) { value: Int ->
                        tv.text = formatMoneyNum(value.toFloat())
                    }
                    duration = 900

                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Clearing the flag here means a later rebind writes the real price
                            // again instead of starting another roll-down.
                            toDiscountAnim = false
                            val calculateTv = holder.getView<TextView>(R.id.tv_calculate)
                            val back = holder.getView<View>(R.id.iv_limit_back)
                            val fore = holder.getView<TextView>(R.id.iv_limit_fore)

                            // Half-price rows play the shine once, then after 900 ms unlock and
                            // swap the limit badge for the half-price block.
                            if (isHalfCvs) {    // 等动画结束之后才添加数据
                                val pavShine = holder.getView<PagAnimationView>(R.id.pav_shine)
                                pavShine.setLoops(1)
                                pavShine.openAssets("bratatro/half_cvt_shine.pag")
                                holder.getView<ImageView>(R.id.halfcvs_egg)
                                    .setImageResource(halfEggUid.halfCvsEgg)
                                val clsHalf = holder.getView<View>(R.id.cls_halfcvs)
                                this@VipGuideEndFrag.safeRunOnMainDelay({
                                    discountLock = false
                                    back.alpha = 0f
                                    fore.alpha = 0f
                                    clsHalf.alpha = 1f
                                }, 900)
                                return
                            }

                            // Non-half-price rows unlock at once; the limit badge scales in after
                            // 360 ms, and the calculation text fades in.
                            discountLock = false
                            this@VipGuideEndFrag.safeRunOnMainDelay({
                                back.alpha = 1f
                                fore.alpha = 1f
                                scaleToShow(back)
                                scaleToShow(fore)
                            }, 360)

                            calculateTv.alpha = 1f
                            calculateTv.alphaShow(0F)
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }
                countdownAnim?.start()
            }
        }
    }
}
