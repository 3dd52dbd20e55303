/*
 * Runs the skin shop screen: a Compose tree inside a view-binding layout, driven by state fields
 * that mirror the view model's live data. initData registers observers that copy each stream into
 * Compose state. initView starts the skin load and hands that state, plus the callbacks, to
 * SkinMain. The dress and detail callbacks rebuild the shop entity locally. They then post it back
 * to viewModel.skinShopData, so the observer writes the same value into state again.
 */
package com.quanetia.moodtalker.skinshop

import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.cookielib.observe
import com.quanetia.moodtalker.skinshop.compose.SkinMain
import com.quanetia.moodtalker.skinshop.databinding.MdrSkinshopActMainBinding
import com.quanetia.moodtalker.skinshop.dialog.SkinDetailDialogFrag
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.entity.skinshop.EggDataEntity
import com.quanetia.xindao.entity.skinshop.EggSkinDataEntity
import com.quanetia.xindao.entity.skinshop.SkinShopEntity
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeVBindingAct
import com.quanetia.xindao.feature.base.utils.safeBackPressed
import com.quanetia.xindao.feature.base.utils.vibrateEffect
import com.quanetia.xindao.route.event.SkinRechargeEvent
import com.quanetia.xindao.route.navigation

@Route(path = "/skin/main")
class SkinMainAct : BaseEdgeVBindingAct<MdrSkinshopActMainBinding>() {
    private val viewModel by lazy {
        getViewModel(SkinShopVM::class.java)
    }
    /**
     * Held in Compose state so SkinMain recomposes whenever an observer or a callback replaces the
     * entity.
     */
    private var skinShopData: SkinShopEntity? by mutableStateOf(null)
    private var buyNewSkin: Boolean by mutableStateOf(false)

    /**
     * Read from the launching intent on each access, so it is null when no extra was passed.
     */
    private val eggId: String?
        get() = intent?.getStringExtra("skin_egg_id")
    /**
     * Written by three observers (shop data, recharge event, view model acorns); whichever fires
     * last sets the value shown.
     */
    private var acorns: Float by mutableFloatStateOf(0f)
    private var assets by mutableStateOf<List<HealingSkinActionBean>?>(null)
    /**
     * Selects a skin for preview only: it publishes the detail's assets without wearing the skin.
     */
    private fun changeEggData(skinId: Int) {
        viewModel.skinDetailId.postValue(skinId)
        viewModel.getSkinDetail {
            viewModel.skinAssets.postValue(it?.assetsList)
        }
    }

    private fun clickDress(eggData: EggDataEntity, eggSkinData: EggSkinDataEntity) {
        viewModel.skinDetailId.postValue(eggSkinData.id)
        viewModel.getSkinDetail {
            // A null detail ends the flow, so no wear request is sent.
            if (it == null) return@getSkinDetail
            val id = eggData.id
            viewModel.wearSkin(id.toString(), eggSkinData.id!!) {
                // Mark the worn skin locally and take the wear flag off the other skins of the egg
                skinShopData?.let { skinShopData ->
                    val faceUrl = it.assetsList?.firstOrNull()?.fileUrl
                    // Example: skins 1 (wear=1), 2 and 3, dressing 2. The first map turns 2 into
                    // wear=1 and isBought=1; the second sets 1 to wear=0. Only skin 2 ends up
                    // worn.
                    val skinList =
                        eggData.skinList?.map { data: EggSkinDataEntity -> if (data.id == eggSkinData.id) eggSkinData.copy(wear = 1, isBought = 1) else data }
                            ?.map { if (it.id != eggSkinData.id && it.wear == 1) it.copy(wear = 0) else it }
                    val newEggData = eggData.copy(
                        previewDynamic = faceUrl,
                        skinId = eggSkinData.id,
                        assetsList = it.assetsList,
                        skinList = skinList
                    )
                    // Only the egg whose id matches is replaced. That egg also becomes the shop's
                    // current eggId.
                    this.skinShopData =
                        skinShopData.copy(eggId = newEggData.id, eggList = skinShopData.eggList?.map { data: EggDataEntity ->
                            if (data.id == newEggData.id) newEggData else data
                        })
                    // Clears the preview assets before publishing the updated shop data.
                    viewModel.skinAssets.postValue(null)
                    viewModel.skinShopData.postValue(this.skinShopData)
                }
            }
        }
    }

