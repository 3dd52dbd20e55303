package com.quanetia.xindao.feature.image.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.quanetia.xindao.feature.image.ImageConfig
import com.quanetia.xindao.feature.image.R

/**
 * Glide 图片加载配置
 *
 */
class GlideImageConfig(
    any: Any, imageView: ImageView,
    placeholder: Int = R.drawable.ic_error_placeholder,
    errorPic: Int = R.drawable.ic_error_placeholder,
    placeDrawable: Drawable? = null
) : ImageConfig() {

    var type: TransType = TransType.NORMAL
    var valueBlur: Int = 0
    var valueRound: Int = 0
    var overWidth: Int = 0
    var overHeight: Int = 0
    var originalSize: Boolean = false
    var skipCache: Boolean = false
    var resourceLoadResult: ((Boolean) -> Unit)? = null
    var thumbnailMultiplier: Float = 0.25f

    /**
     * Constructor values are handed to the base ImageConfig's properties. placeholder and
     * errorPic both default to the same error drawable, and placeDrawable may stay null.
     */
    init {
        this.any = any
        this.imageView = imageView
        this.placeholder = placeholder
        this.errorPic = errorPic
        this.placeDrawable = placeDrawable
    }
}
