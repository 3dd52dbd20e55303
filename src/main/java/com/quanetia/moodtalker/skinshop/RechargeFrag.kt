/*
 * Shows a Compose recharge screen for acorn packages. The fragment asks RechargeVM to load
 * recharge data, copies it into Compose state and renders RechargeView with callbacks for closing,
 * order records, WeChat customer service, buying and vibration. Buying stores the chosen package's
 * acorns and opens a pay-channel dialog through ARouter. When a skin-shop recharge success event
 * arrives, the stored amount is added to the displayed balance and broadcast. initData registers
 * the observers, and initView starts the load and sets the content.
 */
package com.quanetia.moodtalker.skinshop

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.livedata.Store
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.skinshop.compose.RechargeView
import com.quanetia.moodtalker.skinshop.databinding.MdrSkinshopFragRechargeBinding
import com.quanetia.util.ToastUtils
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.AppConfigBean
import com.quanetia.xindao.entity.skinshop.RechargeDataEntity
import com.quanetia.xindao.entity.vip.RechargeItemBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.route.event.RechargeEvent
import com.quanetia.xindao.route.event.SkinRechargeEvent
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.getAppKodein
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.kodein.di.instance

/**
 * 充值页面
 */
class RechargeFrag : BaseVBindingFrag<MdrSkinshopFragRechargeBinding>() {

    /**
     * Lets ARouter create this fragment from the route path through the provider.
     */
    @Route(path = "/skin/recharge")
    class Provider : SimpleFragmentProvider<RechargeFrag>(RechargeFrag::class.java)

    /**
     * Config store injected from Kodein by tag; feedBack reads the WeChat Work corp id and
     * customer-service link from it.
     */
    private val appConf: Store<AppConfigBean> by getAppKodein().instance("App@config")
    private val viewModel by lazy { getViewModel(RechargeVM::class.java) }

    /**
     * Compose state read inside setContent, so each change recomposes RechargeView.
     */
    private var rechargeData by mutableStateOf<RechargeDataEntity?>(null)
    /**
     * startAcorns and endAcorns both hold the loaded balance, and each skin-shop success raises
     * endAcorns, so RechargeView receives the old and new balance.
     */
    private val startAcorns = mutableFloatStateOf(0f)
    private val endAcorns = mutableFloatStateOf(0f)
    /**
     * Amount of the last chosen package, kept until the success event adds it; a second buy before
     * that event overwrites it.
     */
    private val addAcorns = mutableFloatStateOf(0f)

    fun feedBack() {
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        // Customer service chat needs at least this WeChat API level
        val supportApi = api.wxAppSupportAPI >= 671090490
        // With an older WeChat, nothing is sent and no message is shown.
        if (supportApi) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = appConf.value.wechatWorkId
            req.url = appConf.value.wechatWorkKfLink
            api.sendReq(req)
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.rechargeData) {
            rechargeData = it
            // A null acorns field counts as 0. Resetting both values means a reload shows no
            // pending increase.
            startAcorns.floatValue = it.acorns ?: 0f
            endAcorns.floatValue = it.acorns ?: 0f
        }
        observe(RechargeEvent.rechargeSuc) {
            it?.let {
                // Only skin-shop recharges change the balance; e.g. balance 100, package 50,
                // success gives endAcorns 150, which is posted to acornsEvent.
                if (it.isSkinShop) {
                    endAcorns.floatValue += addAcorns.floatValue
                    SkinRechargeEvent.acornsEvent.postEvent(endAcorns.floatValue)
                    ToastUtils.showToast("充值成功")
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Starts the network load; the result arrives through the rechargeData observer set up in
        // initData.
        viewModel.loadRechargeData()
        binding.rechargeView.setContent {
            RechargeView(
                startAcorns = startAcorns.floatValue,
                endAcorns = endAcorns.floatValue,
                entity = rechargeData,
                close = {
                    activity?.safeBackPressed()
                },
                openOrder = {
                    navigation("/skin/record")
                },
                openFeedback = {
                    feedBack()
                },
                buy = { id, acorns ->
                    addAcorns.floatValue = acorns
                    SkinRechargeEvent.rechargeType.postValue(4)
                    val provider = ARouter.getInstance().build("/vip/vipPayChannelDialog").navigation()
                    if (provider == null) {
                        Log.e(
                            "aRoute",
                            "route not found: /vip/vipPayChannelDialog, target=${DialogFragmentProvider::class.java.name}"
                        )
                    }
                    val dialog = (provider as DialogFragmentProvider?)!!.create(this) as BaseDialogFragment
                    dialog.arguments = Bundle().apply {
                        // The dialog receives the package id as a JSON RechargeItemBean of type
                        // "SKINSHOP" with its other numeric fields 0 and an empty last field.
                        putString(
                            "extras_arg",
                            RechargeItemBean(id.toString(), "SKINSHOP", 0, 0, 0, 0, 0, 0, "").toJson()
                        )
                    }
                    dialog.show(rootActivity)
                },
                vibrate = {
                    binding.root.vibrateEffect(1000L)
                }
            )
        }
    }

    /**
     * Inflated without attaching to the container; the base fragment attaches the root view.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrSkinshopFragRechargeBinding.inflate(inflater, container, false)

}
