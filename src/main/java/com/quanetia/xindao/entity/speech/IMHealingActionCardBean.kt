/*
 * Holds an action card and its steps, and getExCard turns it into a HealingActionCardBean by
 * passing each step, in list order, through getExCardOption.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class IMHealingActionCardBean(
    var id: String? = null,
    var action_title: String? = null,
    var steps: MutableList<IMHealingActionCardOptionBean>? = null,
    var status: Int? = null,
    var image: String? = null,
    var description: String? = null,
    var moodImgUrl: String? = null,
) {

    fun getExCard(): HealingActionCardBean {
        return HealingActionCardBean().apply {
            this.id = this@IMHealingActionCardBean.id
            this.title = this@IMHealingActionCardBean.action_title
            // The status is set to 0 whatever this card's own status is; image, description and
            // moodImgUrl are not carried over either.
            this.status = 0
            val list = mutableListOf<HealingActionCardOptionBean>()
            // When steps is null the converted card still gets an empty itemList, not null.
            this@IMHealingActionCardBean.steps?.forEach {
                list.add(it.getExCardOption())
            }
            this.itemList = list
        }
    }


}
