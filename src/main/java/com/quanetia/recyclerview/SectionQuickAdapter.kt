/*
 * Section adapter that builds its SectionItem list from plain beans. toSectionList asks
 * isHeaderWithPre about each bean and the bean before it. When the answer is true, it adds a
 * header wrapping that same bean just before the item. The default answer is false, so no headers
 * are added.
 */
package com.quanetia.recyclerview

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class SectionQuickAdapter<T : Any>(
    @LayoutRes sectionHeadResId: Int,
    @LayoutRes layoutResId: Int
) : BaseSectionQuickAdapter<SectionItem<T>, BaseViewHolder>(sectionHeadResId, layoutResId) {

    /**
     * 判定两个item之间是否需要添加Header
     */
    open fun isHeaderWithPre(preItem: T?, item: T) = false

    /**
     * 获取带Header的列表
     */
    fun toSectionList(list: List<T>?) =
        mutableListOf<SectionItem<T>>().also {
            // For index 0, getOrNull(-1) gives null, so the first bean is checked with a null
            // predecessor and can still get a header.
            list?.forEachIndexed { index, t ->
                if (isHeaderWithPre(list.getOrNull(index - 1), t)) {
                    it.add(SectionItem(t, true))
                }
                it.add(SectionItem(t))
            }
        }
}
