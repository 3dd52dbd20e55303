/*
 * Makes the given view invisible; unlike gone, it still holds its layout space.
 */
package com.quanetia.moodtalker.questionnaire

import android.view.View
import androidx.core.view.isInvisible

val DailyPopAnimHideFirst: (View) -> Unit = { v ->
    v.isInvisible = true
}
