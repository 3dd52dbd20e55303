/*
 * Frame layout that holds one FixedScaleImageView and picks its scale strategy from
 * xdf_image_scale_type. It picks its drawable from xdf_image_src, or from xdf_image_low_src when
 * that is set and screenWidth() is below 1080. The image is loaded only when the view gets a new
 * non-zero size or when setBgRes is called. Each new size is also reported to the listener with
 * two values derived from the width.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Size
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.quanetia.cookielib.screenWidth
import com.quanetia.xindao.feature.views.R
import com.quanetia.xindao.feature.views.widgets.scale.FixBottomScaleType
import com.quanetia.xindao.feature.views.widgets.scale.FixTopScaleType
import com.quanetia.xindao.feature.views.widgets.scale.FixTranslateScaleType
import com.quanetia.xindao.feature.views.widgets.scale.FixedScaleImageView
import kotlinx.coroutines.Job
import kotlin.jvm.JvmOverloads

/**
 * 自适应的适配图片等比缩放和宽或高填满效果对应ui的scaleType
 */
class AutoFixedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    // 尺寸变化监听
    private var mOnSizeListener: OnSizeListener? = null

    fun setOnSizeListener(listener: OnSizeListener) {
        this.mOnSizeListener = listener
    }

    private var mScaleType: Int = 0
    private var backRes: Int = 0
    private var job: Job? = null
    private val oldSize = Rect()
    /**
     * Created on first access inside init, so mScaleType must already be read by then. 3, 2 and 0
     * pick a strategy; any other value, such as 1, passes null.
     */
    private val imageView by lazy {
        FixedScaleImageView(
            context, when (mScaleType) {
                ScaleType.TopGone -> FixTopScaleType()
                ScaleType.BottomGone -> FixBottomScaleType()
                ScaleType.CenterGone -> FixTranslateScaleType()
                else -> null
            }
        )
    }

    init {
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.AutoFixedImageView, 0, 0
        )
        val xdf_image_low_src =
            ta.getResourceId(R.styleable.AutoFixedImageView_xdf_image_low_src, 0)
        val xdf_image_src = ta.getResourceId(R.styleable.AutoFixedImageView_xdf_image_src, 0)
        mScaleType = ta.getInt(R.styleable.AutoFixedImageView_xdf_image_scale_type, 0)
        // If the low-res id is 0 or the screen is wide enough, xdf_image_src is used, and it may
        // itself be 0.
        backRes = if (xdf_image_low_src != 0 && screenWidth() < 1080) {
            xdf_image_low_src
        } else {
            xdf_image_src
        }
        ta.recycle()
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun justBackground() {
        // An id of 0 means no drawable was configured, so nothing is loaded.
        if (backRes == 0)
            return
        imageView.load(backRes, high = true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero size is not stored, so the image waits until a real size arrives.
        if (w == 0 || h == 0) {
            return
        }

        // The view acts only when the size differs from both the previous layout and the last
        // handled size. For example, 1080x1920 after 0x0 is stored, the image loads, and the
        // listener gets (1229, 162, 1080x1920).
        if ((w != oldw || h != oldh) && (oldSize.width() != w || oldSize.height() != h)) {
            // left and top stay 0, so width() and height() equal w and h.
            oldSize.set(oldSize.left, oldSize.top, w, h)
            justBackground()
            mOnSizeListener?.onSizeChanged(
                (w * 1.138f).toInt(),
                (w * 0.150f).toInt(),
                Size(w, h)
            )
        }
    }

    private object ScaleType {
        const val TopGone = 3
        const val BottomGone = 2
        const val CenterGone = 0
    }

    /**
     * Loads at once without waiting for a size, and later size changes reload this resource.
     */
    fun setBgRes(@DrawableRes res: Int) {
        backRes = res
        imageView.load(backRes, high = true)
    }


    /**
     * wBottom receives width × 1.138 and wTop receives width × 0.150, both truncated.
     */
    interface OnSizeListener {
        /**
         * 监听窗口变化
         * @param iWindow 窗体大小
         */
        fun onSizeChanged(wBottom: Int, wTop: Int, iWindow: Size)
    }
}
