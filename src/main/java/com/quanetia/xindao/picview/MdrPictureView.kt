/*
 * Frame layout that shows one remote picture through a lazily created Glide image view, adding
 * Aliyun OSS resize parameters to http URLs so the server sends an image sized for the view.
 * loadPicture records the URL, toggles a GIF badge, builds the final URL with computeParams,
 * attaches the image view if needed, starts the load and then applies corner radius. The scale
 * type from setScaleType decides which parameters computeParams produces.
 */
package com.quanetia.xindao.picview

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.isVisible

import com.quanetia.util.dp
import com.quanetia.util.logger.fileLogger
import com.quanetia.util.logger.isFileLoggingEnabled
import com.quanetia.xindao.feature.base.utils.phoneScreenWidth
import com.quanetia.xindao.feature.image.GlidePictureImageView
import com.quanetia.xindao.feature.views.widgets.CommonRoundLayout
import com.ruffian.library.widget.RTextView

import java.util.Locale

import logging.AppLogger

/**
 * 图片View，传入url后，默认会根据控件高宽添加阿里云图片缩放参数
 */
class MdrPictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonRoundLayout(context, attrs, defStyleAttr) {
    /**
     * Always added at child index 0, so a GIF badge added later is drawn on top of it.
     */
    private val imageView by lazy {
        GlidePictureImageView(context).apply {
            actualScaleType = ImageView.ScaleType.CENTER_CROP
            failureRes = R.drawable.ic_error_picture
            placeholderRes = R.drawable.ic_holder_picture
            tapToRetry = true
        }
    }

    /**
     * The Lazy delegate is kept so setGifMark can check isInitialized() and never create the badge
     * for pictures that are not GIFs.
     */
    private val tvGifMarkAgent = lazy { RTextView(context) }
    private val tvGifMark by tvGifMarkAgent

    // 正在加载的url
    var imageUri: String? = null
        private set

    private val vw: Int
        get() = layoutParams?.width ?: 0

    private val vh: Int
        get() = layoutParams?.height ?: 0

    /**
     * Without a usable target rect the view size is used, falling back to half the screen width
     * and 0.705 times that width, since WRAP_CONTENT and MATCH_PARENT are negative; without a
     * source rect it assumes half the screen width by 0.352 times the screen width.
     */
    private fun computeParams(
        source: Rect? = null,
        target: Rect? = null
    ): String {
        val defWidth by lazy {
            if (vw > 0) vw else phoneScreenWidth() / 2
        }
        val defHeight by lazy {
            if (vh > 0) vh else (defWidth * 0.705f).toInt()
        }
        val targetNew = if (target == null || target.isEmpty) {
            Rect(0, 0, defWidth, defHeight)
        } else target
        val sw = source?.width() ?: (phoneScreenWidth() / 2)
        val sh = source?.height() ?: (phoneScreenWidth() * 0.352f).toInt()
        // Sources more than twice as tall as wide are cropped from the top to the target's aspect,
        // then limited on the longer side: a 100x300 source with a 200x150 target gives w_100,h_75
        // (150*100/200 in integer math) and l_200.
        return if (sh > sw * 2f) {
            "?x-oss-process=image/crop,x_0,y_0,w_${sw},h_${targetNew.height() * sw / targetNew.width()}/resize,l_${targetNew.height().coerceAtLeast(targetNew.width())}"
        } else when (imageView.actualScaleType) {
            // Fill the exact target box here; other scale types only bound the longer side,
            // keeping the aspect.
            ImageView.ScaleType.CENTER_CROP -> "?x-oss-process=image/resize,m_fill,h_${targetNew.height()},w_${targetNew.width()}"
            else -> "?x-oss-process=image/resize,l_${targetNew.height().coerceAtLeast(targetNew.width())}"
        }
    }

    /**
     * Returns 0 for a zero-height rect, so the aspect comparison in loadPicture never divides by
     * zero.
     */
    private fun radio(rect: Rect): Float {
        return if (rect.height() == 0) 0f else rect.width().toFloat() / rect.height().toFloat()
    }

