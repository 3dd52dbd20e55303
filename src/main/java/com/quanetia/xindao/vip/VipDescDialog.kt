/*
 * Shows a full-screen VIP dialog that plays a staged entrance animation and then shows either a
 * discount countdown layout or an open/unlock layout. Fragment arguments pick the picture, text
 * and title, and a shared discount store and a view-model status decide which layout is shown.
 * Each emission of the store runs checkCountdown, which starts or stops the single ticking job
 * held in timeJob. Each status emission runs check, which may also replace vipDes. The description
 * text appears only once, when the flDes animation ends, so whatever vipDes holds at that moment
 * is the text shown.
 */
package com.quanetia.xindao.vip

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.util.toTenStr
import com.quanetia.xindao.entity.vip.DiscountInfoBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillVBDialogFrag
import com.quanetia.xindao.feature.base.utils.launchConfRecharge
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.event.BrataTroEvent
import com.quanetia.xindao.route.util.getAppKodein
import com.quanetia.xindao.vip.databinding.MdrVipDialogVipDescBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.kodein.di.instance

class VipDescDialog : BaseFillVBDialogFrag<MdrVipDialogVipDescBinding>() {

    /**
     * Created on first use; initView's fetchStatus and initData's status observer both go through
     * this same instance.
     */
    private val descVM by lazy {
        getViewModel(VipDescVM::class.java)
    }

    /**
     * Null when there are no arguments or the key is absent; initData and the gift box asset
     * branch on this value.
     */
    val eggUid: String? by lazy {
        arguments?.getString("extras_arg")
    }
    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when arguments itself is
     * null, and a missing style falls through to the default branches.
     */
    private val showType: Int? by lazy {
        arguments?.getInt("extras_style")
    }
    /**
     * Only the value 1 picks the first-time title image in check; 0, a missing key or null all
     * give the pro title.
     */
    private val isFirst: Int? by lazy {
        arguments?.getInt("extras_append")
    }

    /**
     * Resolved from Kodein by the tag "user@DiscountInfo"; its current value is read afresh each
     * time by check, checkCountdown and the ticking loop.
     */
    private val userDiscount: Store<DiscountInfoBean> by getAppKodein().instance<Store<DiscountInfoBean>>("user@DiscountInfo")
    /**
     * Holds the one ticking countdown coroutine; checkCountdown cancels it or refuses to start a
     * second while it is active.
     */
    private var timeJob: Job? = null
    /**
     * Default text, overwritten by initData and check; it is read only when the flDes animation
     * ends.
     */
    private var vipDes: String = "希望每天都能多陪你一会\n陪你慢慢变好，走向更好的人生"

