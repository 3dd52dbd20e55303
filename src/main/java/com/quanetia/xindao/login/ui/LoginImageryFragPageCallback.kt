/*
 * Keeps the fragment's indicator in step with whichever ViewPager2 page becomes selected.
 */
package com.quanetia.xindao.login.ui

import androidx.viewpager2.widget.ViewPager2

class LoginImageryFragPageCallback(val frag: LoginImageryFrag) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        frag.updateIndicator(position)
    }
}
