/*
 * Sets the bound TextView's text to the builder's current contents each time it is invoked.
 */
package com.quanetia.moodtalker.bratatro.edit

import android.widget.TextView

class TextWalkSetter(
    private val view: TextView,
    private val builder: StringBuilder
) {

    operator fun invoke() {
        view.setText(builder)
    }
}
