/*
 * Wraps a ViewControllerAdapter so subclasses supply only a page count and a controller factory,
 * while pagers hold the inner delegatedAdapter. The pager's calls route through that inner object
 * back to getItemCount and createController, and page selection shows the controller before
 * reporting it.
 */
package com.quanetia.ui.viewpager

import android.view.ViewGroup
import com.quanetia.cookielib.arch.controller.ViewController
import com.quanetia.cookielib.arch.controller.ViewControllerAdapter

abstract class ControllerPagerAdapter {

    internal val delegatedAdapter: ViewControllerAdapter = object : ViewControllerAdapter(false) {

        override fun getCount(): Int = getItemCount()

        override fun createController(position: Int, controllerId: String): ViewController {
            return this@ControllerPagerAdapter.createController(position, controllerId)
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            // Objects that are not a ViewController still reach the base class but are neither
            // shown nor reported.
            if (obj is ViewController) {
                obj.show(container)
                onControllerSelected(position, obj)
            }
        }
    }

    protected open fun onControllerSelected(position: Int, vc: ViewController) {
    }

    abstract fun getItemCount(): Int

    abstract fun createController(position: Int, controllerId: String): ViewController

    fun notifyDataChanged() {
        delegatedAdapter.notifyDataSetChanged()
    }
}