    /**
     * Invoked before the recharge page is launched from either recharge button, so the caller runs
     * its hook before the dialog dismisses itself.
     */
    var onRechargePageOpening: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BaseFillDialog).apply {
            window?.apply {
                setDimAmount(0.7f)//背景透明度
                setWindowAnimations(R.style.AlphaInOutAnim)//修改 Dialog 弹出和退出的效果
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) =
        MdrVipDialogVipDescBinding.inflate(inflater, viewGroup, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)

        // Every change of the discount store reruns checkCountdown, so a new or expired discount
        // switches the layout without reopening the dialog.
        observe(this, userDiscount) {
            checkCountdown()
        }

        // "fox" shows icon 2, "deer" shows icon 1, and any other value, including null, uses the
        // third picture with icon 2.
        if (eggUid == "fox") {
            binding.ivGiftEgg.setImageResource(R.drawable.vip_dialog_fox)
            binding.ivDesIcon1.isVisible = false
            binding.ivDesIcon2.isVisible = true
        } else if (eggUid == "deer") {
            binding.ivGiftEgg.setImageResource(R.drawable.vip_dialog_deer)
            binding.ivDesIcon1.isVisible = true
            binding.ivDesIcon2.isVisible = false
        } else {
            binding.ivGiftEgg.setImageResource(R.drawable.vip_dialog_beer)
            binding.ivDesIcon1.isVisible = false
            binding.ivDesIcon2.isVisible = true
        }
        // Styles 1 and 2 get left-aligned quota text; every other value, including 5 and null,
        // gets the centred default text, which check may later replace.
        when (showType) {
            1 -> {
                vipDes = "哎呀，今天的免费时间用完啦\n好想继续陪着你"
                binding.tvVipDes.gravity = Gravity.START
            }
            2 -> {
                vipDes = "今天的免费图片额度用完啦，好想看看你发的图片，继续陪你"
                binding.tvVipDes.gravity = Gravity.START
            }
            else -> {
                vipDes = "希望每天都能多陪你一会\n陪你慢慢变好，走向更好的人生"
                binding.tvVipDes.gravity = Gravity.CENTER
            }
        }

        // A status change after the description has already been typed updates vipDes but does not
        // retype it, because showText runs only once.
        observe(this, descVM.status) {
            check(it)
        }

        animateAppear()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Starts the status request whose result reaches check through the observer registered in
        // initData.
        descVM.fetchStatus()

        // This button and btnGo do the same thing: run the hook, open recharge with extras_mark 2,
        // then dismiss.
        binding.btnOpenFirst.setOnClickListener {
            onRechargePageOpening?.invoke()
            rootActivity.launchConfRecharge {
                withInt("extras_mark", 2)
            }
            this.safeDismiss()
        }

        binding.btnGiveUp.setOnClickListener {
            this.safeDismiss()
        }

        binding.btnGo.setOnClickListener {
            onRechargePageOpening?.invoke()
            rootActivity.launchConfRecharge {
                withInt("extras_mark", 2)
            }
            this.safeDismiss()
        }
        init()
    }

    /**
     * Puts every animated view at the start values that animateAppear animates back to: alpha 1,
     * translation 0 and scale 1. It also hides both description icons, so whichever of init and
     * initData runs later decides their visibility.
     */
    private fun init() {
        with(binding) {
            pvBackboard.alpha = 0.0f
            pvBackboard.translationY = 70.0f
            ivGiftEgg.alpha = 0.0f
            ivGiftEgg.translationY = 50.0f
            flDes.alpha = 0.0f
            flDes.scaleX = 0.0f
            flDes.scaleY = 0.0f
            ivDesIcon1.isVisible = false
            ivDesIcon2.isVisible = false
            flGiftBtns.alpha = 0.0f
            flGiftBtns.scaleX = 0.0f
            flGiftBtns.scaleY = 0.0f
            flGiftBtns.isVisible = false
            btnGiveUp.isVisible = false
            btnGo.isVisible = false
            pvGift.isVisible = false
            pvLight.isVisible = false
            pvShelves.isVisible = false
        }
        // This is the first use of gifts, so the lazy array is built here from the binding.
        gifts.forEach {
            it.alpha = 0.0f
            it.scaleX = 0.0f
            it.scaleY = 0.0f
        }
        with(binding) {
            ivVipTitle.alpha = 0.0f
            clsVipTime.alpha = 0.0f
        }
    }

    // A running type-1 discount shows the countdown layout; otherwise the open/unlock layout depends on status
    private fun check(status: Boolean?) {
        // A missing discount or a missing endTime becomes 0, which always counts as expired. For
        // example, a type-1 discount whose endTime is 90 000 ms from now takes the countdown
        // branch.
        val discount = userDiscount.value
        val endTime = discount?.endTime ?: 0L
        if (userDiscount.value != null && userDiscount.value?.type == 1 && endTime >= System.currentTimeMillis()) {
            checkCountdown()
            binding.btnGiveUp.isVisible = true
            binding.btnGo.isVisible = true
            binding.btnOpenFirst.isInvisible = true
            binding.tvVipDes.gravity = Gravity.CENTER
            vipDes = "你的年卡特惠礼盒还在\n为你规划未来的365天"
            binding.clsVipTime.isVisible = true
            binding.ivVipTitle.isInvisible = true
        } else {
            // Status true shows the open button image; false or null shows the unlock image with
            // the pro title.
            if (status == true) {
                binding.btnGiveUp.isInvisible = true
                binding.btnGo.isInvisible = true
                binding.btnOpenFirst.isVisible = true
                binding.clsVipTime.isInvisible = true
                binding.ivVipTitle.isVisible = true
                binding.btnOpenFirst.setImageResource(R.drawable.vip_dialog_open)
                // Style 5 gets its own centred text and the second title image, overriding
                // whatever initData chose.
                if (showType == 5) {
                    binding.tvVipDes.gravity = Gravity.CENTER
                    vipDes = "我为你准备了一个礼盒\n希望每天都能陪你变好"
                }

                if (showType == 5) {
                    binding.ivVipTitle.setImageResource(R.drawable.vip_dialog_title2)
                } else {
                    // For any style other than 5, isFirst decides between the first-time title and
                    // the pro title.
                    if (isFirst == 1) {
                        binding.ivVipTitle.setImageResource(R.drawable.vip_dialog_title_first)
                    } else {
                        binding.ivVipTitle.setImageResource(R.drawable.vip_dialog_title_pro)
                    }
                }
            } else {
                binding.btnGiveUp.isInvisible = true
                binding.btnGo.isInvisible = true
                binding.btnOpenFirst.isVisible = true
                binding.clsVipTime.isInvisible = true
                binding.ivVipTitle.isVisible = true
                binding.ivVipTitle.setImageResource(R.drawable.vip_dialog_title_pro)
                binding.btnOpenFirst.setImageResource(R.drawable.vip_dialog_unlock)
            }
        }
    }

    /**
     * Converts the remaining milliseconds to hours, minutes and seconds without a day cap. For
     * example, 3 725 000 ms gives 3725 s, which shows as hour 1, minute 2 and second 5.
     */
    private fun showCountdown(discountInfoBean: DiscountInfoBean?) {
        if (discountInfoBean == null) {
            return
        }
        val endTime = discountInfoBean.endTime ?: return
        val remainder = endTime - System.currentTimeMillis()
        // This runs inside timeJob, so the cancel in checkCountdown stops this same loop at its
        // next delay.
        if (remainder <= 0) {
            checkCountdown()
            return
        }
        val seconds = remainder / 1000
        val hour = seconds / 3600
        val min = (seconds / 60) % 60
        val second = seconds % 60
        binding.tvHour.text = hour.toTenStr()
        binding.tvMin.text = min.toTenStr()
        binding.tvSecond.text = second.toTenStr()
    }

    /**
     * Has three outcomes: an expired or absent discount switches to the unlock layout, a
     * non-type-1 discount only stops the ticker, and a live type-1 discount keeps exactly one
     * ticker running.
     */
    private fun checkCountdown() {
        val discount = userDiscount.value
        val endTime = discount?.endTime ?: 0L
        if (endTime <= System.currentTimeMillis()) {
            timeJob?.cancel()
            binding.tvVipDes.speedRatio = 1.5f
            binding.btnGiveUp.isGone = true
            binding.btnGo.isGone = true
            binding.btnOpenFirst.isVisible = true
            binding.clsVipTime.isGone = true
            binding.ivVipTitle.isVisible = true
            binding.ivVipTitle.setImageResource(R.drawable.vip_dialog_title_pro)
            binding.btnOpenFirst.setImageResource(R.drawable.vip_dialog_unlock)
            // The expired path posts false every time it runs, including repeated store emissions.
            BrataTroEvent.discountShowed.postValue(false)
            return
        }
        // Only a type-1 discount runs the countdown that check shows.
        if (discount?.type != 1) {
            timeJob?.cancel()
            return
        }
        // Repeated store emissions while the ticker is active return here, so no extra loop starts
        // and true is not posted again.
        if (timeJob?.isActive == true) {
            return
        }
        // Ticks once straight away and then every second; lifecycleScope also ends the loop when
        // the dialog's lifecycle is destroyed.
        timeJob = lifecycleScope.launch {
            while (isActive) {
                showCountdown(userDiscount.value)
                delay(1000)
            }
        }
        BrataTroEvent.discountShowed.postValue(true)
    }

    /**
     * The array order is the reveal order: each gift starts 150 ms after the one before it in
     * animateAppear.
     */
    val gifts: Array<ImageView> by lazy {
        arrayOf(
            binding.ivGiftFirst1,
            binding.ivGiftFirst2,
            binding.ivGiftFirst3,
            binding.ivGiftFirst4,
            binding.ivGiftFirst5,
            binding.ivGiftFirst6
        )
    }

    /**
     * Runs the timeline: the backboard at 0 ms, the picture at 500 ms, and flDes scaling from 1000
     * ms to 1500 ms. When the text has finished typing, the rest follows, and the button container
     * appears about 2300 ms later (300 + 300 + 500 + 6 × 150 + 300).
     */
    private fun animateAppear() {
        lifecycleScope.launch {
            binding.pvBackboard.openAssets("vip/vip_blackboard.pag")
            binding.pvBackboard.loops = 0
            binding.pvBackboard.animate().alpha(1.0f).translationY(0.0f).setDuration(500).start()
            delay(500)
            binding.ivGiftEgg.animate().alpha(1.0f).translationY(0.0f).setDuration(500).start()
            delay(500)
            val flDee = binding.flDes.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f)
                .setDuration(500)
            // The end action is attached before start below, so it fires when the scale-in
            // finishes and then reads the current vipDes.
            flDee.withEndAction {
                binding.tvVipDes.showText(vipDes, true)
                binding.tvVipDes.speedRatio = 1.5f
                // The Boolean passed to the listener is ignored; the gift sequence starts after
                // the text has finished.
                binding.tvVipDes.textEndListener = SafeTask(this@VipDescDialog) { _: Boolean ->
                    lifecycleScope.launch {
                        // The asset path comes from vipGiftBox called on eggUid, which may be
                        // null.
                        binding.pvGift.openAssets(eggUid.vipGiftBox())
                        binding.pvGift.loops = 1
                        binding.pvGift.isVisible = true
                        delay(300)
                        binding.pvLight.openAssets("vip/vip_light.pag")
                        binding.pvLight.loops = 1
                        binding.pvLight.isVisible = true
                        delay(300)
                        binding.pvShelves.openAssets("vip/vip_shelves.pag")
                        binding.pvShelves.loops = 1
                        binding.pvShelves.isVisible = true
                        delay(500)
                        binding.ivVipTitle.animate().alpha(1.0f).setDuration(500).start()
                        binding.clsVipTime.animate().alpha(1.0f).setDuration(500).start()
                        gifts.forEach {
                            it.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(300)
                                .start()
                            delay(150)
                        }
                        delay(300)
                        // The button container stays hidden until this point, so it cannot be
                        // tapped while the entrance animation is still running.
                        binding.flGiftBtns.isVisible = true
                        binding.flGiftBtns.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f)
                            .setDuration(500).start()
                    }
                }
            }
            flDee.start()
        }
    }
}
