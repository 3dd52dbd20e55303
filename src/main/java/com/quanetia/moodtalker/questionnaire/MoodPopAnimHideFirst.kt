/*
 * Makes the given view invisible; it still takes part in layout.
 */
package com.quanetia.moodtalker.questionnaire

import android.view.View
import androidx.core.view.isInvisible

val MoodPopAnimHideFirst: (View) -> Unit = { v ->
    v.isInvisible = true
}
