/*
 * Frame layout that inserts a full-size GlidePictureImageView at index 0, behind its other
 * children, and loads a drawable resource or Uri into it. The image is cleared on detach.
 */
package com.quanetia.xindao.feature.views.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.quanetia.xindao.feature.image.GlidePictureImageView
import kotlin.jvm.JvmOverloads

/**
 * Description: 大图背景
 */
class BigBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val imageView by lazy { GlidePictureImageView(context) }

    /**
     * The parent check lets both onFinishInflate and onAttachedToWindow call this while the view
     * is still added only once, including for instances built in code.
     */
    private fun addImageView() {
        if (imageView.parent == null) {
            addView(imageView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addImageView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The image is not reloaded on reattach; setImageResource or setImageUri must be called
        // again.
        imageView.clearImage()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addImageView()
    }

    /**
     * 设置大图
     */
    fun setImageResource(@DrawableRes res: Int) {
        imageView.load(res)
    }

    /**
     * 设置图片 Uri
     */
    fun setImageUri(uri: Uri?) {
        imageView.load(uri)
    }
}
