package com.quanetia.xindao.feature.views.banner

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * Scroller that gives a [ViewPager]'s page switch a fixed duration of [switchTime] seconds,
 * whatever distance the pager asks for.
 */
class BannerScroller(context: Context, private val switchTime: Int, interpolator: Interpolator? = null) :
    Scroller(context, interpolator) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, switchTime * 1000)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, switchTime * 1000)
    }

    /** Puts this scroller in place of the pager's own one (ViewPager keeps it in a private field). */
    fun initViewPagerScroll(viewPager: ViewPager) {
        runCatching {
            ViewPager::class.java.getDeclaredField("mScroller").apply { isAccessible = true }.set(viewPager, this)
        }
    }
}
