/*
 * Backs a RecyclerView of story cover pages. setList replaces the backing list, onCreateViewHolder
 * inflates one layout per page, and onBindViewHolder loads each bean's cover image into its
 * holder. Positions are mapped into the list with a modulo, so an index past the end wraps to a
 * real bean.
 */
package com.quanetia.moodtalker.moments.story

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.moodtalker.moments.R
import com.quanetia.xindao.entity.post.RoleStoryDrawBean
import com.quanetia.xindao.feature.image.loadImageSilent

class StoryPageItemAdapter : RecyclerView.Adapter<StoryPageItemAdapter.StoryPageTarget>() {

    inner class StoryPageTarget(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Keeps the bean last bound to this holder, so code that handles the holder later can read
         * it.
         */
        var tag: RoleStoryDrawBean? = null
        var picContainer:View? = null
        var picView: ImageView? = null

        init {
            picContainer = itemView.findViewById(R.id.picContainer)
            picView = itemView.findViewById(R.id.picView)
        }
    }

    /**
     * Filled only through setList; the item count always equals its size.
     */
    val mData = ArrayList<RoleStoryDrawBean>()

    fun getItem(position: Int): RoleStoryDrawBean? {
        // Wraps the position by list size: with 3 beans, position 7 maps to index 1. An empty list
        // yields index 0, which getOrNull turns into null.
        val realPosition =  if(mData.isEmpty()) {
            0
        } else {
            position % mData.size
        }
        //兼容处理会有越界问题，兜底返回null
        return mData.getOrNull(realPosition)
    }

    override fun getItemCount() = mData.size

    /**
     * Replaces the contents in place; pass notify = false when the caller refreshes the adapter
     * itself.
     */
    fun setList(data: List<RoleStoryDrawBean>, notify: Boolean = true) {
        mData.run {
            clear()
            addAll(data)
        }
        if (notify)
            notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: StoryPageTarget, position: Int) {
        // Uses the same wrapping as getItem.
        val realPosition =  position % mData.size
        //兼容处理会有越界问题，兜底返回null
        val bean: RoleStoryDrawBean? = mData.getOrNull(realPosition)
        holder.tag = bean
        holder.picView?.loadImageSilent(bean?.coverUrl)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryPageTarget {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.mdr_rolestory_item_draw, parent, false)
        return StoryPageTarget(view)
    }

}
