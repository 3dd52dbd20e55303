/*
 * Holds one highlight area: an optional rectangle, a rounding value and a click listener.
 */
package com.quanetia.xindao.feature.views.widgets.guide

import android.graphics.RectF
import android.view.View

class HighlightRectF(
    val rectF: RectF? = null,
    val round: Float = 0F,
    val onClickListener: View.OnClickListener? = null,
)
