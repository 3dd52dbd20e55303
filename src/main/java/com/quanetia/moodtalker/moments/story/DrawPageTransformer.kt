/*
 * Gives ViewPager2 pages a stacked card look by shifting, rotating and raising each page by its
 * offset from the current one, pivoting on the page centre. Between -1 and 1 the offsets scale
 * with position. Beyond that range, pages hold the end poses, so nothing jumps at the boundaries.
 */
package com.quanetia.moodtalker.moments.story

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.quanetia.util.dp
import kotlin.math.abs

class DrawPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width.toFloat()

        view.pivotY = view.height / 2f
        view.pivotX = pageWidth / 2f

        // Matches the pose at exactly -1: 24dp down, 36dp right, -1 degree.
        if (position < -1f) { // 完全不可见
            view.translationY = 24f.dp
            view.translationX = 36f.dp
            view.rotation = -1f
            view.z = 0f
            return
        }

        if (position <= 1f) {
            val scaleFactor = abs(position)

            // At 0.5 a page moves 12dp down and 18dp left and turns 3.5 degrees; at -0.5 it moves
            // 12dp down and 18dp right and turns -0.5 degrees.
            view.translationY = 24f.dp * scaleFactor
            view.translationX = (-36f).dp * position

            if (position < 0f) {
                view.rotation = position
            } else {
                view.rotation = position * 7
            }

            // Only the page within half a page of centre is raised, so it draws above its
            // neighbours.
            if (position > -0.5 && position < 0.5) {
                view.z = 1f
            } else {
                view.z = 0f
            }
        } else {
            view.translationY = 24f.dp

            view.translationX = (-36f).dp
            view.rotation = 7f
            view.z = 0f
        }
    }
}
