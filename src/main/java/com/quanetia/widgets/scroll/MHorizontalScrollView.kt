/*
 * Extends the horizontal scroll view with a scaled fling speed, a per-scroll callback guarded
 * against re-entry, a delayed end-of-scroll callback and a friction setter that works through
 * reflection. Every scroll change goes through onScrollChanged, which records lastScrollTime and,
 * on the first change of a burst, schedules onScrolling. That runnable re-posts itself every 200
 * ms until no scroll has been seen for 200 ms, then clears isScrolling and calls afterScroll.
 * setFriction reads the parent's internal OverScroller by reflection the first time it is needed
 * and keeps it in scroller.
 */
package com.quanetia.widgets.scroll

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.OverScroller

@SuppressLint("SoonBlockedPrivateApi")
class MHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    // 添加滚动监听回调
    var onScroll: ((scrollX: Int, scrollY: Int) -> Unit)? = null

    var velocityFactor = 1f     // 调节惯性移动速度（0-1）
        set(factor) {
            // Out-of-range values are clamped, so 1.5 becomes 1 and -0.2 becomes 0, and a fling is
            // never sped up or reversed.
            field = factor.coerceIn(0f, 1f)  // 限制在0-1之间
        }

    /**
     * Set while onScroll runs, so a scroll caused from inside that callback does not call onScroll
     * again recursively.
     */
    private var isInScrollCallback = false

    private var scroller: OverScroller? = null
    var isScrolling = false
    private var lastScrollTime: Long = 0L
    private val onScrolling = object : Runnable {
        override fun run() {
            // If the last scroll was 150 ms ago, the check posts itself again; at 200 ms or more
            // the burst is treated as finished.
            if (System.currentTimeMillis() - lastScrollTime < 200) {
                postDelayed(this, 200)  // 如果在200毫秒内滚动了，则继续检查
            } else {
                // 延迟 200 毫秒后认为用户停止滑动
                isScrolling = false
                afterScroll?.invoke(this@MHorizontalScrollView)
            }
        }
    }
    var afterScroll: ((MHorizontalScrollView) -> Unit)? = null

    private fun initScroller() {
        try {
            // 获取HorizontalScrollView的mScroller字段
            val scrollerField = HorizontalScrollView::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true

            // 获取实际使用的OverScroller对象
            scroller = scrollerField.get(this) as? OverScroller
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun fling(velocityX: Int) {
        // The velocity is scaled before the platform fling; with factor 0.5 a velocity of 3000
        // becomes 1500, and the Int conversion drops any fraction.
        super.fling((velocityX * velocityFactor).toInt())
    }

    /**
     * 监听 x y 滚动
     * */
    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        // 每次滚动时检查是否需要开始监听用户停止滑动
        if (!isScrolling) {
            // Only the first change of a burst posts the check, so this path never queues a second
            // pending onScrolling.
            postDelayed(onScrolling, 200)
            isScrolling = true
        }
        // 记录当前滚动时间
        lastScrollTime = System.currentTimeMillis()

        if (!isInScrollCallback) {
            isInScrollCallback = true
            try {
                onScroll?.invoke(x, y)
            } finally {
                isInScrollCallback = false
            }

        }
    }

    /**
     * 通过反射调整 OverScroller 的摩擦系数
     * */
    fun setFriction(friction: Float) {
        // The scroller is looked up only when first needed; if reflection fails it stays null and
        // the let block below is skipped.
        if (scroller == null) initScroller()
        try {
            scroller?.let {
                // setFriction is looked up by name on OverScroller with a primitive float
                // parameter, so any reflection failure lands in the catch.
                val frictionMethod = OverScroller::class.java.getMethod("setFriction", Float::class.javaPrimitiveType)
                frictionMethod.invoke(it, friction)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
