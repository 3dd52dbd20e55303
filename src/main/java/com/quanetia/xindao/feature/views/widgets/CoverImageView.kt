/*
 * Layers a center-cropped image under a full-size tint overlay and a bottom shadow view, all as
 * children of a FrameLayout. The overlay color and the bottom drawable come from attributes, with
 * built-in defaults. Callers fill the image through loadImage, which hands the internal ImageView
 * to a lambda. Whenever the view height changes, the bottom view is resized to 40% of the height.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.quanetia.xindao.feature.views.R

/**
 * Feature: 带有蒙层的图片封面布局
 */
class CoverImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView by lazy {
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    private val coverView by lazy {
        View(context)
    }

    private val bottomCoverView by lazy {
        View(context)
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CoverImageView).run {
            val coverBg = getColor(R.styleable.CoverImageView_cover_color, Color.parseColor("#99000000"))
            val bottomCover = getDrawable(R.styleable.CoverImageView_bottom_cover) ?: ContextCompat.getDrawable(context, R.drawable.mdr_views_shape_bottom_shadow_f7f7f7)
            recycle()
            coverView.setBackgroundColor(coverBg)
            bottomCoverView.background = bottomCover
            // Insertion order sets the stacking: image at the bottom, overlay above it, bottom
            // shadow on top.
            addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(coverView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // Starts as tall as the parent until onSizeChanged shrinks it.
            addView(bottomCoverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply { gravity = Gravity.BOTTOM })
        }
    }

    fun loadImage(setter: (ImageView) -> Unit) {
        setter.invoke(imageView)
    }

    /**
     * Last height handled, so repeated size changes with an unchanged height do not post another
     * resize.
     */
    private var lastHeight = 0

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 图片缩放时生效
        if (h > 0 && lastHeight != h) {
            lastHeight = h
            // 图片缩放后，重新设置底部阴影View的高度，默认40%, 延迟10毫秒
            postDelayed({
                // Reads the height when the runnable runs, not h; e.g. a height of 500 px gives a
                // shadow of 200 px.
                val height = (this.height * 0.4f).toInt()
                val rlp = bottomCoverView.layoutParams
                (rlp as LayoutParams).height = height
                bottomCoverView.layoutParams = rlp
            }, 10)
        }
    }
}
