/*
 * Holds one egg skin's display, purchase and wear data, and finds its action images by type.
 */
package com.quanetia.xindao.entity.egg

import androidx.annotation.Keep

@Keep
data class EggSkinBean(
    val id: Int,
    val icon: String?,
    val homeIcon: String?,
    val name: String,
    val skillName: String?,
    val skillIcon: String?,
    val actions: List<EggActionImageBean>?,
    var wear: Int?,
    val isBought: Int?,
    val isNewYear: Int?,
    var chosen: Boolean? = null,
    val productImage: String?,
    val selectedEffectImage: String?,
    val isNew: Int?,
    val isLimited: Int?,
    val assets: String?,
    val assetsSelect: String?
) {

    fun findAction(action: String?): EggActionImageBean? {
        // The first match in list order wins. Returns null when actions is null or nothing
        // matches, and a null argument matches a null actionType.
        return actions?.firstOrNull {
            it.actionType == action
        }
    }
}
