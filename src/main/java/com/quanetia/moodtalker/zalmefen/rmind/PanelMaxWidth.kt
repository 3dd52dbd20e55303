/*
 * Recomputed on every read as 61% of the page size, capped at 280dp in pixels.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.util.DimensionUtils
import com.quanetia.xindao.feature.base.utils.getPageSize

internal val PanelMaxWidth: Float
    get() = (getPageSize() * 0.61F).coerceAtMost(DimensionUtils.dpToPx(280F))
