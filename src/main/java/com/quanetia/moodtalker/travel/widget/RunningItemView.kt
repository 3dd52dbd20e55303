/*
 * Displays the "next stop" row of a journey: a greyed location icon, a description line and a
 * walking SVGA animation. showNextLoc is the only entry point; it hides the row or fills it. Views
 * are looked up by child index in the inflated layout, so the layout order must match these
 * indices.
 */
package com.quanetia.moodtalker.travel.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanetia.moodtalker.travel.R
import com.quanetia.util.dp
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.xindao.entity.travel.TravelNextBean
import com.quanetia.xindao.feature.image.loadNetImage
import com.quanetia.xindao.feature.image.resizeWidth
import com.quanetia.xindao.route.util.getUserInfo

class RunningItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Indices 2, 3 and 4 (and child 0 inside vLocMark) must match the layout; a reorder fails with
     * a cast exception on first access.
     */
    private val vLocMark by lazy { getChildAt(2) as GreyFrameLayout }
    private val asiFoot by lazy { getChildAt(3) as AssetsSVGAImageView }
    private val ivLoc by lazy { vLocMark.getChildAt(0) as ImageView }
    private val tvDesc by lazy { getChildAt(4) as TextView }

    private val iconSize by lazy { 30.dp }

    init {
        inflate(context, R.layout.mdr_travel_part_running, this)
    }

    fun showNextLoc(show: Boolean, loc: TravelNextBean?) {
        if (!show) {
            // The footprint image is cleared before the row is hidden.
            asiFoot.setImageResource(0)
            visibility = GONE
            return
        }
        visibility = VISIBLE
        vLocMark.changeDrawGray(true)
        // A null loc or an empty sceneName shows the fixed end-of-journey text; otherwise the row
        // shows loc.title, not sceneName.
        if (loc?.sceneName.isNullOrEmpty()) {
            tvDesc.text = "即将到达旅程终点"
        } else {
            tvDesc.text = loc?.title
        }

        // With no scene icon, the current user's avatar is loaded instead; a scene icon is
        // requested at 30dp width.
        if (loc?.sceneIcon.isNullOrEmpty()) {
            ivLoc.loadNetImage(getUserInfo()?.headImg)
        } else {
            ivLoc.loadNetImage(loc?.sceneIcon.resizeWidth(iconSize))
        }

        // The walking animation is reopened from assets on every visible call.
        asiFoot.openAssets("travel/walking.svga")
    }

}
