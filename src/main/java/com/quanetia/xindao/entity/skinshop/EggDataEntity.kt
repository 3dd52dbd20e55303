/*
 * Holds one egg's images, skin id, action assets and skin list; @Keep shields the class from
 * shrinking and renaming.
 */
package com.quanetia.xindao.entity.skinshop

import androidx.annotation.Keep
import com.quanetia.xindao.entity.egg.HealingSkinActionBean

@Keep
data class EggDataEntity(
    var id: Int? = 1,
    var eggUid: String? = null,
    var name: String? = null,
    var headImg: String? = null,
    var marketImg: String? = null,
    var preview: String? = null,
    var previewDynamic: String? = null,
    var skinId: Int? = null,
    var assetsList: List<HealingSkinActionBean>? = null,
    var skinList: List<EggSkinDataEntity>? = null
) {
    // True when some skin is new and not yet read.
    val hasNew: Boolean
        get() = skinList?.any { it.isNew == 1 && it.isRead == 0 } == true
}
