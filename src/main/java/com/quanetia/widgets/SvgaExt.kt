/*
 * Renders a view tree to a bitmap while replacing live SVGA and PAG animations with still frames.
 * The save step walks the tree, stores each visible animating view's background in the map and
 * paints a snapshot there. It then hides or pauses the animation. The whole tree is drawn once,
 * and restore puts back every stored background and restarts the animations, so restore must
 * follow save.
 */
package com.quanetia.widgets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.show
import com.quanetia.widgets.svga.AssetsSVGAImageView
import com.quanetia.widgets.svga.PagAnimationView

/**
 * 通过svga播放生成动画蒙层view
 */
fun View.createAnimViewBitmap(): Bitmap? = when (this) {
    is AssetsSVGAImageView, is PagAnimationView -> {
        // When the root itself is an animation view, it is drawn directly with no swapping.
        createViewBitmap()
    }
    else -> {
        val sets = HashMap<View, Drawable?>()
        // 保存svga与 PagAnimationView 背景
        saveSvgaView(this, sets)
        // 生成最终bitmap
        val bitmap = createViewBitmap()
        // 恢复svga与 PagAnimationViewb
        restoreSvgaView(sets)
        bitmap
    }
}

/**
 * 生成view的bitmap
 */
fun View.createViewBitmap(): Bitmap? {
    // Unmeasured views, for example 0×0 before layout, give null.
    if (measuredHeight <= 0 || measuredWidth <= 0) {
        return null
    }
    // ARGB_8888 takes 4 bytes per pixel, so a 100×50 view needs 20000 bytes.
    val bitmap = Bitmap.createBitmap(
            measuredWidth,
            measuredHeight,
            Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

/**
 * 恢复svga与 PagAnimationView 背景
 */
private fun restoreSvgaView(sets: HashMap<View, Drawable?>) {
    sets.entries.forEach {
        val view = it.key
        view.background = it.value
        // The restore branch runs for each recorded view, even one whose snapshot bitmap was null.
        when (view) {
            is AssetsSVGAImageView -> view.svgaView.show()
            is PagAnimationView -> view.apply {
                pagView.play()
                imageView.hide()
            }
        }
    }
}

/**
 * 保存 svga与 PagAnimationView 背景
 */
private fun saveSvgaView(view: View, sets: HashMap<View, Drawable?>) {
    // Recursion descends only through plain ViewGroups, so children of an animation view are not
    // searched.
    when (view) {
        is AssetsSVGAImageView -> {
            if (view.visibility == View.VISIBLE && view.svgaView.visibility == View.VISIBLE) {
                if (view.measuredHeight <= 0 || view.measuredHeight <= 0) {
                    return
                }
                // The background is recorded before it is replaced, so restore can always put it
                // back.
                sets[view] = view.background
                val bitmap = view.createViewBitmap()
                if (bitmap != null) {
                    view.background = BitmapDrawable(view.resources, bitmap)
                    view.svgaView.gone()
                }
            }
        }
        is PagAnimationView -> {
            if (view.visibility == View.VISIBLE && view.isAnimating) {
                if (view.measuredHeight <= 0 || view.measuredHeight <= 0) {
                    return
                }
                sets[view] = view.background
                // Pausing freezes the current frame, so the snapshot matches what was on screen.
                view.pagView.pause()
                val bitmap = view.pagView.createViewBitmap()
                if (bitmap != null) {
                    view.background = BitmapDrawable(view.resources, bitmap)
                    view.imageView.show()
                }
            }
        }
        else -> {
            if (view is ViewGroup) {
                // Children are visited in index order, depth-first.
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    saveSvgaView(child, sets)
                }
            }
        }
    }
}
