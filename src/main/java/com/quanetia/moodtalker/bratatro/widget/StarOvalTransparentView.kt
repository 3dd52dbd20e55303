/*
 * Draws each child of this FrameLayout into an offscreen layer, then erases a tilted, vertically
 * squashed oval from it using DST_OUT radial gradients. The child stays solid near the center and
 * fades out toward the oval's rim. onSizeChanged must run before any hole appears: it records the
 * size and builds the fade paint, and until then children draw untouched. startReveal animates
 * revealOvalProgress from 0 to 1. While that value is below 1, drawChild erases a second gradient
 * that hides everything past that fraction of the radius, so the visible center grows outward.
 */
package com.quanetia.moodtalker.bratatro.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class StarOvalTransparentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mWidth = 0
    private var mHeight = 0

    private var radialGradient: RadialGradient? = null
    private var radialPaint: Paint? = null

    /**
     * Rotation in degrees around the view center, applied before the Y squash. Setting it does not
     * invalidate, so a new angle shows only on the next redraw.
     */
    var ringsRotation = -11f


    /**
     * Fraction of the oval radius left visible by the reveal pass. A value of 1 skips that pass,
     * which is the state before startReveal and after its animation ends.
     */
    private var revealOvalProgress = 1f   // 0f: 全透明, 1f: 全显示
    private var revealOvalAnimator: ValueAnimator? = null

    private val revealOvalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    /**
     * Long-axis diameter of the oval as a multiple of the view diagonal, and its inverse is the Y
     * scale. For example, a 1080x1920 view has a diagonal of about 2203, giving a diameter of
     * about 2812 and a Y scale of about 0.783.
     */
    private val OVAL_RATIO = 1.2766323f
    /**
     * The layer confines DST_OUT erasing to this child's pixels rather than whatever is already
     * drawn beneath the view, and restoring it composites the cut result.
     */
    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        // 1. 创建离屏层
        val canvasCount =
            canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        // 2. 绘制子 View（原内容）
        val more = super.drawChild(canvas, child, drawingTime)

        // 3. 用径向渐变的椭圆在子 View 上挖洞
        radialPaint?.let {
            val cx = mWidth / 2f
            val cy = mHeight / 2f
            // 基础直径（基于对角线）
            val diagonal = Math.hypot(mWidth.toDouble(), mHeight.toDouble()).toFloat()
            val baseDiameter = diagonal * OVAL_RATIO


            val hollowCount = canvas.save()
            canvas.rotate(ringsRotation, cx, cy)
            // Y 轴压缩：通过 scale 实现，分母越大压得越扁
            val scaleY = diagonal / baseDiameter
            // Scaling after rotating, both about the center, turns the circle into an ellipse
            // tilted by ringsRotation.
            canvas.scale(1f, scaleY, cx, cy)
            canvas.drawCircle(cx, cy, baseDiameter / 2f, it)

            if (revealOvalProgress < 1f) {
                val revealRadius = (baseDiameter / 2f).coerceAtLeast(1f)
                // At progress 0 the gradient is solid white, so the whole disc is erased.
                // Otherwise it is transparent up to the progress fraction and solid beyond it, so
                // 0.5 keeps only the inner half of the radius.
                val stops = if (revealOvalProgress == 0f) {
                    intArrayOf(Color.WHITE, Color.WHITE)
                } else {
                    intArrayOf(0x00FFFFFF, 0x00FFFFFF, Color.WHITE, Color.WHITE)
                }
                val positions = if (revealOvalProgress == 0f) {
                    floatArrayOf(0f, 1f)
                } else {
                    floatArrayOf(0f, revealOvalProgress, revealOvalProgress, 1f)
                }
                revealOvalPaint.shader = RadialGradient(
                    cx,
                    cy,
                    revealRadius,
                    stops,
                    positions,
                    Shader.TileMode.CLAMP
                )
                canvas.drawCircle(cx, cy, revealRadius, revealOvalPaint)
                // A new gradient is built each frame from the current progress, and clearing it
                // leaves the shared paint without one between draws.
                revealOvalPaint.shader = null
            }
            canvas.restoreToCount(hollowCount)
        }
        canvas.restoreToCount(canvasCount)
        return more

    }



    /**
     * Rebuilds the fade paint for the new size. Content inside 35% of the radius is untouched,
     * about three quarters erased at 50%, and fully erased at the rim.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = width
        mHeight = height

        val cx = mWidth / 2f
        val cy = mHeight / 2f
        // ====== 基础尺寸（基于对角线） ======
        val baseDiameter = Math.hypot(mWidth.toDouble(), mHeight.toDouble())
            .toFloat() * OVAL_RATIO
        val radialRadius = baseDiameter / 2f

        // ====== RadialGradient ======
        radialGradient = RadialGradient(
            cx,
            cy,
            radialRadius,
            intArrayOf(
                0x00FFFFFF,                // 0%
                0x00FFFFFF,                // 35%
                0xBFFFFFFF.toInt(),        // 50%
                Color.WHITE                // 100%
            ),
            floatArrayOf(0f, 0.35f, 0.5f, 1.0f),
            Shader.TileMode.CLAMP
        )

        radialPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = radialGradient
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }

    }

    fun startReveal(duration: Long = 600) {
        revealOvalAnimator?.cancel()
        // Cancelling first and resetting to 0 makes a repeated call restart from a fully hidden
        // oval instead of leaving two animators writing one field.
        revealOvalProgress = 0f

        revealOvalAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            addUpdateListener { anim ->
                revealOvalProgress = anim.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

}
