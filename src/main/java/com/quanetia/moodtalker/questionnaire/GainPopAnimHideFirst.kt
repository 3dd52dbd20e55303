/*
 * Hides the passed view as invisible, leaving its layout space in place.
 */
package com.quanetia.moodtalker.questionnaire

import android.view.View
import androidx.core.view.isInvisible

val GainPopAnimHideFirst: (View) -> Unit = { v ->
    v.isInvisible = true
}
