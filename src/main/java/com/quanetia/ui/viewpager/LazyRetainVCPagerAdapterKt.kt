/*
 * Sets a ViewPager's adapter to the wrapper's inner view-controller adapter.
 */
@file:JvmName("LazyRetainVCPagerAdapterKt")

package com.quanetia.ui.viewpager

import androidx.viewpager.widget.ViewPager

fun ViewPager.bindAdapter(pagerAdapter: LazyRetainVCPagerAdapter) {
    adapter = pagerAdapter.delegatedAdapter
}
