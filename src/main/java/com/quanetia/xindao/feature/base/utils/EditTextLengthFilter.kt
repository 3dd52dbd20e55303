package com.quanetia.xindao.feature.base.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Caps an input at [max] characters like [InputFilter.LengthFilter], and tells [onLimit] on each
 * edit whether the edit went past the cap (true: the input was cut).
 */
class EditTextLengthFilter(
    private val max: Int,
    private val onLimit: (Boolean) -> Unit
) : InputFilter.LengthFilter(max) {

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        onLimit(dest.length - (dend - dstart) + (end - start) > max)
        return super.filter(source, start, end, dest, dstart, dend)
    }
}
