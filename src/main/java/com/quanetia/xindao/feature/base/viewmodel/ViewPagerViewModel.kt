/*
 * Keeps a pager's current page index, optional jump arguments and horizontal page offset;
 * goPageTag turns a tag into an index through pageTagForIndex, which subclasses override.
 */
package com.quanetia.xindao.feature.base.viewmodel

import android.os.Bundle
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.cookielib.livedata.Store

open class ViewPagerViewModel(defaultPageIndex: Int = 0) : BaseViewModel() {

    val pageIndex = Store(defaultPageIndex) // 跳转页
    val pageArgs = LiveEvent<Pair<Int, Bundle>>() // 跳转参数
    val pageOffsetXPx = Store(0f) // 页卡水平方向的偏移 (px)

    // 根据 tag 找到 index
    open fun pageTagForIndex(tag: String): Int = -1

    open fun goPageTag(tag: String, args: Bundle? = null) {
        // The base mapping returns -1, which is posted as it is.
        pageTagForIndex(tag).let { tagIndex ->
            pageIndex.postValue(tagIndex)
            args?.let {
                pageArgs.postEvent(tagIndex to it)
            }
        }
    }

}
