package com.quanetia.cookielib.arch.controller

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A PagerAdapter whose pages are [ViewController]s, kept by position. A page that leaves the
 * pager is detached; it is destroyed too when [destroyOnRemove] is set, else kept for reuse.
 */
abstract class ViewControllerPagerAdapter(private val destroyOnRemove: Boolean) : PagerAdapter() {

    private val controllers = HashMap<Int, ViewController>()

    abstract fun getItem(position: Int, controllerId: String): ViewController

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val controller = controllers[position]?.takeIf { it.isAlive() }
            ?: getItem(position, "vc:${container.id}:$position").also { controllers[position] = it }
        controller.attach(container)
        return controller
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val controller = item as? ViewController ?: return
        controller.detach()
        if (destroyOnRemove) {
            controllers.remove(position)
            controller.destroy()
        }
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = (item as? ViewController)?.view === view
}
