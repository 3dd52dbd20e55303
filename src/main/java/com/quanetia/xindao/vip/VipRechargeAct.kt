/*
 * Hosts a VIP purchase screen whose content is picked by an integer style extra, and runs the
 * payment for that content through WeChat or Alipay. initData reads router stats into RechargeVM
 * and installs the content fragment. For style 5 it instead shows a routed pay-channel dialog
 * built from a skin-shop id. It then observes the view model's order: an order with WeChat fields
 * goes to the WeChat SDK, otherwise the Alipay outcome is posted to RechargeEvent.payResult. The
 * activity observes that event too, so a posted 0 runs onRechargeSuccess, which broadcasts the
 * bought SKU, sends analytics and decides whether to close. The extra-backed properties re-read
 * the intent on every access.
 */
package com.quanetia.xindao.vip

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.makeActivityTranslucent
import com.quanetia.cookielib.observe
import com.quanetia.ui.lightSystemBar
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.toJson
import com.quanetia.util.logger.getFileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.entity.recharge.OrderMetaBean
import com.quanetia.xindao.entity.recharge.WechatPayMeta
import com.quanetia.xindao.entity.speech.SpeechBalanceBean
import com.quanetia.xindao.entity.vip.RechargeItemBean
import com.quanetia.xindao.feature.base.ext.isVip
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.route.event.RechargeEvent
import com.quanetia.xindao.route.event.SkinRechargeEvent
import com.quanetia.xindao.route.router.IBrataTroRouter
import com.quanetia.xindao.route.router.IVipRouter
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.FragmentProvider
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getAppKodein
import app.vip.binding.MdrVipActMainBinding
import app.pay.PayResult
import com.quanetia.xindao.vip.recharge.RechargeDialog
import com.quanetia.xindao.vip.recharge.RechargeVM
import com.quanetia.xindao.vip.recharge.VipAutoRenewFrag
import com.quanetia.xindao.vip.recharge.VipGuideFrag
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import org.kodein.di.instance

/**
 * Other modules open this screen through ARouter by this path, passing the extras read by the
 * properties below.
 */
@Route(path = "/vip/recharge")
class VipRechargeAct : BaseEdgeVBindingAct<MdrVipActMainBinding>() {

    /**
     * Created on first access; targetSku and reportStat on it link the purchase flow to
     * onRechargeSuccess.
     */
    private val viewModel by lazy { getViewModel(RechargeVM::class.java) }
    /**
     * Animation mode. A value of 2 makes onCreate use the alpha_1 pair no matter the style; any
     * other value, with 0 as the default, lets contentType choose.
     */
    private val animateType
        get() = intent?.getIntExtra("extras_zoom", 0)

    /**
     * Screen style, 2 when the extra is absent. Values 2 to 5 have their own branches in
     * contentFrag, onCreate, finish and initData; any other value shows RechargeDialog.
     */
    private val contentType
        get() = intent?.getIntExtra("extras_style", 2)

    /**
     * Sent unchanged into the success analytics events, with null turned into an empty string.
     */
    private val healId
        get() = intent?.getStringExtra("extras_arg")

    /**
     * Copied onto the purchased SKU just before it is broadcast in onRechargeSuccess.
     */
    private val skinId
        get() = intent?.getIntExtra("extras_append", 0)

    /**
     * Created and registered on the first WeChat payment using that order's appid, then reused for
     * later orders.
     */
    private var wechatApi: IWXAPI? = null
    /**
     * Most recent non-empty order from the view model, which startPay reads.
     */
    private var payOrder: OrderMetaBean? = null
    /**
     * Evaluated only by initData's non-5 branch, so style 5 never builds it. Styles 3 and 4 get
     * their fragment from another module's provider, and the non-null assertion fails when no
     * provider is registered for the route.
     */
    private val contentFrag by lazy {
        when (contentType) {
            2 -> {
                // The stored VIP time is read only once, here, so the choice between the
                // auto-renew and guide fragments is fixed at that moment.
                val vipTime by getAppKodein().instance<Store<SpeechBalanceBean>>("user@userVipTime")
                (if (vipTime.value.isVip()) VipAutoRenewFrag() else VipGuideFrag()).apply {
                    // Forwards all of this activity's extras so the fragment sees the same keys,
                    // such as extras_arg.
                    arguments = intent.extras ?: Bundle()
                }
            }
            3 -> {
                val provider = ARouter.getInstance().build("/lifeplan/vipNew").navigation()
                if (provider == null) {
                    Log.e("aRoute", "route not found: /lifeplan/vipNew, target=" + FragmentProvider::class.java.name)
                }
                (provider as FragmentProvider?)?.create(this)!!
            }
            4 -> {
                val provider = ARouter.getInstance().build("/skin/recharge").navigation()
                if (provider == null) {
                    Log.e("aRoute", "route not found: /skin/recharge, target=" + FragmentProvider::class.java.name)
                }
                (provider as FragmentProvider?)?.create(this)!!
            }
            5 -> {
                Fragment()
            }
            else -> RechargeDialog().apply {
                arguments = intent.extras ?: Bundle()
            }
        }
    }

