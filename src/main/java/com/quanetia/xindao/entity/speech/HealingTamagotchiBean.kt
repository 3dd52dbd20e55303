/*
 * Carries one tamagotchi record with its ids, status, comic fields and an emotion state from
 * before and after. Each state counts as validated only when it lists more than three actions.
 */
package com.quanetia.xindao.entity.speech

import androidx.annotation.Keep

@Keep
data class HealingTamagotchiBean(
    var id: String? = null,
    var eggId: String? = null,

    var healId: String? = null,
    val status: Int? = null,

    val comicTitle: String? = null,
    val comicType: Int? = null,
    val comicSentence: String? = null,
    val groupPhotoUrl: String? = null,

    val before: HealingTamagotchiEmotionBean? = null,
    val after: HealingTamagotchiEmotionBean? = null,

    ) {

    /**
     * The elvis binds before the comparison, so a null before or null actions counts as 0, and 3
     * actions gives false while 4 gives true.
     */
    val isBeforeValidated: Boolean
        get() = before?.actions?.size ?: 0 > 3

    val isAfterValidated: Boolean
        get() = after?.actions?.size ?: 0 > 3
}
