/*
 * Carries an IM healing blind box and converts it to a HealingBlindBoxBean, whose title comes from
 * situation and whose items come from each story card's own conversion.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class IMHealingBlindBoxBean(
    var id: String? = null,
    var situation: String? = null,
    var story_cards: List<IMHealingBlindBoxOptionBean>? = null,
    var questionId: String? = null,
    var eggUid: String? = null
) {

    val exBox: HealingBlindBoxBean
        get() {
            val healingBlindBoxBean = HealingBlindBoxBean()
            healingBlindBoxBean.id = id
            healingBlindBoxBean.boxTitle = situation
            val itemList = mutableListOf<HealingBlindBoxOptionBean>()
            // A null card list leaves itemList empty rather than null.
            story_cards?.forEach {
                val box = it.exBoxOption
                box.boxId = id
                itemList.add(box)
            }
            healingBlindBoxBean.itemList = itemList
            return healingBlindBoxBean
        }
}