    override fun initView() {
        super.initView()
        window?.lightSystemBar(true, true)
        // The empty listener consumes taps on the content area so they don't reach the root, which
        // closes the screen.
        binding.fragContent.setOnClickListener {
        }
        // A tap anywhere outside the content panel acts like Back, which ends in finish.
        binding.contentRoot.setOnClickListener {
            safeBackPressed()
        }
    }

    /**
     * Styles 2 and 4 keep the window animation set in onCreate. Every other style replaces the
     * exit with alpha_in and slide_out_bottom after super.finish().
     */
    override fun finish() {
        super.finish()
        when (contentType) {
            2 -> Unit
            4 -> Unit
            else -> {
                overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_bottom)
            }
        }

    }

    /**
     * Animations are set before super.onCreate. Example: style 3 with zoom 0 gets AlphaInOutAnim,
     * while style 7 with zoom 0 becomes translucent and slides in from the bottom.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when (animateType) {
            2 -> overridePendingTransition(R.anim.alpha_1, R.anim.alpha_1)
            else -> when (contentType) {
                2, 4 -> window.setWindowAnimations(R.style.WindowAnim)
                3 -> window.setWindowAnimations(R.style.AlphaInOutAnim)
                else -> {
                    makeActivityTranslucent()
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out)
                }
            }
        }
        super.onCreate(savedInstanceState)
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun initData() {
        super.initData()
        // The same route is looked up three times. The stat event name and the entry pop id are
        // read first, and only then is the entry stat cleared, so the reset cannot wipe values
        // before they are copied into the view model.
        val statRouter = ARouter.getInstance().build("/vip/router").navigation()
        if (statRouter == null) {
            Log.e("aRoute", "route not found: /vip/router, target=" + IVipRouter::class.java.name)
        }
        viewModel.reportStat = (statRouter as IVipRouter?)?.getStatEvent()
        val popRouter = ARouter.getInstance().build("/vip/router").navigation()
        if (popRouter == null) {
            Log.e("aRoute", "route not found: /vip/router, target=" + IVipRouter::class.java.name)
        }
        viewModel.trackPopId = (popRouter as IVipRouter?)?.getEntryPopId()
        val entryRouter = ARouter.getInstance().build("/vip/router").navigation()
        if (entryRouter == null) {
            Log.e("aRoute", "route not found: /vip/router, target=" + IVipRouter::class.java.name)
        }
        (entryRouter as IVipRouter?)?.setEntryStat(null, null)
        // Styles 2 and 3 stretch the content to full height over a solid root colour.
        if (contentType == 2 || contentType == 3) {
            binding.contentRoot.setBackgroundColor(0xffebf0e4.toInt())
            val lp = binding.fragContent.layoutParams
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.fragContent.layoutParams = lp
        }

        // Style 5 adds no content fragment. Without SKINSHOP_ID it shows nothing at all and leaves
        // the activity open.
        if (contentType == 5) {
            intent.getStringExtra("SKINSHOP_ID")?.let { id ->
                val provider = ARouter.getInstance().build("/vip/vipPayChannelDialog").navigation()
                if (provider == null) {
                    Log.e(
                        "aRoute",
                        "route not found: /vip/vipPayChannelDialog, target=" + DialogFragmentProvider::class.java.name
                    )
                }
                val frag = (provider as DialogFragmentProvider?)!!.create(this) as BaseDialogFragment
                // The skin id is wrapped in a RechargeItemBean with the literal "SKINSHOP" and
                // zero or empty values for the other constructor arguments, then passed as JSON
                // under extras_arg.
                frag.arguments = Bundle().also {
                    it.putString(
                        "extras_arg",
                        RechargeItemBean(id, "SKINSHOP", 0, 0, 0, 0, 0, 0, "").toJson()
                    )
                }

                // Finishes the host once the dialog's view is destroyed, so closing the dialog
                // also closes the screen. The false argument limits callbacks to fragments of this
                // manager.
                supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                        if (f == frag) {
                            if (contentType == 5) {
                                finish()
                            }
                        }
                    }
                }, false)

                frag.show(this)
            }
        } else {
            // commitAllowingStateLoss lets the replace go through even after state has been saved.
            supportFragmentManager.beginTransaction().run {
                replace(R.id.frag_content, contentFrag)
                commitAllowingStateLoss()
            }
        }


        // An empty order shows an error toast and keeps the previous payOrder; any other order is
        // stored and paid at once.
        observe(viewModel.payOrder) {
            if (it.isEmpty()) {
                ToastUtils.showToast("获取订单出错，请稍后重试")
                return@observe
            }
            payOrder = it
            startPay()
        }
        // Only an explicit true closes the screen; false or null is ignored.
        observe(viewModel.extraTimeSuc) {
            if (it == true) {
                finish()
            }
        }
        // Only the pair's second value is read. 0 means success and -1 shows a failure toast,
        // while other values, such as the -2 from Alipay's 6001 branch, do nothing here.
        observe(RechargeEvent.payResult) {
            when (it.second) {
                0 -> {
                    onRechargeSuccess()
                }

                -1 -> {
                    ToastUtils.showToast("充值失败，请稍后再试")
                }
            }
        }
    }

    /**
     * WeChat wins when both are present. wechatPay returns Unit, which is not null, so the elvis
     * chain stops after it, and the unsupported toast appears only when neither payment type
     * exists.
     */
    private fun startPay() {
        payOrder?.wechatPay?.let {
            wechatPay(it)
        } ?: payOrder?.aliPay?.let {
            aliPay(it.queryResult!!)
        } ?: ToastUtils.showToast("不支持该支付方式")
    }

    private fun wechatPay(order: WechatPayMeta) {
        if (wechatApi == null) {
            wechatApi = WXAPIFactory.createWXAPI(this, order.appid)
            wechatApi?.registerApp(order.appid)
        }
        // Comparing with false means a null API object does not stop here.
        if (wechatApi?.isWXAppInstalled == false) {
            ToastUtils.showToast("请先安装微信")
            return
        }
        // The request is sent only when the installed WeChat reports an API level at or above this
        // threshold.
        if (wechatApi!!.wxAppSupportAPI >= 570425345) {
            val req = PayReq()
            req.appId = order.appid
            req.partnerId = order.partnerid
            req.prepayId = order.prepayid
            req.packageValue = order.packaging
            req.nonceStr = order.noncestr
            req.timeStamp = order.timestamp
            req.sign = order.sign
            wechatApi?.sendReq(req)
        } else {
            ToastUtils.showToast("当前微信版本不支持支付, 请确认")
        }
    }

    private fun aliPay(orderInfo: String) {
        // payV2 blocks until the Alipay flow ends, so it runs on the IO dispatcher. The result
        // reaches the UI only through the posted event.
        lifecycleScope.launch(Dispatchers.IO) {
            val res = PayTask(this@VipRechargeAct).payV2(orderInfo, true)
            val log = "msp:: $res"
            // The raw result is always logged, and also written to file when file logging is
            // enabled.
            AppLogger.tag("").d(log)
            if (isFileLoggingEnabled()) {
                getFileLogger()?.writeLog(log)
            }
            // The first value of each posted pair is 3, the channel marker for Alipay, and the
            // second is the status read in initData.
            val result = PayResult(res)
            val resultStatus = result.resultStatus
            when (resultStatus) {
                "9000" -> RechargeEvent.payResult.postStickyEvent(3 to 0)
                // 判断resultStatus 为非"9000"则代表可能支付失败
                "6001" -> RechargeEvent.payResult.postStickyEvent(3 to -2)
                else -> RechargeEvent.payResult.postStickyEvent(3 to -1)
            }

        }
    }


    override fun getViewBinding(parentView: ViewGroup?): MdrVipActMainBinding {
        // Attaches to the parent only when one is supplied.
        return MdrVipActMainBinding.inflate(layoutInflater, parentView, parentView != null)
    }


    private fun onRechargeSuccess() {
        // With no targetSku, the broadcast and analytics are skipped, but the config is still
        // refreshed and the screen finishes, because a null item is neither skin-shop nor
        // life-plan.
        viewModel.targetSku?.let { item ->
            item.skinId = skinId
            RechargeEvent.rechargeSuc.postStickyEvent(
                item
            )
            event("GMCZ0002") {
                this["healId"] = healId.orEmpty()
                this["type"] = item.type
                this["item"] = item.itemName
            }

            // A second event is sent only when the router gave a non-empty event name.
            viewModel.reportStat?.let {
                if (it.isNotEmpty())
                    event(it) {
                        this["healId"] = healId.orEmpty()
                        this["type"] = item.type
                        this["item"] = item.itemName
                    }
            }
        }

        // refreshConf(false) runs after every successful payment, whatever the SKU.
        val brataTroRouter = ARouter.getInstance().build("/bratatro/router").navigation()
        if (brataTroRouter == null) {
            Log.e("aRoute", "route not found: /bratatro/router, target=" + IBrataTroRouter::class.java.name)
        }
        (brataTroRouter as IBrataTroRouter?)!!.refreshConf(false)

        // The screen stays open for a skin-shop SKU when the current rechargeType is 4, and for
        // any life-plan SKU; every other case finishes.
        val item = viewModel.targetSku
        if (item?.isSkinShop == true && (SkinRechargeEvent.rechargeType.value as Int? == 4)) {
            //换肤不自动关闭界面
        } else {
            if (item?.isLifePlan == true) {
                //人生规划
            } else {
                finish()
            }
        }
    }
}
