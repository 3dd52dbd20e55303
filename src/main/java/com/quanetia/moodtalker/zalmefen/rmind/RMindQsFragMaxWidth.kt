/*
 * Evaluated anew on each access: 61% of page size, never above 280dp converted to pixels.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import com.quanetia.util.DimensionUtils
import com.quanetia.xindao.feature.base.utils.getPageSize

internal val RMindQsFragMaxWidth: Float
    get() = (getPageSize() * 0.61F).coerceAtMost(DimensionUtils.dpToPx(280F))
