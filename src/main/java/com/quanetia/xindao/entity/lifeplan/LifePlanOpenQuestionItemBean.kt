/*
 * Data holder pairing a problem string with its nullable option list.
 */
package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep

@Keep
data class LifePlanOpenQuestionItemBean(
    var problem: String? = null,
    var optionList: List<LifePlanOpenQuestionItemOptionBean>? = null,
)
