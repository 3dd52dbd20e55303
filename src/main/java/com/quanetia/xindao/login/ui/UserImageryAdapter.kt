/*
 * Makes a RecyclerView look endless by reporting Int.MAX_VALUE items whenever there is data, and
 * maps each position back into mData by modulo. setList replaces the contents and refreshes
 * everything. Binding loads an item's dynamic image together with its full image resized to
 * imgWidth, which is 60% of the screen width capped at 250 dp.
 */
package com.quanetia.xindao.login.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanetia.util.dp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.user.UserImageryBean
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.login.R

class UserImageryAdapter(private val viewRes: Int = R.layout.mdr_login_item_imagery) :
    RecyclerView.Adapter<UserImageryAdapter.ImageryHolder>() {

    //计算item的宽度
    private val imgWidth by lazy {
        (phoneScreenWidth() * 0.6f).coerceAtMost(250f.dp).toInt()
    }

    /**
     * Positions map into this list by modulo, so it must be non-empty before getItem is called.
     */
    val mData = arrayListOf<UserImageryBean>()

    fun getItem(position: Int): UserImageryBean? {
        // For example, with 3 items position 7 maps to 1. If mData is empty, the modulo by zero
        // throws ArithmeticException.
        val realPosition = position % mData.size
        return mData.getOrNull(realPosition)
    }

    override fun getItemCount(): Int {
        // Returning 0 when the list is empty keeps onBindViewHolder from computing a modulo by
        // zero.
        return if(mData.isNotEmpty()) {
            Int.MAX_VALUE
        } else {
            0
        }
    }

    fun setList(data: List<UserImageryBean>?) {
        mData.clear()
        if(!data.isNullOrEmpty()) {
            mData.addAll(data)
        }
        // A full refresh is needed because the count jumps between 0 and Int.MAX_VALUE.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ImageryHolder, position: Int) {
        val realPosition = position % mData.size
        val data = mData.getOrNull(realPosition)
        holder.ivImagery?.openFromUrl(data?.dynamicImg, data?.fullImg.resizeWidth(imgWidth))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageryHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewRes, parent, false)
        return ImageryHolder(view)
    }

    class ImageryHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * Null when the inflated layout has no iv_imagery, and binding then does nothing.
         */
        var ivImagery: AssetsSVGAImageView? = itemView.findViewById(R.id.iv_imagery)
    }
}
