/*
 * Sizing and threading helpers for imagery views. Dimensions derive lazily from the page size, and
 * the content height is read from the imagery view's parent. An anchor point centres the imagery
 * horizontally at a fixed offset above the content bottom.
 */
package com.quanetia.moodtalker.zalmefen

import android.view.View
import com.quanetia.util.DimensionUtils
import com.quanetia.xindao.feature.base.utils.getPageSize
import com.quanetia.xindao.feature.base.utils.getPreloadCount
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import androidx.viewbinding.ViewBinding

abstract class ImageryBase<VB : ViewBinding> : BaseBindingView<VB>() {
    protected val cw by lazy {
        DimensionUtils.dp(360)
    }
    protected val pw by lazy {
        getPageSize()
    }
    private val imageryWidth by lazy {//设计稿占比为256/384，size计算为404*256/384
        (pw * 0.666f).coerceAtMost(DimensionUtils.dp(269f))
    }
    /**
     * Keeps a 246:300 aspect ratio, e.g. a width of 600 gives 492.
     */
    protected val imageryHeight by lazy {
        imageryWidth * 246 / 300
    }
    protected val minImageryHeight by lazy {
        DimensionUtils.dp(90f)
    }
    protected val mediumImageryHeight by lazy {
        DimensionUtils.dp(116f)
    }
    private var contentHeight = -1
    /**
     * One worker and no core threads: tasks run one at a time in submission order, and the thread
     * ends when the queue is empty.
     */
    private val executor by lazy {
        ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
    }

    protected abstract val imageryView: View

    /**
     * The height is stored only once it is positive; the fallback is not stored, so later calls
     * read the parent again.
     */
    protected fun getContentHeight(): Int {
        if (contentHeight <= 0) {
            contentHeight = (imageryView.parent as View).measuredHeight //重新获取
        }
        return if (contentHeight <= 0) {
            getPreloadCount() // 父布局尚未测量时使用默认高度
        } else contentHeight
    }

    protected fun runOnExecutor(task: Runnable) {
        executor.execute(task)
    }

    protected fun runOnUiThread(task: Runnable) {
        activity?.runOnUiThread(task)
    }

    protected fun getAnchorPosition(): FloatArray {
        // E.g. content 2000, dp(330) 990 and imagery height 540 give y = 2000 - 990 - 270 = 740.
        val desiredY = getContentHeight() - DimensionUtils.dp(330) - (imageryHeight / 2)
        return floatArrayOf(pw / 2f, desiredY)
    }
}
