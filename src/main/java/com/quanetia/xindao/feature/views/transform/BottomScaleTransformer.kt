/*
 * Scales each banner page between minScale and 1 by its position. The vertical pivot sits at
 * scalePosition times the page height, and the horizontal pivot slides so that a shrinking page
 * keeps the edge facing the centred page fixed.
 */
package com.quanetia.xindao.feature.views.transform

import android.view.View
import com.youth.banner.transformer.BasePageTransformer

/**
 * @Desc  : 底部缩放过渡
 */
class BottomScaleTransformer(
    private val minScale: Float = DEFAULT_MIN_SCALE,
    private val scalePosition : Float
) : BasePageTransformer() {

    companion object {
        private const val DEFAULT_MIN_SCALE = 0.85f
    }

    override fun transformPage(view: View, position: Float) {
        val pageWidth: Float = view.width.toFloat()
        // A scalePosition of 1 pins the pivot to the bottom edge, and 0 pins it to the top.
        view.pivotY = view.height * scalePosition
        view.pivotX = pageWidth / 2
        when {
            position < -1 -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.scaleX = minScale
                view.scaleY = minScale
                view.pivotX = pageWidth
            }

            position <= 1 -> { // [-1,1]
                if (position < 0) { // [-1,0)
                    val scaleFactor: Float = (1 + position) * (1 - minScale) + minScale
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    // With minScale 0.85 at position -0.5, the scale is 0.5*0.15+0.85 = 0.925 and
                    // pivotX is 0.75 of the width. At -1 the pivot reaches the right edge, which
                    // matches the off-screen-left case.
                    view.pivotX = pageWidth * (0.5f + 0.5f * -position)
                } else {
                    // [0,1]
                    val scaleFactor: Float = (1 - position) * (1 - minScale) + minScale
                    view.scaleX=scaleFactor
                    view.scaleY=scaleFactor
                    // This mirrors the left side: pivotX moves from the centre at 0 to the left
                    // edge at 1, which matches the off-screen-right pivot of 0.
                    view.pivotX = pageWidth * ((1 - position) * 0.5f)
                }
            }

            else -> {
                // (1,+Infinity]
                // This page is way off-screen to the right.
                view.pivotX = 0f
                view.scaleX = minScale
                view.scaleY = minScale
            }
        }
    }

}
