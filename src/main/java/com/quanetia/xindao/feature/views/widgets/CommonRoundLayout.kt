/*
 * Clips a FrameLayout to a rounded rectangle whose corner radii come from attributes or from
 * setRadius and updateRadius. On Android P and later the canvas is clipped with the rounded path.
 * Below P the content is drawn into an offscreen layer, and the inverse of the path is painted
 * over it with DST_OUT to erase the corners. dispatchDraw always clips the children, while draw
 * clips background and foreground only when isClipBackground is set. mRectF follows the view size
 * from onSizeChanged, and genPath and genMaskPath rebuild a single shared Path from it on every
 * frame.
 */
package com.quanetia.xindao.feature.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quanetia.xindao.feature.views.R

open class CommonRoundLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_OUT clears layer pixels where the inverse path is painted, so everything outside the
        // rounded rect becomes transparent.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    private var mPath = Path()
    private val mRectF = RectF()
    /**
     * Uniform radius; when it is positive at inflation it overrides every per-corner attribute.
     */
    private var mRadius = 0f

    /**
     * Eight values, an x and y radius for each corner, clockwise from top-left, which is the
     * layout Path.addRoundRect expects.
     */
    private val corners = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    /**
     * When false, draw leaves the background unclipped and only children are rounded through
     * dispatchDraw.
     */
    private var isClipBackground = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CommonRoundLayout).run {

            mRadius = getDimension(R.styleable.CommonRoundLayout_rl_radius_size, 0f)

            corners[0] = getDimension(R.styleable.CommonRoundLayout_rl_radius_left_top, 0f)
            corners[1] = corners[0]

            corners[2] = getDimension(R.styleable.CommonRoundLayout_rl_radius_right_top, 0f)
            corners[3] = corners[2]

            corners[4] = getDimension(R.styleable.CommonRoundLayout_rl_radius_right_bottom, 0f)
            corners[5] = corners[4]

            corners[6] = getDimension(R.styleable.CommonRoundLayout_rl_radius_left_bottom, 0f)
            corners[7] = corners[6]

            isClipBackground =
                getBoolean(R.styleable.CommonRoundLayout_rlClipBackground, true)

            // Example: rl_radius_size 12 with rl_radius_left_top 4 sets all eight entries to 12.
            if (mRadius > 0) {
                for (index in 0 until corners.size) {
                    corners[index] = mRadius
                }
            }
            recycle()
        }
    }

    /**
     * Lint cannot see that super.draw is called inside draw28 and draw27.
     */
    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            draw28(canvas)
        } else {
            draw27(canvas)
        }
    }

    public override fun dispatchDraw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dispatchDraw28(canvas)
        } else {
            dispatchDraw27(canvas)
        }
    }

    /**
     * save and restore keep the clip from leaking into drawing that follows this view.
     */
    private fun draw28(canvas: Canvas) {
        if (isClipBackground) {
            canvas.save()
            canvas.clipPath(genPath())
            super.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

    private fun draw27(canvas: Canvas) {
        if (isClipBackground) {
            // The offscreen layer makes DST_OUT erase only this view's pixels, not what lies
            // beneath, and restore composites the result back.
            canvas.saveLayer(mRectF, null)
            super.draw(canvas)
            // Must run after the content is drawn, because DST_OUT removes existing layer pixels
            // wherever the mask paints.
            canvas.drawPath(genMaskPath(), mPaint)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

    private fun dispatchDraw28(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(genPath())
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    private fun dispatchDraw27(canvas: Canvas) {
        canvas.saveLayer(mRectF, null)
        super.dispatchDraw(canvas)
        canvas.drawPath(genMaskPath(), mPaint)
        canvas.restore()
    }

    /**
     * reset clears the previous frame's rect so shapes do not accumulate in the reused Path.
     */
    private fun genPath(): Path {
        mPath.reset()
        mPath.fillType = Path.FillType.WINDING
        mPath.addRoundRect(mRectF, corners, Path.Direction.CW)
        return mPath
    }

    /**
     * genPath resets the fill type to WINDING, so it is flipped to INVERSE_WINDING afterwards,
     * making the fill cover everything outside the rounded rect.
     */
    private fun genMaskPath(): Path {
        genPath().fillType = Path.FillType.INVERSE_WINDING
        return mPath
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Path bounds follow the view size; until the first size change the rect stays empty.
        mRectF[0f, 0f, w.toFloat()] = h.toFloat()
    }

    /**
     * 四个圆角设置同一个半径
     */
    fun setRadius(radius: Float) {
        mRadius = radius
        for (index in 0 until corners.size) {
            corners[index] = mRadius
        }
        // postInvalidate queues a redraw and may be called off the UI thread.
        postInvalidate()
    }

    /**
     * 各个圆角单独设置半径
     *
     * 参数为null不改动
     *
     * @param leftTop    左上角
     * @param rightTop   右上角
     * @param rightBottom 右下角
     * @param leftBottom  左下角
     */
    fun updateRadius(
        leftTop: Float? = null,
        rightTop: Float? = null,
        rightBottom: Float? = null,
        leftBottom: Float? = null
    ) {
        mRadius = 0F
        // A null argument leaves both radii of that corner unchanged.
        leftTop?.let {
            corners[0] = it
            corners[1] = it
        }
        rightTop?.let {
            corners[2] = it
            corners[3] = it
        }
        rightBottom?.let {
            corners[4] = it
            corners[5] = it
        }
        leftBottom?.let {
            corners[6] = it
            corners[7] = it
        }
        postInvalidate()
    }
}
