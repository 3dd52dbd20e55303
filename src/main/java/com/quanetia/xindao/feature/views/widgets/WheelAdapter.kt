/*
 * Supplies single-line, centered text rows of fixed pixel height for a wheel-style RecyclerView,
 * styled from a WheelConf. setData replaces the strings and setSelection moves the highlight, and
 * both rebind every row. onBindViewHolder applies the selected or normal color, size and weight by
 * comparing each position with the selected index.
 */
package com.quanetia.xindao.feature.views.widgets

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description 滚轮数据适配
 *
 */
internal class WheelAdapter(val itemHeight: Int, val conf: WheelConf) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var data = ArrayList<String>()
    /**
     * -1 means no row is highlighted.
     */
    private var select = -1

    private fun createView(parent: ViewGroup): TextView {
        return TextView(parent.context).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, itemHeight)
            isSingleLine = true
            setTextSize(TypedValue.COMPLEX_UNIT_PX, conf.textSize)
            gravity = Gravity.CENTER
        }
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (view is TextView) {

            view.text = data[position]

            if (position == select) {
                view.setTextColor(conf.selectedTextColor)
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, conf.selectedTextSize)
                if (conf.selectedBold) {
                    view.setTypeface(null, Typeface.BOLD)
                }
            } else {
                view.setTextColor(conf.textColor)
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, conf.textSize)
                // Weight is reset to normal only when selectedBold is on, because a recycled view
                // may still carry the bold set for the selected row.
                if (conf.selectedBold) {
                    view.setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(createView(parent)) {}
    }

    /**
     * A null list clears all rows.
     */
    fun setData(d: List<String>?) {
        data.clear()
        d?.let {
            data.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun setSelection(position: Int) {

        // Reselecting the same position skips the full rebind.
        if (position == select) {
            return
        }

        select = position

        notifyDataSetChanged()
    }
}
