package com.quanetia.xindao.feature.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * @Desc图片加载配置基本信息，可根据不同的图片加载需求，继承此类扩展属性
 */
open class ImageConfig {

    // 待加载的any类型，可以是String、file、resource id
    lateinit var any: Any

    // 加载回来的bitmap回调
    var bitmapCallback: ((Bitmap) -> Unit)? = null

    // 加载监听回调
    var listener: ((Boolean, Int, Int) -> Unit)? = null

    // error时的drawable
    var errorDrawable: Drawable? = null

    // 占位的drawable
    var placeDrawable: Drawable? = null

    // 失败时，默认值
    var errorPic: Int = R.drawable.ic_error_placeholder

    // 占位图
    var placeholder: Int = R.drawable.ic_error_placeholder

    // 加载到的imageView
    lateinit var imageView: ImageView
}
