/*
 * Turns the view invisible while it keeps taking up its layout space.
 */
package com.quanetia.moodtalker.questionnaire

import android.view.View
import androidx.core.view.isInvisible

val GainPopAnimHideSecond: (View) -> Unit = { v ->
    v.isInvisible = true
}
