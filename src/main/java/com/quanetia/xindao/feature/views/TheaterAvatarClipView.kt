/*
 * Clips itself and its children to a fixed polygon that is rebuilt on every non-zero size change.
 * Until the first such change the path is empty, so nothing is drawn.
 */
package com.quanetia.xindao.feature.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

class TheaterAvatarClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val path = Path()

    init {
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        canvas.clipPath(path)
        super.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w == 0 || h == 0) return

        // Except for the starting top-right corner, both x and y are measured in hundredths of the
        // height; for h=200, the point (78, 33) becomes (156, 66).
        val unitHeight = h / 100f

        path.reset()

        path.moveTo(w.toFloat(), 0f)
        path.lineTo((78 * unitHeight), (33 * unitHeight))
        path.lineTo((73 * unitHeight), (60 * unitHeight))
        path.lineTo((26 * unitHeight), (57 * unitHeight))
        path.lineTo(0f, (57 * unitHeight))
        path.lineTo(0f, 0f)
        path.close()
    }
}
