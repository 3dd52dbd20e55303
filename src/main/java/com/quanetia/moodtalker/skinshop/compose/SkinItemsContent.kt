/*
 * Renders one skin cell of a lazy grid and routes its taps: wear goes to clickDress, a story skin
 * opens detail with the acorn count, a limited skin shows a toast, and any other skin requests
 * detail by id. State values are read on each composition.
 */
package com.quanetia.moodtalker.skinshop.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.entity.skinshop.EggDataEntity
import com.quanetia.xindao.entity.skinshop.EggSkinDataEntity
import com.quanetia.xindao.entity.skinshop.SkinShopEntity

class SkinItemsContent(
    private val items: List<Any?>,
    private val hasNew: Boolean,
    private val skinShopData: SkinShopEntity,
    private val clickDress: (EggDataEntity, EggSkinDataEntity) -> Unit,
    private val openDetail: (Float, EggDataEntity, EggSkinDataEntity) -> Unit,
    private val acorns: Float,
    private val getSkinDetail: (Int) -> Unit,
    private val animStep: MutableIntState,
    private val eggData: MutableState<EggDataEntity?>
) {

    @Composable
    fun LazyGridItemScope.Item(index: Int) {
        // Every index passed in must hold an EggSkinDataEntity, or the cast throws
        // ClassCastException.
        val item = items[index] as EggSkinDataEntity
        val animStepValue = animStep.intValue
        val isMember = skinShopData.isMember == true
        // Both callbacks need eggData to hold an egg when tapped, or the !! throws.
        SkinItem(
            isSelected = hasNew,
            index = animStepValue,
            entity = item,
            showOriginalPrice = isMember,
            onWear = {
                clickDress(eggData.value!!, item)
            },
            onItemClick = {
                if (item.hasStory == 1) {
                    openDetail(acorns, eggData.value!!, item)
                } else {
                    // Story skins take priority: hasStory 1 opens the detail even when isLimited
                    // is also 1.
                    if (item.isLimited == 1) {
                        ToastUtils.showToast("这件皮肤绝版啦")
                    } else {
                        getSkinDetail(item.id!!)
                    }
                }
            }
        )
    }
}
