/*
 * Shared lambda value that invokes makeInvisible on its view argument.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import android.view.View
import com.quanetia.cookielib.makeInvisible

internal val ViewCookieTap: (View) -> Unit = { it.makeInvisible() }
