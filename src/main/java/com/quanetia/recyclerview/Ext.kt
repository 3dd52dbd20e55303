/*
 * Extension helpers for RecyclerView and BaseQuickAdapter. A load-more view is stored as the tag
 * of a footer view, so setLoadMoreFooterState can later find it among the footer children and
 * redraw it. Scroll listeners start loading at the list end or at a position the caller picks,
 * optionally only while NetWorkStateManager reports a network. The file also builds an empty-view
 * container and uses reflection to change the fling velocity limits.
 */
package com.quanetia.recyclerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.NetWorkStateManager
import com.quanetia.cookielib.getApp
import logging.AppLogger

/**
 * 添加加载更多Footer布局
 */
fun BaseQuickAdapter<*, *>.addLoadMoreFooter(
    footer: View,
    loadMore: BaseLoadMoreView
) {
    // The tag is the only link setLoadMoreFooterState uses to find this load-more view again.
    footer.tag = loadMore
    addFooterView(footer)
    // Draws the footer once in Complete state so it shows a defined state before any status
    // update.
    loadMore.convert(BaseViewHolder(footer), 0, LoadMoreStatus.Complete);
}

/**
 * 添加尾部的自动加载功能
 */
fun RecyclerView.enableAutoEndLoad(loader: () -> Unit, offlineDisable: Boolean = true) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Throws if the layout manager is not a LinearLayoutManager.
            val manager = layoutManager as LinearLayoutManager
            val position = manager.findLastVisibleItemPosition()
            // Example: with 20 items, a last visible position of 19 gives 20 >= 20 and loads. This
            // check runs on every scroll callback while the end stays visible.
            if ((adapter?.itemCount ?: 0) > 0 && position + 1 >= manager.itemCount
                && (!offlineDisable || NetWorkStateManager.netWork.value)
            ) {
                loader()
            }
        }
    })
}

/**
 * 滚动时按最后可见位置判断并触发自动加载
 */
fun RecyclerView.enableAutoLoad(
    isPosition: (position: Int) -> Boolean,
    loaderOnPosition: (position: Int) -> Unit,
    offlineDisable: Boolean = true
) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {

        var lastTime: Long = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // RecyclerView also calls onScrolled with 0,0 after a layout pass, and those calls are
            // ignored here.
            if (dy != 0 || dx != 0) {
                val current = System.currentTimeMillis()
                // Checks run at most once per 100 ms, and skipped calls do not update lastTime.
                if (current - lastTime < 100) return
                AppLogger.tag("").d("检查是否需要加载")
                lastTime = current
                val position = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if ((adapter?.itemCount ?: 0) > 0 && isPosition(position)
                    && (!offlineDisable || NetWorkStateManager.netWork.value)
                ) {
                    loaderOnPosition(position)
                }
            }
        }
    })
}

/**
 * 创建空布局容器并设置为Adapter的空布局
 */
fun BaseQuickAdapter<*, *>.getEmptyContainer(context: Context? = null, height: Int? = null) =
    FrameLayout(context ?: getApp()).apply {
        // -1 is MATCH_PARENT. Without a height, the container fills both dimensions.
        layoutParams = ViewGroup.LayoutParams(-1, height ?: -1)
        setEmptyView(this)
    }

/**
 * 更新Footer中加载更多View的状态
 */
fun BaseQuickAdapter<*, *>.setLoadMoreFooterState(state: LoadMoreStatus) {
    for (i in 0 until footerLayoutCount) {
        if (footerLayout?.getChildAt(i)?.tag is BaseLoadMoreView) {
            (footerLayout!!.getChildAt(i)!!.tag as BaseLoadMoreView).convert(
                BaseViewHolder(footerLayout!!.getChildAt(i)!!), 0, state
            );
            // Only the first footer child tagged with a load-more view is updated.
            break
        }
    }
}

/**
 * 设置滑动的最大惯性速度
 */
fun RecyclerView.setMaxFlingVelocity(velocity: Int) {
    try {
        // The minimum is lowered to the new maximum so the minimum never exceeds it. Both fields
        // are private RecyclerView fields reached by reflection.
        if (minFlingVelocity > velocity) {
            val minFlingVelocity =
                RecyclerView::class.java.getDeclaredField("mMinFlingVelocity")
            minFlingVelocity.isAccessible = true
            minFlingVelocity[this] = velocity
        }
        val maxFlingVelocity =
            RecyclerView::class.java.getDeclaredField("mMaxFlingVelocity")
        maxFlingVelocity.isAccessible = true
        maxFlingVelocity[this] = velocity
    } catch (ignore: Exception) {
        // A failed reflection call is only logged, and the velocities stay unchanged.
        AppLogger.tag("").d("设置最大惯性速度失败: $ignore")
    }
}
