/*
 * Shows strings as a vertical wheel whose height is fixed at 2 × offset + 1 rows, with the chosen
 * row in the middle. Padding of offset rows above and below lets the first and last item reach the
 * centre, and LinearSnapHelper settles each fling on one row. When scrolling stops, the scroll
 * distance divided by the row height gives the index, which the adapter restyles and the listener
 * receives.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * 滚轮选择器：竖直滚动的文字列表，停下时吸附到一行，[setOffset] 行在选中行上下各显示。
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    interface OnWheelViewListener {
        fun onSelected(selectedIndex: Int, item: String)
    }

    private fun px(unit: Int, value: Float) = TypedValue.applyDimension(unit, value, resources.displayMetrics)

    /**
     * This must be set before the init block runs, because setOffset there multiplies by it.
     */
    private val itemHeight = px(TypedValue.COMPLEX_UNIT_DIP, 40f).roundToInt()
    private val wheelAdapter = WheelAdapter(
        itemHeight,
        WheelConf(px(TypedValue.COMPLEX_UNIT_SP, 16f), 0xFF999999.toInt(), px(TypedValue.COMPLEX_UNIT_SP, 18f), 0xFF333333.toInt())
    )
    private var offset = 1
    private var items: List<String> = emptyList()
    private var selectedIndex = 0
    private var listener: OnWheelViewListener? = null

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = wheelAdapter
        clipToPadding = false
        overScrollMode = View.OVER_SCROLL_NEVER
        LinearSnapHelper().attachToRecyclerView(this)
        setOffset(offset)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE && items.isNotEmpty()) {
                    // Rounding picks the nearest row. With rows 120 px high, a scroll of 250 px
                    // gives 2.08 and selects row 2, and select clamps anything past either end.
                    select((computeVerticalScrollOffset().toFloat() / itemHeight).roundToInt())
                }
            }
        })
    }

    /** 选中行上下各显示的行数 */
    fun setOffset(offset: Int) {
        this.offset = offset
        // With offset 2 and 120 px rows, this pads 240 px at top and bottom.
        setPadding(paddingLeft, offset * itemHeight, paddingRight, offset * itemHeight)
        requestLayout()
    }

    /** 换一组选项，选中位置保持（超出时落到最后一项） */
    fun setItems(list: List<String>) {
        items = ArrayList(list)
        wheelAdapter.setData(items)
        // An empty list gives the range 0..0, so the index becomes 0. The wheel is not scrolled
        // here, and the listener is not called.
        selectedIndex = selectedIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        wheelAdapter.setSelection(selectedIndex)
    }

    /** [smooth]: scrolls there with an animation, and selects when the wheel stops */
    fun setSeletion(position: Int, smooth: Boolean = false) {
        // This returns before select, so the index changes only when the scroll goes idle, through
        // the listener set in init.
        if (smooth) return smoothScrollBy(0, position * itemHeight - computeVerticalScrollOffset())
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        select(position)
    }

    fun getSeletedIndex() = selectedIndex

    fun getSeletedItem(): String = items.getOrElse(selectedIndex) { "" }

    fun setOnWheelViewListener(listener: OnWheelViewListener?) {
        this.listener = listener
    }

    private fun select(position: Int) {
        if (items.isEmpty()) return
        selectedIndex = position.coerceIn(0, items.size - 1)
        wheelAdapter.setSelection(selectedIndex)
        listener?.onSelected(selectedIndex, items[selectedIndex])
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The height ignores what the parent offers: offset 1 gives three rows, and offset 2 gives
        // five.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY))
    }
}
