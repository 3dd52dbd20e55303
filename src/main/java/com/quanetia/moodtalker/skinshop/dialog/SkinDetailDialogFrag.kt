/*
 * Shows one skin's details as a Compose dialog inside a view-binding dialog fragment, driven by
 * the SkinShopVM taken from the host activity. initData asks for the detail, resets closeDetail,
 * and copies skinDetail, acorns, eggData and the recharge event into Compose state. The content
 * built in initView reads that state. Its callbacks open the paper or buy dialogs, navigate to
 * recharge, or wear the skin. Wearing rewrites the shared eggSkinData, eggData and skinShopData in
 * the completion callback of wearSkin, so other observers of that view model see the new state.
 */
package com.quanetia.moodtalker.skinshop.dialog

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
import com.quanetia.moodtalker.skinshop.compose.SkinDetailDialog
import com.quanetia.moodtalker.skinshop.databinding.MdrSkinshopDialogDetailBinding
import com.quanetia.xindao.entity.skinshop.EggDataEntity
import com.quanetia.xindao.entity.skinshop.EggSkinDataEntity
import com.quanetia.xindao.entity.skinshop.SkinDetailEntity
import com.quanetia.xindao.entity.skinshop.SkinShopEntity
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss
import com.quanetia.xindao.route.event.SkinRechargeEvent
import com.quanetia.xindao.route.navigation

class SkinDetailDialogFrag : BaseFillEdgeVBDialogFrag<MdrSkinshopDialogDetailBinding>() {

    /**
     * Scoped to rootActivity, so this instance is shared with anything else that gets SkinShopVM
     * from the same activity.
     */
    private val viewModel by lazy {
        rootActivity.getViewModel(SkinShopVM::class.java)
    }

    /**
     * Compose state: assignments from the LiveData observers below recompose the content set in
     * initView.
     */
    private var skinDetailData by mutableStateOf<SkinDetailEntity?>(null)

    private var eggData by mutableStateOf<EggDataEntity?>(null)

    private var acorns by mutableStateOf<Float?>(null)

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = MdrSkinshopDialogDetailBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        viewModel.getSkinDetail()
        // Posting false replaces a true left over from an earlier close, so a stale value does not
        // dismiss this new dialog.
        viewModel.closeDetail.postValue(false)

        observe(viewModel.skinDetail) {
            skinDetailData = it
        }

        observe(viewModel.acorns) {
            acorns = it
        }

        observe(viewModel.closeDetail) {
            if (it == true) {
                safeDismiss()
            }
        }

        observe(viewModel.eggData) {
            eggData = it
        }

        // Acorns has two sources, the view model and the recharge event, and whichever emits last
        // sets the coin count shown.
        observe(SkinRechargeEvent.acornsEvent) {
            acorns = it
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.detailDialog.setContent {
            SkinDetailDialog(
                coinsNum = acorns,
                skinDetailData = skinDetailData,
                close = {
                    safeDismiss()
                },
                openPaper = { position ->
                    viewModel.paperIndex.postValue(position)
                    val dialog = SkinPaperDialogDrag()
                    dialog.showByFM(parentFragmentManager)
                },
                clickBuy = {
                    val dialog = SkinBuyDialogFrag()
                    dialog.showByFM(parentFragmentManager)
                },
                clickDress = {
                    clickDress()
                    safeDismiss()
                },
                changeAni = {
                },
                goRecharge = {
                    navigation("/vip/recharge") {
                        withInt("extras_style", 4)
                    }
                }
            )
        }
    }

    /**
     * Takes eggData, eggSkinData and skinShopData before the wear request. The callback uses these
     * captured values, not the ones current when it runs. Nothing happens if no detail has loaded.
     */
    private fun clickDress() {
        val eggDataEntity = viewModel.eggData.value
        val eggSkinData = viewModel.eggSkinData.value
        val skinShopEntity = viewModel.skinShopData.value
        val skinId = skinDetailData?.id ?: return
        viewModel.wearSkin(eggDataEntity?.id.toString(), skinId) {
            // Without shop data, none of the three LiveData values is updated, even though the
            // wear request already completed.
            if (skinShopEntity == null) return@wearSkin
            // Finds the shop's own entry for this skin inside the matching egg and mutates it in
            // place, marking it worn, not new and bought.
            val wearSkin =
                skinShopEntity.eggList?.find { it?.id == eggDataEntity?.id }?.skinList?.find {
                    val id = it?.id
                    id != null && id == skinId
                }
            wearSkin?.wear = 1
            wearSkin?.isNew = 0
            wearSkin?.isBought = 1
            viewModel.eggSkinData.postValue(wearSkin)

            // The preview comes from the first asset of the detail. skinId takes the eggSkinData
            // captured before the call.
            val newEggData = eggDataEntity?.copy(
                previewDynamic = skinDetailData!!.assetsList?.firstOrNull()?.fileUrl,
                skinId = eggSkinData?.id,
                assetsList = skinDetailData!!.assetsList,
                skinList = eggDataEntity.skinList?.map {
                    // The first map swaps in the updated shop entry. The second map then un-wears
                    // every other skin. For example, with A worn and B chosen, B becomes the
                    // updated entry and A is copied with wear = 0 and isNew = 0.
                    if (it?.id == skinId && wearSkin != null) {
                        wearSkin
                    }else it
                }?.map {
                    if (it?.id != skinId && it?.wear == 1) {
                        it.copy(wear = 0, isNew = 0)
                    }else it
                }
            )
            viewModel.eggData.postValue(newEggData)
            viewModel.skinShopData.postValue(
                skinShopEntity.copy(
                    eggId = eggDataEntity?.id,
                    eggUid = eggDataEntity?.eggUid,
                    eggList = skinShopEntity.eggList?.map {
                        // Replaces the egg with the same id. If there was no egg data, newEggData
                        // is null and eggList stays as it was.
                        if (it?.id == newEggData?.id && newEggData != null) newEggData else it
                    }
                )
            )
        }
    }

}
