/*
 * Shows the life-plan membership paywall as Compose content inside a view-binding fragment, and
 * ends the flow by finishing the host activity. initData subscribes to product info from an
 * activity-scoped LifePlanVipVM, to recharge success and to the view model's cancel flag, then
 * requests the products. VipWall reads infoBean, so it redraws when that data arrives. A pay tap
 * stores the chosen product on the view model, and purchase() opens a payment-channel dialog found
 * through ARouter.
 */
package com.quanetia.xindao.lifeplan

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.util.json.toJson
import com.quanetia.xindao.entity.vip.RechargeItemBean
import com.quanetia.xindao.feature.base.ui.dialog.BaseDialogFragment
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.lifeplan.compose.VipWall
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragVipNewBinding
import com.quanetia.xindao.entity.lifeplan.LifePlanVipProductInfoBean
import com.quanetia.xindao.route.event.LifePlanEvent
import com.quanetia.xindao.route.event.RechargeEvent
import com.quanetia.xindao.route.path.APathWebapp
import com.quanetia.xindao.route.router.base.DialogFragmentProvider
import com.quanetia.xindao.route.router.base.SimpleFragmentProvider
import com.quanetia.xindao.route.util.event
import com.quanetia.xindao.route.util.getLoginUserConf

class LifePlanVipNewFrag : BaseVBindingFrag<MdrLifeplanFragVipNewBinding>() {
    @Route(path = "/lifeplan/vipNew")
    class Provider : SimpleFragmentProvider<LifePlanVipNewFrag>(LifePlanVipNewFrag::class.java)

    /**
     * Taken from rootActivity, so every fragment of the same activity shares this instance; lazy,
     * so it is not created before initData first reads it.
     */
    private val viewModel by lazy {
        rootActivity.getViewModel(LifePlanVipVM::class.java)
    }

    /**
     * Compose state that is null until getShoop delivers data; each assignment in the observer
     * makes VipWall recompose.
     */
    private var infoBean by mutableStateOf<LifePlanVipProductInfoBean?>(null)

    /**
     * Enabled from creation, so a back press opens the exit dialog instead of leaving the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.shoopStore) {
            infoBean = it
        }
        // Null recharges and ones not flagged isLifePlan are ignored. For a life-plan payment, the
        // cached user config's open node becomes "selectPartner" before the same step is posted
        // and the activity finishes.
        observe(RechargeEvent.rechargeSuc) { rechargeBean ->
            // 支付成功处理
            if (rechargeBean != null && rechargeBean.isLifePlan) {
                getLoginUserConf().modify {
                    it?.rebornInfo?.rebornOpenNode = "selectPartner"
                }
                LifePlanEvent.stepEvent.postValue("selectPartner")
                event("JH0004")
                activity?.finish()
            }
        }
        // Only a true value finishes; null or false leaves the screen open.
        observe(viewModel.cancel) {
            if (it == true) {
                LifePlanEvent.stepEvent.postValue("complete")
                activity?.finish()
            }
        }
        // Requested after all observers are attached.
        viewModel.getShoop()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // 震动
        view.vibrateEffect()
        // 初始化compose view
        binding.lifeplanComposeView.setContent {
            // The change callback opens a confirm dialog whose confirm calls viewModel.cancel(),
            // which the cancel observer in initData turns into a "complete" step and a finish.
            VipWall(
                bean = infoBean,
                onClick = { url ->
                    APathWebapp.entryWebapp(context, url)
                },
                pay = {
                    viewModel.productItemBean = it
                    purchase()
                },
                close = {
                    showExitDialog()
                },
                change = {
                    val dialog = LifePlanExchangeConfirmDialog()
                    dialog.setOnConfirmExit {
                        // 退出
                        viewModel.cancel()
                    }
                    dialog.showByFM(childFragmentManager)
                },
                vibrate = {
                    binding.root.vibrateEffect(800L)
                }
            )
        }
        // Registered with this fragment as lifecycle owner, so the callback follows the fragment's
        // lifecycle instead of the activity's.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MdrLifeplanFragVipNewBinding {
        return MdrLifeplanFragVipNewBinding.inflate(inflater, container, false)
    }

    /**
     * Only confirming posts vipExitEvent and finishes; dismissing the dialog keeps the paywall
     * open.
     */
    private fun showExitDialog() {
        val dialog = LifePlanDoorExitDialog()
        dialog.onConfirmExit = {
            LifePlanEvent.vipExitEvent.postValue(true)
            activity?.finish()
        }
        dialog.showByFM(childFragmentManager)
    }

    /**
     * Does nothing when no product was chosen or its rechargeId is null or empty.
     */
    private fun purchase() {
        val productBean = viewModel.productItemBean
        if (productBean != null) {
            val rechargeId = productBean.rechargeId
            if (!rechargeId.isNullOrEmpty()) {
                // For a provider path, navigation() returns the provider instance, or null when
                // the path is not registered.
                val provider = ARouter.getInstance().build("/vip/vipPayChannelDialog").navigation()
                if (provider == null) {
                    Log.e(
                        "aRoute",
                        "route not found: /vip/vipPayChannelDialog, target=" + DialogFragmentProvider::class.java.name
                    )
                }
                val dialog = (provider as DialogFragmentProvider).create(this) as BaseDialogFragment
                // The payment dialog receives the product as a JSON-serialized RechargeItemBean
                // under "extras_arg", carrying its rechargeId with type "REBORN" and zero or empty
                // values in the other fields.
                dialog.arguments = Bundle().apply {
                    putString(
                        "extras_arg", RechargeItemBean(
                            productBean.rechargeId!!,
                            "REBORN",
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            "",
                        ).toJson()
                    )
                }
                dialog.show(rootActivity)
            }
        }
    }
}
