/*
 * Lets a ViewPager take a ControllerPagerAdapter by installing its delegatedAdapter.
 */
package com.quanetia.ui.viewpager

import androidx.viewpager.widget.ViewPager

fun ViewPager.setAdapter(pagerAdapter: ControllerPagerAdapter) {
    adapter = pagerAdapter.delegatedAdapter
}
