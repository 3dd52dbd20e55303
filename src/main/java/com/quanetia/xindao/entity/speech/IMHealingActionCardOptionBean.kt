/*
 * Holds one step of an action card and turns it into a HealingActionCardOptionBean, moving
 * step_description to title, guidance to description and value to completionDescription.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class IMHealingActionCardOptionBean(
    var id: String? = null,
    var step_number: Int? = null,
    var step_description: String? = null,
    var status: Int? = null,
    var emoji: String? = null,
    var guidance: String? = null,
    var value: String? = null,

) {

    /**
     * step_number is not carried over, so the step's position in the list getExCard builds is its
     * only order.
     */
    fun getExCardOption(): HealingActionCardOptionBean {
        return HealingActionCardOptionBean().apply {
            this.id = this@IMHealingActionCardOptionBean.id
            this.title = this@IMHealingActionCardOptionBean.step_description
            // A null status becomes 0, so the converted option always has a status.
            this.status = this@IMHealingActionCardOptionBean.status ?: 0

            this.emoji = this@IMHealingActionCardOptionBean.emoji
            this.description = this@IMHealingActionCardOptionBean.guidance
            this.completionDescription = this@IMHealingActionCardOptionBean.value
        }
    }

}
