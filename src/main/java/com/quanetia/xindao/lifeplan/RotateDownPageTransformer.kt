/*
 * Tilts ViewPager2 pages around their bottom edge. A page at position p in [-1,1] is rotated by
 * 2·p degrees and shifted 20·p pixels. It is half transparent unless it sits exactly at 0. Pages
 * more than one slot away are hidden.
 */
package com.quanetia.xindao.lifeplan

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class RotateDownPageTransformer : ViewPager2.PageTransformer {

    private val mMaxRotate = DEFAULT_MAX_ROTATE

    override fun transformPage(view: View, position: Float) {

        if (position < -1f || position > 1f) {
            view.alpha = 0f
            return
        } else if (position < -1) {
            view.rotation = (mMaxRotate * -1)
            view.pivotX = view.width.toFloat()
            view.pivotY = view.height.toFloat()
        } else if (position <= 1) {
            //设置动画效果
            if (position < 0) {//（0,-1]
                // The pivot slides from the right edge toward the centre. At -1 it is width·1, at
                // -0.5 it is 0.75·width, and at 0 it is width/2.
                view.pivotX = view.width.toFloat() * (position * -0.5f + 0.5f)
                view.pivotY = view.height.toFloat()
                view.rotation = (mMaxRotate * position)
            } else {//[0,1]
                // The pivot slides from the centre to the left edge. At 0.5 it is width/4, and at
                // 1 it is 0.
                view.pivotX = (1 - position) * (view.width * .5f)
                view.pivotY = view.height.toFloat()
                view.rotation = (mMaxRotate * position)
            }
        } else {
            view.rotation = mMaxRotate
            view.pivotX = 0F
            view.pivotY = view.height.toFloat()
        }
        //设置透明度
        view.alpha = if (position == 0f) {
            1f
        } else {
            0.5f
        }
        //设置水平偏移
        view.translationX = 20 * position
    }

    companion object {
        private const val DEFAULT_MAX_ROTATE = 2f
    }
}
