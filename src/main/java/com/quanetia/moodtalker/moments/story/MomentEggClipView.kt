/*
 * Image view that hides a strip of adjustable height along its bottom. Each draw rebuilds a
 * rectangle path from the top down to height minus bottomEdge. It clips the canvas to that path
 * and then lets the image view draw inside the clip.
 */
package com.quanetia.moodtalker.moments.story

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.quanetia.util.dp

class MomentEggClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()

    /**
     * Height in pixels of the hidden bottom strip; setting it redraws. A 92dp-tall view with the
     * 9dp default shows its top 83dp.
     */
    var bottomEdge: Float = 9f.dp
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // Before layout the size is zero and no clip is applied.
        if (w > 0f && h > 0f) {
            val bottom = h - bottomEdge
            clipPath.reset()
            clipPath.moveTo(0f, 0f)
            clipPath.lineTo(w, 0f)
            clipPath.lineTo(w, bottom)
            clipPath.lineTo(0f, bottom)
            clipPath.close()
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }
}
