/*
 * Lists the four scale-out SVGA asset paths, building a new array on every call.
 */
package com.quanetia.moodtalker.bratatro.edit

object ScaleOutFiles : () -> Array<String> {
    override fun invoke() = arrayOf(
        "bratatro/scale_out1.svga",
        "bratatro/scale_out2.svga",
        "bratatro/scale_out3.svga",
        "bratatro/scale_out4.svga"
    )
}
