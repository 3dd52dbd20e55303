/*
 * Inflates a layout with two tab images, each with a cover and a lock view, plus one more overlay
 * view, and toggles them together. The views are taken by child index, so the layout's child order
 * must match: children 2 to 4 serve the second tab, 5 to 7 the first, and 8 the extra view.
 * changeLock shows or hides all five overlay views with one flag, and showTabImage sets both
 * images from drawable resource ids.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.bratatro.R

class UnlockTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Children are looked up by their position in the inflated layout
    private val ivShow1 by lazy { getChildAt(5) as ImageView }
    private val vCover1 by lazy { getChildAt(6) }
    private val vLock1 by lazy { getChildAt(7) }
    /**
     * Like the child at index 5, the child at index 2 must be an ImageView, or the cast throws on
     * first access.
     */
    private val ivShow2 by lazy { getChildAt(2) as ImageView }
    private val vCover2 by lazy { getChildAt(3) }
    private val vLock2 by lazy { getChildAt(4) }
    private val vThorns by lazy { getChildAt(8) }

    init {
        View.inflate(context, R.layout.mdr_bratatro_view_unlock_tab, this)
    }

    fun changeLock(lock: Boolean) {
        // The unlocked state uses GONE rather than INVISIBLE, so hidden overlays take no layout
        // space.
        vCover1.visibility = if (lock) View.VISIBLE else View.GONE
        vLock1.visibility = if (lock) View.VISIBLE else View.GONE
        vCover2.visibility = if (lock) View.VISIBLE else View.GONE
        vLock2.visibility = if (lock) View.VISIBLE else View.GONE
        vThorns.visibility = if (lock) View.VISIBLE else View.GONE
    }

    fun showTabImage(first: Int, second: Int) {
        // "first" goes to child 5 and "second" to child 2, so the first image belongs to the later
        // child in layout order.
        ivShow1.setImageResource(first)
        ivShow2.setImageResource(second)
    }

}
