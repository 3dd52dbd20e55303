/*
 * Reports when the chat list comes to rest at its end. Each time scrolling settles into the idle
 * state, the view checks isListEnd and, when true, calls the handler set by setLoadMoreHandler
 * with true.
 */
package com.quanetia.moodtalker.chat.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ChatMsgListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.recyclerViewStyle
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * 列表滑动到底部处理
     */
    private var mHandler: OnLoadMoreHandler? = null

    /**
     * 用于判断消息列表是否滑动到最底部
     */
    fun isListEnd(): Boolean {
        // Returns false only when no layout manager is set; a manager that is not a
        // LinearLayoutManager makes the cast throw. The list is at its end when the last fully
        // visible position reaches the earlier first position plus the child count minus one, e.g.
        // first 10, 8 children, last complete 17 gives true.
        val layoutManager: LinearLayoutManager = layoutManager as LinearLayoutManager? ?: return false
        // 最后一个完全可见的位置
        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
        // 计算当前一屏的大小
        val totalCount = layoutManager.childCount
        val firstVisibleItembPosition = layoutManager.findFirstVisibleItemPosition()
        val firstItemComplete = layoutManager.findFirstCompletelyVisibleItemPosition()
        val fixNeedLoadIndex = firstItemComplete.coerceAtMost(firstVisibleItembPosition)
        return lastVisibleItem >= fixNeedLoadIndex + totalCount - 1
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // 当前列表静止状态
        if (state == SCROLL_STATE_IDLE) {
            layoutManager as LinearLayoutManager? ?: return
            // adapter 为空不处理
            adapter ?: return
            // 最底部
            if (isListEnd()) {
                mHandler?.onMessageEnd(true)
            }
        }
    }

    fun setLoadMoreHandler(handler: OnLoadMoreHandler?) {
        mHandler = handler
    }

    interface OnLoadMoreHandler {
        fun onMessageEnd(isEnd: Boolean)
    }
}
