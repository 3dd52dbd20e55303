/*
 * Wraps arbitrary content as one section-list entry, marked as either a header or a regular item.
 */
package com.quanetia.xindao.entity.areacode

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.SectionEntity

@Keep
data class AreaCodeSection(
    var content: Any?,
    override val isHeader: Boolean
) : SectionEntity {

    /**
     * Returns the SectionEntity interface's own default item type rather than choosing one here.
     */
    override val itemType: Int
        get() = super.itemType
}
