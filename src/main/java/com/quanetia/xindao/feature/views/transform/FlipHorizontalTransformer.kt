package com.quanetia.xindao.feature.views.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Turns pages like a card flipped about its vertical axis: the pages stay stacked in place, the
 * current one turns away (0 to 180 degrees) while the next turns in, and each shows only while it
 * faces the viewer.
 */
class FlipHorizontalTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        view.translationX = -position * view.width
        view.cameraDistance = view.width * 20f
        view.rotationY = 180f * position
        view.alpha = if (abs(position) <= 0.5f) 1f else 0f
    }
}
