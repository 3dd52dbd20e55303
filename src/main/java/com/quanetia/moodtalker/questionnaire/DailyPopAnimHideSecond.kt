/*
 * Sets the view invisible, so it keeps its space in the layout.
 */
package com.quanetia.moodtalker.questionnaire

import android.view.View
import androidx.core.view.isInvisible

val DailyPopAnimHideSecond: (View) -> Unit = { v ->
    v.isInvisible = true
}
