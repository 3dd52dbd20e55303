/*
 * Frame layout that stacks a full-size GlidePictureImageView under an optional half-transparent
 * black overlay. bcv_cover (default true) controls the overlay, and bcv_radius sets the image
 * corner radius. loadBackground clears and hides the image for a null or empty url. Otherwise it
 * shows the image and loads the url, blurred if asked.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quanetia.cookielib.gone
import com.quanetia.cookielib.show
import com.quanetia.xindao.feature.image.GlidePictureImageView
import com.quanetia.xindao.feature.views.R
import kotlin.jvm.JvmOverloads

/**
 * Description: 带遮盖的背景视图
 */
class BackCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ivBackground by lazy { GlidePictureImageView(context) }
    private val vCover by lazy {
        View(context).apply {
            // #80000000 is black at alpha 0x80, roughly half opacity, which dims the image
            // beneath.
            setBackgroundColor(Color.parseColor("#80000000"))
        }
    }
    private val hasCover: Boolean
    private val radius: Int

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BackCoverView, 0, 0)
        hasCover = ta.getBoolean(R.styleable.BackCoverView_bcv_cover, true)
        radius = ta.getDimensionPixelSize(R.styleable.BackCoverView_bcv_radius, 0)
        ta.recycle()
        // The image is added first so the overlay is drawn above it.
        addView(ivBackground, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        if (hasCover) {
            addView(vCover, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        // The default radius of 0 leaves the image's corner radius untouched.
        if (radius > 0) {
            ivBackground.cornerRadius = radius.toFloat()
        }
    }

    private fun showUrlBlur(
        imageView: GlidePictureImageView,
        url: String,
        blurIterations: Int,
        blurRadius: Int
    ) {
        imageView.load(
            url, blurIterations = blurIterations, blurRadius = blurRadius
        )
    }

    fun loadBackground(url: String?, blur: Boolean = false) {
        if (url.isNullOrEmpty()) {
            // Only the image is hidden; the overlay, if present, stays visible.
            ivBackground.clearImage()
            ivBackground.gone()
        } else {
            ivBackground.show()
            if (blur) {
                // Blur always uses 6 iterations and radius 10.
                showUrlBlur(ivBackground, url, 6, 10)
            } else {
                ivBackground.load(url)
            }
        }
    }
}
