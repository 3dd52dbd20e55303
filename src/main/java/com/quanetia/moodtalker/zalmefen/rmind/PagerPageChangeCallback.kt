/*
 * Forwards each ViewPager2 page selection to the panel, so selectPage runs with the newly selected
 * position.
 */
package com.quanetia.moodtalker.zalmefen.rmind

import androidx.viewpager2.widget.ViewPager2

class PagerPageChangeCallback(private val panel: Panel) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        panel.selectPage(position)
    }
}
