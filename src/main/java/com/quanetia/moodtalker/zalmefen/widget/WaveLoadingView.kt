/*
 * Draws a circular water-fill progress indicator whose surface is two overlapping sine waves. On
 * each size change, createWaveShader paints one wave period into a square bitmap and wraps it in a
 * horizontally repeating shader. drawWave then moves that shader with a matrix, so the fill height
 * follows mWaterLevelRatio and the surface slides by mWaveShiftRatio. ObjectAnimators write both
 * ratios through the public setters, and each setter invalidates the view to trigger onDraw. The
 * shift animation runs endlessly from construction and pauses while the view is detached, and
 * setProgress eases the level toward a new percentage.
 */
package com.quanetia.moodtalker.zalmefen.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import kotlin.jvm.JvmOverloads
import kotlin.math.sin

class WaveLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private val DEFAULT_WAVE_LENGTH_RATIO = 1.0f //波长等于控件宽度的倍数
    private val DEFAULT_AMPLITUDE_RATIO = 0.1f //振幅是控件高度的倍数
    private val DEFAULT_WATER_LEVEL_RATIO = 0.5f //水位线是控件高度的倍数

    @ColorInt
    private var mFirstWaveColor //第一层波浪颜色
            = 0

    @ColorInt
    private var mSecondWaveColor //第二层波浪颜色
            = 0
    private var mProgress // 0-100
            = 0
    private var mAmplitudeRatio //振幅
            = 0f
    private var mDefaultWaterLevel // 水位线
            = 0f
    private var mWaveShiftRatio //水平位移
            = 0f
    private var mWaterLevelRatio //当前水位比例，小于1的正数
            = 0f
    private lateinit var mWavePaint: Paint

    /**
     * Reused on every frame; setScale resets it before each use, so no transform carries over
     * between draws.
     */
    private val mShaderMatrix by lazy { Matrix() }
    private var mWaveShader: BitmapShader? = null
    private var waveShiftAnim: ObjectAnimator? = null
    private var bitmapBuffer: Bitmap? = null
    private var lastWidth = 0
    /**
     * Set on detach when the shift animation was running, so the next attach restarts it once.
     */
    private var resumeWaveOnAttach = false


    /**
     * Draws the waves at the default geometry: with angular frequency 2π/width the bitmap holds
     * exactly one period, so horizontal tiling joins seamlessly. For width 200 the amplitude is 20
     * and the base level 100, so the back wave's surface spans y 80 to 120, and each column is
     * filled down to the bottom edge. Only the width sizes the bitmap, so the view is treated as
     * square.
     */
    private fun createWaveShader(newWidth: Int) {
        if (lastWidth == newWidth && bitmapBuffer != null) return
        // Zero width occurs before layout; no shader is made, and drawWave then draws nothing.
        if (newWidth <= 0) return

        lastWidth = newWidth
        val defaultAngularFrequency =
            2.0 * Math.PI / DEFAULT_WAVE_LENGTH_RATIO / newWidth.toDouble()
        val defaultAmplitude = newWidth * DEFAULT_AMPLITUDE_RATIO
        mDefaultWaterLevel = newWidth * DEFAULT_WATER_LEVEL_RATIO
        val wave = Bitmap.createBitmap(newWidth, newWidth, Bitmap.Config.ARGB_8888)
        val wavePaint = Canvas(wave)
        val waveBuffer = Paint()
        waveBuffer.strokeWidth = 2f
        waveBuffer.isAntiAlias = true
        val wave1Y = FloatArray(newWidth + 1)
        // The second colour is painted first so the first-colour wave lies on top of it.
        waveBuffer.color = mSecondWaveColor
        for (i in 0..newWidth) {
            val wx = i * defaultAngularFrequency
            val wy = (mDefaultWaterLevel + defaultAmplitude * sin(wx)).toFloat()
            wavePaint.drawLine(i.toFloat(), wy, i.toFloat(), (newWidth + 1).toFloat(), waveBuffer)
            wave1Y[i] = wy
        }
        waveBuffer.color = mFirstWaveColor
        @Suppress("IntegerDivisionInFloatingPointContext")
        val wave2Shift = newWidth / 4
        for (i in 0..newWidth) {
            wavePaint.drawLine(
                i.toFloat(), wave1Y[(i + wave2Shift) % (newWidth + 1)],
                i.toFloat(), (newWidth + 1).toFloat(), waveBuffer
            )
        }
        // REPEAT lets the horizontal shift wrap around; CLAMP repeats the empty top row above the
        // bitmap and the filled bottom row below it when the level translation moves it.
        mWaveShader = BitmapShader(wave, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
        // mWavePaint must already exist, which init guarantees by calling initPaints before any
        // layout.
        mWavePaint.shader = mWaveShader
    }

    private fun drawWave(canvas: Canvas?) {
        if (measuredWidth > 0) {
            if (mWaveShader == null) {
                mWavePaint.shader = null
                // 还没有执行到 createWaveShader
                return
            }

            val mWidth = measuredWidth

            // At or above full level the shader is dropped, so the circle is filled solidly with
            // mWavePaint's own colour, the first wave colour.
            if (mWaterLevelRatio >= 1f) {
                mWavePaint.shader = null
            } else {
                // reuse shader
                mWavePaint.shader = mWaveShader

                // Scaling vertically about the base level changes only the wave height; with
                // mAmplitudeRatio at its default the factor is 1.
                mShaderMatrix.setScale(
                    1f,
                    mAmplitudeRatio / DEFAULT_AMPLITUDE_RATIO,
                    0f,
                    mDefaultWaterLevel
                )
                // A shift of 0 to 1 moves by up to one full width, equal to one period, so the
                // wrap from 1 back to 0 is invisible. The vertical term raises the water: level
                // 0.6 at width 200 gives -20, moving the surface from y 100 to 80.
                mShaderMatrix.postTranslate(
                    mWaveShiftRatio * mWidth,
                    (DEFAULT_WATER_LEVEL_RATIO - mWaterLevelRatio) * mWidth
                )
                mWaveShader!!.setLocalMatrix(mShaderMatrix)
            }

            if (canvas != null) {
                @Suppress("IntegerDivisionInFloatingPointContext")
                val circleR: Float = mWidth / 2f
                canvas.drawCircle(circleR, circleR, circleR, mWavePaint)
            }
        }
    }
    /**
     * 初始化画笔
     */
    private fun initPaints() {
        mWavePaint = Paint()
        mWavePaint.style = Paint.Style.FILL
        mWavePaint.color = mFirstWaveColor
        mWavePaint.isAntiAlias = true
    }

    /**
     * 初始化动画
     */
    private fun initWaveAnimation() {
        // horizontal animation.
        // wave waves infinitely.
        val waveShiftAnim = ObjectAnimator.ofFloat(this, "waveShiftRatio", 0f, 1f)
        this.waveShiftAnim = waveShiftAnim
        // Infinite linear repetition at 3000 ms per cycle gives a constant drift of one wavelength
        // every three seconds.
        waveShiftAnim.repeatCount = ValueAnimator.INFINITE
        waveShiftAnim.duration = 3000
        waveShiftAnim.interpolator = LinearInterpolator()
        waveShiftAnim.start()
    }

    /**
     * 停止水波动画
     */
    fun cancelAnimation() {
        // The animator is kept, so startAnimation can replay it from a shift of 0.
        waveShiftAnim?.cancel()
    }

    /**
     * 开始水波动画
     */
    fun startAnimation() {
        waveShiftAnim?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeWaveOnAttach) {
            resumeWaveOnAttach = false
            waveShiftAnim?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Must be read before cancel, since cancelling ends the started state.
        resumeWaveOnAttach = waveShiftAnim?.isStarted == true
        waveShiftAnim?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        drawWave(canvas)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the width is passed; the height does not affect the bitmap.
        createWaveShader(w)
    }

    /**
     * 设置进度
     * @param progress 0-100
     * @param anim     是否使用动画展现进度变化
     */
    fun setProgress(progress: Int, anim: Boolean = true) {
        mProgress = progress
        // Each animated call starts a new one-second decelerating animator from the current level
        // to progress / 100, so 60 becomes 0.6. Values are not clamped, and 100 or more yields a
        // solid fill in drawWave.
        if (anim) {
            val waterLevelAnim = ObjectAnimator.ofFloat(
                this, "waterLevelRatio",
                mWaterLevelRatio,
                progress / 100f
            )
            waterLevelAnim.duration = 1000
            waterLevelAnim.interpolator = DecelerateInterpolator()
            waterLevelAnim.start()
        } else {
            setWaterLevelRatio(progress / 100f)
        }
    }

    @Keep
    fun setWaterLevelRatio(waterLevelRatio: Float) {
        // Equal values skip invalidate, avoiding redundant redraws.
        if (mWaterLevelRatio != waterLevelRatio) {
            mWaterLevelRatio = waterLevelRatio
            invalidate()
        }
    }

    @Keep
    fun setWaveShiftRatio(waveShiftRatio: Float) {
        if (mWaveShiftRatio != waveShiftRatio) {
            mWaveShiftRatio = waveShiftRatio
            invalidate()
        }
    }

    /**
     * 画笔初始化，水波动画初始化
     */
    init {
        // This block runs after the property initializers above, so DEFAULT_AMPLITUDE_RATIO is
        // already set. Colours come before initPaints because the paint copies mFirstWaveColor,
        // and setProgress(60) then animates the level up from 0 on creation.
        mFirstWaveColor = Color.parseColor("#FF8FF9F9")
        mSecondWaveColor = Color.parseColor("#cc57929a")
        mProgress = 60
        mAmplitudeRatio = DEFAULT_AMPLITUDE_RATIO
        initPaints()
        initWaveAnimation()
        setProgress(mProgress)
    }
}
