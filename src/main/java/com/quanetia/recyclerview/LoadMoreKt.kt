/*
 * Extension functions that drive a load-more footer on BaseQuickAdapter and trigger loading from
 * RecyclerView scroll events. setLoadMoreFooter stores the BaseLoadMoreView in the footer's tag
 * and renders it as Complete. setLoadMoreState later finds that tag among the children of e() to
 * re-render it, so the footer must be set first. Both scroll listeners read the last visible
 * position from a LinearLayoutManager, so the cast fails with any other layout manager. By default
 * they do nothing while NetworkState reports no connection.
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
import com.quanetia.cookielib.NetworkState
import com.quanetia.cookielib.appContext

/**
 * 设置加载更多的状态
 */
fun BaseQuickAdapter<*, *>.setLoadMoreState(state: LoadMoreStatus) {
    // Only the first child of e() whose tag is a BaseLoadMoreView is re-rendered with the new
    // status, then the loop breaks; null children are skipped through the safe calls.
    for (i in 0 until f()) {
        if (e()?.getChildAt(i)?.tag !is BaseLoadMoreView) continue
        (
                (
                        e()!!
                            .getChildAt(i)!!
                            .tag
                            ) as BaseLoadMoreView
                )
            .convert(BaseViewHolder(e()!!.getChildAt(i)!!), 0, state)
        break
    }
}


/**
 * 设置最大滑速
 */
fun RecyclerView.setFlingVelocity(velocity: Int) {
    // Writes private RecyclerView fields by reflection, and any failure is swallowed, leaving the
    // velocities unchanged.
    try {
        // Lowers the minimum only when it exceeds the new value, so the minimum never ends above
        // the maximum: with a minimum of 50 and a velocity of 30, both become 30.
        if (this.minFlingVelocity > velocity) {
            val fieldMin = RecyclerView::class.java.getDeclaredField("mMinFlingVelocity")
            fieldMin.isAccessible = true
            fieldMin.set(this, velocity)
        }
        val fieldMax = RecyclerView::class.java.getDeclaredField("mMaxFlingVelocity")
        fieldMax.isAccessible = true
        fieldMax[this] = velocity
    } catch (ignored: Exception) {

    }
}


/**
 * 根据位置来判断是否执行加载更多
 */
fun RecyclerView.addPositionLoadListener(
    isPosition: (Int) -> Boolean,
    loaderOnPosition: (Int) -> Unit,
    offlineDisable: Boolean = true,
) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // Held per listener; starting at 0 lets the first scroll be checked, and later checks are
        // throttled to one per 100 ms.
        var lastCheckTime = 0L
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy == 0 && dx == 0) {
                return
            }
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastCheckTime < 100L) {
                return
            }
            timber.log.Timber.d("检查是否需要加载")
            lastCheckTime = currentTime

            val layoutManager = this@addPositionLoadListener.layoutManager as LinearLayoutManager
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = this@addPositionLoadListener.adapter?.itemCount ?: 0
            // Runs on every throttled scroll, so loaderOnPosition can fire again for the same
            // position; callers have to ignore repeats.
            if (totalItemCount > 0 && isPosition(lastVisibleItem)
                && (!offlineDisable || NetworkState.Companion.available().value as Boolean)
            ) {
                loaderOnPosition(lastVisibleItem)
            }
        }
    })
}

/**
 * 创建一个尾部上拉加载的UI
 * 默认就是match_parent match_parent
 */
fun BaseQuickAdapter<*, *>.createFooterLayout(
    context: Context? = null,
    height: Int? = null,
): FrameLayout {
    // A null context falls back to appContext(), and a null height becomes MATCH_PARENT.
    val frameLayout = FrameLayout(context ?: appContext())
    frameLayout.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        height ?: ViewGroup.LayoutParams.MATCH_PARENT
    )
    k0(frameLayout)
    return frameLayout
}


/**
 * 添加一个下拉监听
 */
fun RecyclerView.addLoadMoreListener(loader: () -> Unit, offlineDisable: Boolean = true) {
    this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = this@addLoadMoreListener.layoutManager as LinearLayoutManager
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val totalItemCount = this@addLoadMoreListener.adapter?.itemCount ?: 0
            // Fires when the last item is visible: with 20 items and position 19 visible, 19 + 1
            // >= 20. There is no throttle, so it repeats on each scroll event while at the end.
            if (totalItemCount > 0 && lastVisibleItem + 1 >= layoutManager.itemCount
                && (!offlineDisable || NetworkState.Companion.available().value as Boolean)
            ) {
                loader()
            }
        }
    })
}

/**
 * 设置加载更多相关的内容
 */
fun BaseQuickAdapter<*, *>.setLoadMoreFooter(footer: View, loadMore: BaseLoadMoreView) {
    // setLoadMoreState finds the footer only through this tag.
    footer.tag = loadMore
    super_(footer)
    loadMore.convert(BaseViewHolder(footer), 0, LoadMoreStatus.Complete)
}
