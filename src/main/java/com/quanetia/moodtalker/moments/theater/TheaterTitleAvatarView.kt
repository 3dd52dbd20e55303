/*
 * Clips its image to a shape with a flat top and sides and a bottom edge that bows downward in the
 * middle; the shape is rebuilt on each non-zero resize.
 */
package com.quanetia.moodtalker.moments.theater

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class TheaterTitleAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != 0 && h != 0) {
            val dy = h / 83f
            val sh = 40 * dy
            path.reset()
            path.moveTo(0f, 0f)
            path.lineTo(0f, sh)
            // The curve's midpoint sits at 0.25·40 + 0.5·88 + 0.25·40 = 64 units of h/83, so with
            // h = 83 the bottom edge drops from y 40 at the sides to y 64 at the centre.
            path.quadTo(w / 2f, 88 * dy, w.toFloat(), sh)
            path.lineTo(w.toFloat(), 0f)
            path.close()
        }
    }
}
