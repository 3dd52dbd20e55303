/*
 * A ViewPager2 page-change callback; selecting a page runs no code here.
 */
package com.quanetia.moodtalker.bratatro

import androidx.viewpager2.widget.ViewPager2

internal class PageChangeListener : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
    }
}
