/*
 * A titled list of sections; the list and each item may be null.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
class HealingThreeParagraphBean constructor(
    val title: String?,
    val sections: List<HealingThreeParagraphItemBean?>?

)
