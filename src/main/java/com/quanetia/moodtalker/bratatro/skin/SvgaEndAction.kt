/*
 * Calls endSkill on its dialog; showSkill sets it as the skill animation's end listener.
 */
package com.quanetia.moodtalker.bratatro.skin

class SvgaEndAction(private val dialog: SkinWearDialog) : () -> Unit {

    override fun invoke() {
        dialog.endSkill()
    }
}
