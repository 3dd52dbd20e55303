/*
 * Ties the skin layer to pager scroll states and passes page selection on to the fragment.
 * Dragging fades the layer to zero alpha over 160 ms and then hides it; going idle cancels that
 * animation, shows the layer and fades it in again.
 */
package com.quanetia.xindao.bratatro.edit

import androidx.viewpager2.widget.ViewPager2

import com.quanetia.animator.animateAlpha
import com.quanetia.animator.fadeIn
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fades the skin layer out while the pager is dragged and back in once it is idle.
 */
class PageChangeListener(private val frag: SpeechTargetFrag) : ViewPager2.OnPageChangeCallback() {
    /**
     * True from drag start until the pager goes idle; read by the fade's end callback.
     */
    private val dragging = AtomicBoolean()

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                dragging.set(false)
                frag.binding.flSkin.clearAnimation()
                frag.binding.flSkin.show()
                frag.binding.flSkin.fadeIn(frag.binding.flSkin.alpha)
            }
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                dragging.set(true)
                frag.binding.flSkin.clearAnimation()
                frag.binding.flSkin.animateAlpha(0F, 160L) {
                    // The fade may end after the pager has gone idle, so the layer is hidden only
                    // while a drag is still in progress.
                    if (dragging.get()) {
                        it.hide()
                    }
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        frag.pageSelected(position)
    }
}
