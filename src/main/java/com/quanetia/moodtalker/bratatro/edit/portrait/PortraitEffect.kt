/*
 * One-off portrait events: Reveal carries an optional previous portrait and the target, Complete
 * carries the target, and DismissResult carries no data.
 */
package com.quanetia.moodtalker.bratatro.edit.portrait

import com.quanetia.xindao.entity.speech.HealingPortraitBean

sealed class PortraitEffect {

    data class Reveal(
        val from: HealingPortraitBean?,
        val target: HealingPortraitBean,
    ) : PortraitEffect()

    data class Complete(
        val target: HealingPortraitBean,
    ) : PortraitEffect()

    object DismissResult : PortraitEffect()
}
