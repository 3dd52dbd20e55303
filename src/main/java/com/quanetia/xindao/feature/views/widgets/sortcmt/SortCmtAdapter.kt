/*
 * Feeds a text list to a RecyclerView as a long strip. With more than seven items the count is
 * Int.MAX_VALUE and positions wrap around the list. Otherwise the count is the list size plus 300,
 * and positions past the list show a hidden, empty text. Positions are shifted by startIdx, and
 * any position before it is blank.
 */
package com.quanetia.xindao.feature.views.widgets.sortcmt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.xindao.feature.views.R

class SortCmtAdapter(private val viewRes: Int = R.layout.mdr_view_item_sort_text) :
    RecyclerView.Adapter<SortCmtAdapter.SortAdapterVH>() {

    val mData = ArrayList<CharSequence>()
    var startIdx = 0
    private var isLoop = false

    fun addItem(append: CharSequence, index: Int = -1) {
        if (index >= 0 && mData.size > 0) {
            // The index wraps by the current size, so with 5 items an index of 7 inserts at 2.
            val idx = index % mData.size
            mData.add(idx, append)
        } else {
            mData.add(append)
        }
        notifyDataSetChanged()
    }

    fun addItems(append: List<CharSequence>, index: Int = -1) {
        if (index >= 0 && mData.size > 0) {
            val idx = index % mData.size
            mData.addAll(idx, append)
        } else {
            mData.addAll(append)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (isLoop) Int.MAX_VALUE else (mData.size + 300)
    }

    fun setList(data: List<CharSequence>) {
        this.mData.clear()
        mData.addAll(data)
        // Looping is decided only here; addItem and addItems never change it.
        isLoop = data.size > 7
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SortAdapterVH, position: Int) {
        // With startIdx 2 and 10 looping items, position 2 shows item 0 and position 13 shows item
        // 1.
        val idx = if (isLoop) {
            (position - startIdx) % mData.size
        } else {
            (position - startIdx)
        }
        // Positions before startIdx would give a negative index, so they are blanked first.
        val text = if (position < startIdx) null else mData.getOrNull(idx)
        if (text.isNullOrEmpty()) {
            holder.tvText?.hide()
            holder.tvText?.text = ""
        } else {
            holder.tvText?.show()
            holder.tvText?.text = text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortAdapterVH {
        val view: View =
            LayoutInflater.from(parent.context).inflate(viewRes, parent, false)
        return SortAdapterVH(view)
    }

    class SortAdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvText: TextView? = itemView.findViewById(R.id.tv_danmu)
    }
}
