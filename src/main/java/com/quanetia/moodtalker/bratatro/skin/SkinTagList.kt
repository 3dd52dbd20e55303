/*
 * Builds a new list of the four tags CALM, HAPPY, HUG and SYMPATHY on each call.
 */
package com.quanetia.moodtalker.bratatro.skin

object SkinTagList : () -> ArrayList<String> {

    override fun invoke(): ArrayList<String> {
        return arrayListOf("CALM", "HAPPY", "HUG", "SYMPATHY")
    }
}
