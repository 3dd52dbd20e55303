/*
 * Wraps a ViewController pager adapter so subclasses only supply a page count and a
 * page-controller factory. The wrapped adapter is the one set on a ViewPager. When the pager
 * reports its primary page, that page's controller is attached to the container before onSelect is
 * called.
 */
package com.quanetia.ui.viewpager

import android.view.ViewGroup
import com.quanetia.cookielib.arch.controller.ViewController
import com.quanetia.cookielib.arch.controller.ViewControllerPagerAdapter

abstract class LazyRetainVCPagerAdapter {

    internal val delegatedAdapter = object : ViewControllerPagerAdapter(false) {
        override fun getCount(): Int = itemCount

        override fun getItem(position: Int, controllerId: String): ViewController =
            createItem(position, controllerId)

        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            super.setPrimaryItem(container, position, item)
            // The pager hands over the page object as Any, so only controllers are attached.
            if (item is ViewController) {
                item.attach(container)
                onSelect(position, item)
            }
        }
    }

    /**
     * 当前页面总数
     */
    abstract val itemCount: Int

    abstract fun createItem(position: Int, controllerId: String): ViewController

    fun notifyDataSetChanged() {
        delegatedAdapter.notifyDataSetChanged()
    }

    open fun onSelect(position: Int, vc: ViewController) {
    }
}
