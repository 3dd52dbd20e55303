/*
 * Attaches a TextWatcher whose three callbacks all do nothing, so text changes produce no effect
 * through it.
 */
package com.quanetia.ui.textview

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

fun TextView.addNoOpTextWatcher() {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
