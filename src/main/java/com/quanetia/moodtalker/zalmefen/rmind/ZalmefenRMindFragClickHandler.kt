/*
 * Shared lambda that calls makeGone, not makeInvisible, on each view it gets.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.view.View
import com.quanetia.cookielib.makeGone

internal val ZalmefenRMindFragClickHandler: (View) -> Unit = { it.makeGone() }
