/*
 * Shows a skin-purchase dialog in a Compose view and handles the purchase. Observers copy the view
 * model's skin detail and buy data into Compose state, so the dialog content recomposes when
 * either changes. Buying first requests buy data. If the acorns suffice, it buys the skin, wears
 * it, and patches the view model's cached egg, skin and shop values. Otherwise it opens a coin
 * dialog.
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
import com.quanetia.moodtalker.skinshop.compose.SkinBuyDialog
import com.quanetia.moodtalker.skinshop.databinding.MdrSkinshopDialogBuyBinding
import com.quanetia.xindao.entity.skinshop.EggDataEntity
import com.quanetia.xindao.entity.skinshop.EggSkinDataEntity
import com.quanetia.xindao.entity.skinshop.SkinDetailEntity
import com.quanetia.xindao.entity.skinshop.SkinPreviewBuyEntity
import com.quanetia.xindao.entity.skinshop.SkinShopEntity
import com.quanetia.xindao.feature.base.ui.dialog.BaseFillEdgeVBDialogFrag
import com.quanetia.xindao.feature.base.utils.safeDismiss

/**
 * 皮肤购买
 */
class SkinBuyDialogFrag : BaseFillEdgeVBDialogFrag<MdrSkinshopDialogBuyBinding>() {

    /**
     * Created lazily on first access, with rootActivity passed to getViewModel.
     */
    private val viewModel: SkinShopVM by lazy {
        getViewModel(rootActivity, SkinShopVM::class.java)
    }

    /**
     * Compose snapshot state, so each assignment from an observer recomposes the dialog content.
     */
    private var skinDetail: SkinDetailEntity? by mutableStateOf(null)
    private var skinBuyData: SkinPreviewBuyEntity? by mutableStateOf(null)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrSkinshopDialogBuyBinding.inflate(inflater, container, false)

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observe(this, viewModel.skinDetail) {
            skinDetail = it
        }
        observe(this, viewModel.skinBuyData) {
            skinBuyData = it
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.buyDialog.setContent {
            SkinBuyDialog(
                eggName = viewModel.eggData?.value?.name ?: "ta",
                entity = skinDetail,
                close = {
                    safeDismiss()
                }, {
                    buy()
                })
        }
    }

    private fun buy() {
        viewModel.getSkinBuyData {
            // The callback can arrive after the fragment is removed, so a fragment that is not
            // added, or null buy data, ends the flow without any UI change.
            if (!isAdded || it == null) return@getSkinBuyData

            // A null isAcornsSufficient counts as insufficient and leads to the coin dialog.
            if (it.isAcornsSufficient == true) {
                viewModel.buySkin(skinDetail?.id!!) { acorns ->
                    clickDress(skinDetail?.id!!, acorns)
                    viewModel.buyNewSkin.postValue(true)

                    // Posted before dismissing, so observers of closeDetail are told the purchase
                    // is done even though this dialog goes away.
                    viewModel.closeDetail.postValue(true)
                    safeDismiss()
                }
            } else {
                // The coin dialog goes through parentFragmentManager before this dialog dismisses
                // itself.
                SkinCoinDialogFrag().showByFM(parentFragmentManager)
                safeDismiss()
            }
        }
    }

    /**
     * 点击穿戴
     */
    private fun clickDress(skinId: Int, acorns: Float?) {
        val entity = viewModel.eggData.value
        val newEntity = viewModel.skinShopData.value
        viewModel.wearSkin(entity?.id.toString(), skinId) {
            newEntity ?: return@wearSkin
            // Looks up the bought skin inside the shop's entry for the current egg. If either
            // lookup misses, skin is null, the flag updates are skipped and null is posted.
            var skin = newEntity.eggList?.firstOrNull {
                it.id == entity?.id
            }?.skinList?.firstOrNull {
                it.id == skinId
            }

            // These assignments change the object inside newEntity's list in place.
            skin?.wear = 1
            skin?.isNew = 0
            skin?.isBought = 1
            viewModel.eggSkinData.postValue(skin)

            var newEgg =
                entity?.copy(
                    previewDynamic = skinDetail!!.assetsList?.firstOrNull()?.fileUrl,
                    skinId = skinId,
                    assetsList = skinDetail!!.assetsList,
                    skinList = entity.skinList?.map {
                        // The first pass swaps in the updated skin. The second pass clears any
                        // other worn skin. For example, with A worn and B bought, B gets wear=1
                        // and A gets wear=0, isNew=0.
                        if (it.id == skinId) {
                            skin ?: it
                        } else it
                    }?.map {
                        if (it.id != skinId && it.wear == 1) {
                            it.copy(wear = 0, isNew = 0)
                        } else it
                    }
                )
            println("======[buy]=${newEgg?.skinId}=====$skinId======${newEgg?.previewDynamic}")
            viewModel.eggData.postValue(newEgg)

            // The balance from the buy callback replaces the old one. A null balance keeps
            // newEntity.acorns.
            val newShop = newEntity.copy(
                acorns = acorns ?: newEntity.acorns,
                eggId = entity?.id,
                eggUid = entity?.eggUid,
                eggList = newEntity.eggList?.map {
                    if (newEgg != null && it.id == newEgg.id)
                        newEgg else it
                })
            // The skin assets are cleared before the shop data holding the new egg is posted.
            viewModel.skinAssets.postValue(null)
            viewModel.skinShopData.postValue(newShop)
        }
    }
}
