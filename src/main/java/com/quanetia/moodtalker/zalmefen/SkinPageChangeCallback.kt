/*
 * Fades the skin overlay out when the user starts dragging the talker pager, restores it once
 * scrolling goes idle, and passes each selected page on to the fragment. The dragging flag ties
 * these together: the fade's completion callback hides the view only if no idle state has arrived
 * since.
 */
package com.quanetia.moodtalker.zalmefen

import androidx.viewpager2.widget.ViewPager2

import com.quanetia.animator.fadeTo
import com.quanetia.animator.slide
import com.quanetia.cookielib.makeInvisible
import com.quanetia.cookielib.makeVisible

import java.util.concurrent.atomic.AtomicBoolean

internal class SkinPageChangeCallback(private val fragment: BaseSelectTalkerFrag) :
    ViewPager2.OnPageChangeCallback() {
    private val dragging = AtomicBoolean()

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                dragging.set(false)
                fragment.binding.flSkin.clearAnimation()
                fragment.binding.flSkin.run {
                    makeVisible()
                    slide(alpha)
                }
            }
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                dragging.set(true)
                fragment.binding.flSkin.clearAnimation()
                fragment.binding.flSkin.fadeTo(0f, 160L) {
                    // Idle may arrive before the fade ends, and this check keeps the restored
                    // overlay visible.
                    if (dragging.get()) {
                        it.makeInvisible()
                    }
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.onTalkerPageSelected(position)
    }
}
