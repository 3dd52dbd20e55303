/*
 * Supplier that returns the current getPageSize value on each call.
 */
package com.quanetia.moodtalker.chat

import com.quanetia.xindao.feature.base.utils.getPageSize

object DefaultIdSupplier : () -> Int {
    override fun invoke() = getPageSize()
}
