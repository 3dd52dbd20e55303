/*
 * Lists the four scale-self SVGA asset paths, building a new array on every call.
 */
package com.quanetia.moodtalker.bratatro.edit

object ScaleSelfFiles : () -> Array<String> {
    override fun invoke() = arrayOf(
        "bratatro/scale_self1.svga",
        "bratatro/scale_self2.svga",
        "bratatro/scale_self3.svga",
        "bratatro/scale_self4.svga"
    )
}
