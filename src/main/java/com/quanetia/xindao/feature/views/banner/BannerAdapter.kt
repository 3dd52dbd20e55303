/*
 * Supplies banner pages to a ViewPager: it inflates one image layout per page and lets the caller
 * fill each ImageView through the setter passed to initItems. With two or more items it reports a
 * huge page count and maps each page index onto an item by modulo, so swiping appears endless.
 * Views are cached by item index and refilled when the data changes. Taps on an image post that
 * item's index to an event stream that is read through getClick.
 */
package com.quanetia.xindao.feature.views.banner

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.quanetia.cookielib.livedata.LiveObservable
import com.quanetia.cookielib.livedata.LiveEvent
import com.quanetia.xindao.feature.views.R

class BannerAdapter: PagerAdapter {

    private val context: Context
    private val mConvertViews = SparseArray<View>()
    private var itemCount = 0
    private var itemSetter: ((ImageView, Int) -> Unit)? = null

    fun initItems(itemCount: Int, setter: ((ImageView, Int) -> Unit)? = null) {
        this.itemCount = itemCount
        itemSetter = setter
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) {
            container.removeView(`object`)
        }
    }

    private val clickLiveEnt = LiveEvent<Int>()

    override fun getCount(): Int {
        // The count is Int.MAX_VALUE only when there are two or more items, so a single banner
        // cannot be swiped.
        return if (itemCount > 1) Int.MAX_VALUE else itemCount
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes the ViewPager drop and re-instantiate every page after
        // notifyDataSetChanged.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        for (position in 0 until itemCount) {
            if (mConvertViews.indexOfKey(position) >= 0) {
                val v = mConvertViews[position]
                itemSetter?.invoke(v.findViewById<ImageView>(R.id.iv_banner), position)
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Maps the page onto an item: for example, 3 items and page 7 give item 1.
        val finalPosition = position % itemCount
        var itemView = mConvertViews[position]
        if (itemView == null || itemView.parent != null) {
            itemView =
                    LayoutInflater.from(context).inflate(R.layout.item_discover_banner, container, false) as ViewGroup
            mConvertViews.put(finalPosition, itemView)
        }
        val image = itemView.findViewById<ImageView>(R.id.iv_banner)
        itemSetter?.invoke(image, finalPosition)
        image.setOnClickListener {
            clickLiveEnt.postEvent(finalPosition)
        }
        container.addView(itemView)
        return itemView
    }

    fun getClick(): LiveObservable<Int> = clickLiveEnt

    constructor(context: Context) : super() {
        this.context = context
    }
}
