/*
 * Sets the view invisible without removing its space from the layout.
 */
package com.quanetia.moodtalker.questionnaire

import android.view.View
import androidx.core.view.isInvisible

val MoodPopAnimHideSecond: (View) -> Unit = { v ->
    v.isInvisible = true
}