    private fun goVip() {
        navigation("/vip/recharge") {}
    }

    /**
     * Clears the skin's new flag and publishes the egg, skin id and acorns before opening the
     * detail dialog.
     */
    private fun openDetail(acorns: Float?, eggData: EggDataEntity?, skin: EggSkinDataEntity) {
        viewModel.skinDetailId.postValue(skin.id)
        viewModel.eggData.postValue(eggData)
        val isNew = skin.isNew
        // An isNew of 1 becomes 0; any other value, null included, is kept.
        val newSkin = skin.copy(isNew = if (isNew != null && isNew == 1) 0 else skin.isNew)
        val skinList =
            skinShopData?.eggList?.firstOrNull { data: EggDataEntity -> data.id == skin.eggId }?.skinList?.map { oldSkinData ->
                if (oldSkinData.id == skin.id) newSkin else oldSkinData
            }
        // When skinShopData is null, data is null too, so null is stored and posted. When no egg
        // matches skin.eggId, the egg list is left unchanged.
        val data = skinShopData?.let { oldData: SkinShopEntity ->
            oldData.copy(
                eggId = eggData?.id,
                eggList = oldData.eggList?.map { oldEggData ->
                    if (oldEggData.id == skin.eggId) {
                        oldEggData.copy(skinList = skinList)
                    } else {
                        oldEggData
                    }
                },
            )
        }
        skinShopData = data
        viewModel.skinShopData.postValue(skinShopData)
        viewModel.acorns.postValue(acorns)
        // Runs last so the values posted above are already queued when the dialog opens.
        SkinDetailDialogFrag().show(rootActivity)
    }

    /**
     * Same route as goVip, but with extras_style set to 4.
     */
    private fun recharge() {
        navigation("/vip/recharge") {
            withInt("extras_style", 4)
        }
    }

    /**
     * Each observer only copies the emitted value into a state field; SkinMain reads those fields.
     */
    override fun initData() {
        super.initData()
        observe(viewModel.skinShopData) {
            skinShopData = it
            acorns = it.acorns ?: 0f
        }
        observe(viewModel.buyNewSkin) {
            buyNewSkin = it
        }
        observe(SkinRechargeEvent.acornsEvent) {
            acorns = it
        }
        observe(viewModel.acorns) {
            acorns = it
        }
        observe(viewModel.skinAssets) {
            assets = it
        }
    }

    override fun initView() {
        super.initView()
        // Starts the shop load; its result reaches the screen through the skinShopData observer.
        viewModel.getSkins()
        binding.skinComposeView.setContent {
            SkinMain(
                skinId = eggId,
                skinShopData = skinShopData,
                assets = assets,
                healingCeil = acorns,
                back = {
                    rootActivity.safeBackPressed()
                },
                openDetail = { acorn, eggData, skin ->
                    openDetail(acorn, eggData, skin)
                },
                clickDress = { eggData, eggSkinData ->
                    clickDress(eggData, eggSkinData)
                },
                getSkinDetail = {
                    changeEggData(it)
                },
                hasNew = buyNewSkin,
                aniComplete = {
                    viewModel.buyNewSkin.postValue(false)
                },
                goVip = {
                    goVip()
                }, goRecharge = {
                    recharge()
                }, vibrate = {
                    val root = binding.root
                    root.vibrateEffect(1000L)
                }
            )
        }
    }

    override fun getViewBinding(parentView: ViewGroup?): MdrSkinshopActMainBinding {
        // The view is attached to the parent only when one is given.
        return MdrSkinshopActMainBinding.inflate(layoutInflater, parentView, parentView != null)
    }
}