    /**
     * Once the badge exists and is attached only its visibility changes; before that it is built
     * and added at bottom-end only when a GIF is to be shown.
     */
    private fun setGifMark(isGif: Boolean) {
        if (tvGifMarkAgent.isInitialized() && tvGifMark.parent != null) {
            tvGifMark.isVisible = isGif
            return
        }
        if (!isGif) return
        tvGifMark.text = "动图"
        tvGifMark.setTextColor(Color.parseColor("#ffffffff"))
        tvGifMark.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        // Top-left and bottom-right corners rounded
        tvGifMark.helper.setCornerRadius(5f.dp, 0f, 0f, 5f.dp)
        tvGifMark.helper.setBackgroundColorNormal(Color.parseColor("#cc000000"))
        tvGifMark.setPadding(6.dp, 0, 6.dp, 0)
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 14.dp).apply {
            gravity = Gravity.BOTTOM or Gravity.END
        }
        addView(tvGifMark, lp)
    }

    fun clearResource() {
        imageUri = null
        imageView.clearImage()
        setGifMark(false)
    }

    /**
     * 加载图片
     * @param url 图片url。会根据控件高宽添加阿里云图片缩放参数
     * @param radius 圆角半径
     * @param asBitmap 是否作为bitmap加载
     */
    fun loadPicture(
        url: String,
        radius: Float = 0f,
        autoAnim: Boolean = true,
        sourceRect: Rect? = null,
        targetRct: Rect? = null,
        asBitmap: Boolean = false,
        showGifMark: Boolean = true
    ) {
        imageUri = url
        setGifMark(showGifMark && !asBitmap && url.lowercase(Locale.ROOT).endsWith(".gif"))
        // The first '?' of the parameters becomes '&' when the URL already has a query, so
        // "a.jpg?v=1" becomes "a.jpg?v=1&x-oss-process=...".
        val realUrl = if (url.startsWith("http") && !url.contains("x-oss-process=")) {
            val p = computeParams(sourceRect, targetRct)
            "$url${if (url.contains('?')) p.replaceFirst('?', '&') else p}"
        } else url
        val loadLog = "MdrPictureView:: loadImage:: $realUrl"
        AppLogger.Companion.tag("").d(loadLog)
        if (isFileLoggingEnabled()) fileLogger?.writeLog(loadLog)
        // Views built in code never receive onFinishInflate, so the image view is attached here on
        // first load.
        if (imageView.parent == null) {
            addView(imageView, 0, FrameLayout.LayoutParams(-1, -1))
        }
        imageView.load(realUrl, autoAnim, asBitmap)
        // With a null sourceRect the aspect comparison is against null and therefore false.
        val needRadius =
            imageView.actualScaleType == ImageView.ScaleType.CENTER_CROP || imageView.actualScaleType == ImageView.ScaleType.FIT_XY || (targetRct != null && this.radio(
                targetRct
            ) == sourceRect?.let { radio(it) })
        val radiusLog = "MdrPictureView:: needRadius:: $needRadius"
        AppLogger.Companion.tag("").d(radiusLog)
        if (isFileLoggingEnabled()) fileLogger?.writeLog(radiusLog)
        // The container is rounded whenever a radius is given; the image view itself only when
        // needRadius holds.
        if (radius > 0) {
            if (needRadius) imageView.cornerRadius = radius
            setRadius(radius)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (imageView.parent == null) {
            addView(imageView, 0, FrameLayout.LayoutParams(-1, -1))
        }
    }

    fun setImageHolder(
        failHolder: Int? = null,
        placeHolder: Int? = null
    ) {
        try {
            imageView.run {
                failHolder?.let { failureRes = it }
                placeHolder?.let { placeholderRes = it }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 最终的ScaleType
     * MATRIX 按 FIT_CENTER 处理
     */
    fun setScaleType(scale: ImageView.ScaleType) {
        // The resulting type also selects the OSS parameters on the next load.
        imageView.actualScaleType = if (scale == ImageView.ScaleType.MATRIX) ImageView.ScaleType.FIT_CENTER else scale
    }
}
