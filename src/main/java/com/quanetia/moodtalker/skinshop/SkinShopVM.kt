/*
 * Holds skin-shop state in observable Stores and fills them from network calls made through
 * onlyNet, whose second lambda runs with the call's result. Skin details come in a chain:
 * skinDetailId must be set before getSkinDetail, and getSkinDetail must post skinDetail before
 * getSkinBuyData can read its id. Wearing a skin also updates the cached userTalkerSkinList.
 */
package com.quanetia.moodtalker.skinshop

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.entity.skinshop.EggDataEntity
import com.quanetia.xindao.entity.skinshop.EggSkinDataEntity
import com.quanetia.xindao.entity.skinshop.SkinDetailEntity
import com.quanetia.xindao.entity.skinshop.SkinPreviewBuyEntity
import com.quanetia.xindao.entity.skinshop.SkinShopEntity
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.userTalkerSkinList

class SkinShopVM : BaseViewModel() {

    val skinShopData = Store<SkinShopEntity>()
    val skinDetail = Store<SkinDetailEntity>()
    val skinBuyData = Store<SkinPreviewBuyEntity>()
    val skinDetailId = Store<Int>()
    val acorns = Store<Float>()
    val buyNewSkin = Store<Boolean>()
    val eggData = Store<EggDataEntity>()
    val eggSkinData = Store<EggSkinDataEntity>()
    val closeDetail = Store<Boolean>()
    val skinAssets = Store<List<HealingSkinActionBean>>()

    var paperIndex = Store<Int>()

    /**
     * The Float result goes only to callBack; the acorns Store is not updated here.
     */
    fun buySkin(id: Int, callBack: (Float) -> Unit) {
        onlyNet({ skinShopService.buySkin(id) }, {
            callBack(it)
        })
    }

    fun getSkins() {
        onlyNet({ skinShopService.getSkins() }, {
            skinShopData.postValue(it)
        })
    }

    fun wearSkin(eggId: String, skinId: Int, callBack: () -> Unit) {
        onlyNet({ speechService.wearSkin(eggId, skinId) }, {
            callBack()
            // Mark only the chosen skin of this egg as worn in the cached list
            userTalkerSkinList.modify {
                // Nothing changes if no egg matches or its skin list is null; for skins with ids
                // 1, 2 and 3 and skinId 3, wear becomes 0, 0 and 1.
                it.eggList?.firstOrNull { it.eggId == eggId }?.let { egg ->
                    egg.skinList?.forEach { skin ->
                        skin.wear = if (skin.id == skinId) 1 else 0
                    }
                }
            }
        })
    }

    /**
     * If the current detail has no id, no request is made and callBack never runs.
     */
    fun getSkinBuyData(callBack: (SkinPreviewBuyEntity) -> Unit) {
        skinDetail.value.id?.let {
            onlyNet({ skinShopService.getSkinPreviewBuy(it) }, {
                skinBuyData.postValue(it)
                callBack(it)
            })
        }
    }

    /**
     * Makes no request while skinDetailId has no value, so callBack is then skipped.
     */
    fun getSkinDetail(callBack: (SkinDetailEntity) -> Unit = { }) {
        skinDetailId.value?.let {
            onlyNet({ skinShopService.getSkinDetail(it) }, {
                skinDetail.postValue(it)
                callBack(it)
            })
        }
    }
}
