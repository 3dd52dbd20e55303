/*
 * Lets a subclass supply each pager page through one factory method; the adapter's own getItem is
 * final and forwards every call there.
 */
package com.quanetia.cookielib.arch.controller

/**
 * A [ViewControllerPagerAdapter] whose pages come from [createController].
 */
abstract class ViewControllerAdapter(destroyOnRemove: Boolean) : ViewControllerPagerAdapter(destroyOnRemove) {

    abstract fun createController(position: Int, controllerId: String): ViewController

    final override fun getItem(position: Int, controllerId: String): ViewController =
        createController(position, controllerId)
}
