/*
 * Shows a Compose prompt for paying for a skin with coins, on top of the shop's SkinShopVM.
 * Observers copy the VM's buy data and skin detail into Compose state, which SkinCoinDialog
 * renders. Its two recharge actions post a recharge type (4 or 5) to SkinRechargeEvent and open
 * the recharge route. When a recharge succeeds with type 5, it buys the current skin, wears it,
 * rewrites the local egg and shop data, and dismisses. That purchase path relies on skinDetail
 * having arrived before the recharge-success event.
 */
package com.quanetia.moodtalker.skinshop.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.skinshop.SkinShopVM
import com.quanetia.moodtalker.skinshop.compose.SkinCoinDialog
import com.quanetia.moodtalker.skinshop.databinding.MdrSkinshopDialogCoinBinding
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.skinshop.SkinDetailEntity
import com.quanetia.xindao.entity.skinshop.SkinPreviewBuyEntity
import com.quanetia.xindao.feature.base.ui.dialog.BaseVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.general.R
import com.quanetia.xindao.route.navigation
import com.quanetia.xindao.route.event.RechargeEvent
import com.quanetia.xindao.route.event.SkinRechargeEvent

class SkinCoinDialogFrag : BaseVBDialogFrag<MdrSkinshopDialogCoinBinding>() {

    /**
     * Requested with rootActivity as the owner argument, so this dialog reads and posts the
     * activity's SkinShopVM data.
     */
    private val viewModel by lazy { getViewModel(rootActivity, SkinShopVM::class.java) }

    // 皮肤购买信息
    private var skinPreviewBuyData by mutableStateOf<SkinPreviewBuyEntity?>(null)

    /**
     * Compose state, so SkinCoinDialog recomposes when the observers in initData assign new
     * values.
     */
    private var skinDetail by mutableStateOf<SkinDetailEntity?>(null)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MdrSkinshopDialogCoinBinding {
        return MdrSkinshopDialogCoinBinding.inflate(inflater, container, false)
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(viewModel.skinBuyData) { skinPreviewBuyData = it }
        observe(viewModel.skinDetail) { skinDetail = it }
        observe(RechargeEvent.rechargeSuc) {
            // Only type 5, posted by the third dialog callback, leads to a purchase here. A type 4
            // recharge is not followed up by this observer.
            if (
                it != null &&
                SkinRechargeEvent.rechargeType.value != null &&
                SkinRechargeEvent.rechargeType.value == 5
            ) {
                // The buy callback's value is passed on to clickDress as the new acorn balance.
                viewModel.buySkin(skinDetail?.id!!) {
                    ToastUtils.showToast("充值成功")
                    clickDress(skinDetail?.id!!, it)
                    viewModel.buyNewSkin.postValue(true)
                    viewModel.closeDetail.postValue(true)
                    safeDismiss()
                }
            }
        }
    }

    // 穿戴皮肤
    private fun clickDress(skinId: Int, acorns: Float?) {
        // Both values are read before wearSkin, so the callback works on these snapshots and not
        // on whatever the LiveData holds when it returns.
        val eggData = viewModel.eggData.value // 蛋的所有信息
        val skinShopData = viewModel.skinShopData.value // 蛋商店的所有信息
        viewModel.wearSkin(eggData?.id.toString(), skinId) {
            // 穿戴成功后更新本地数据
            if (skinShopData != null) {
                // Finds the egg by eggData's id, then the skin by skinId. If either is missing,
                // the result is null, the flag writes are skipped and eggSkinData is posted null.
                val skinBuyInfo = skinShopData.eggList?.find { it.id == eggData?.id }
                    ?.skinList?.find { it.id == skinId }
                skinBuyInfo?.wear = 1
                skinBuyInfo?.isNew = 0
                skinBuyInfo?.isBought = 1
                viewModel.eggSkinData.postValue(skinBuyInfo)
                val d = eggData?.let {
                    eggData.copy(
                        previewDynamic = skinDetail!!.assetsList?.firstOrNull()?.fileUrl,
                        skinId = skinId,
                        assetsList = skinDetail!!.assetsList,
                        skinList = it.skinList?.map { e ->
                            if (e.id == skinId && skinBuyInfo != null) {
                                skinBuyInfo
                            } else {
                                e
                            }
                        }?.map { e ->
                            // 其他已穿戴的皮肤重置状态
                            if (e.id != skinId && e.wear == 1) {
                                e.copy(wear = 0, isNew = 0)
                            } else {
                                e
                            }
                        }
                    )
                }
                println("======[coin]=${d?.skinId}=====${skinId}======${d?.previewDynamic}")
                viewModel.eggData.postValue(d)
                // Replaces the matching egg with the rebuilt copy and keeps the other eggs as they
                // are.
                val skinShopEntity = skinShopData.eggList?.map { e ->
                    if (e.id == d?.id && d != null) {
                        d
                    } else {
                        e
                    }
                }
                // Keeps the old acorn balance when the purchase callback supplied null.
                val skinShop = skinShopData.copy(
                    acorns = acorns ?: skinShopData.acorns,
                    eggId = eggData?.id,
                    eggUid = eggData?.eggUid,
                    eggList = skinShopEntity
                )
                // Clears skinAssets before the rebuilt shop data is posted.
                viewModel.skinAssets.postValue(null)
                viewModel.skinShopData.postValue(skinShop)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.CustomFillDialog).apply {
            // Dims the content behind the dialog to 70%.
            window?.setDimAmount(0.7f)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.coinDialog.setContent {
            SkinCoinDialog(
                skinPreviewBuyData,
                { safeDismiss() },
                {
                    // 跳转充值
                    SkinRechargeEvent.rechargeType.postValue(4)
                    navigation("/vip/recharge") {
                        withInt("extras_style", 4)
                    }
                    safeDismiss()
                }, {
                    SkinRechargeEvent.rechargeType.postValue(5)
                    // Navigation happens only when a rechargeId is present, but rechargeType 5 is
                    // posted either way.
                    skinPreviewBuyData?.rechargeVO?.rechargeId?.toInt()?.let {
                        navigation("/vip/recharge") {
                            withInt("extras_style", 5)
                            withString("SKINSHOP_ID", it.toString())
                        }
                    }
                }
            )
        }
    }
}
