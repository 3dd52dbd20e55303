/*
 * Extension helpers for loading images. Most ImageView calls build an ImageRequest2 with a shape
 * or effect and placeholder options, then pass it to the ImageLoader singleton. PAG animations and
 * file downloads go straight through Glide with a RequestListener that reports success or failure
 * to a callback. Each listener returns false, so Glide still does its normal handling of the
 * target. The file also builds OSS resize URLs and converts bitmaps to bytes.
 */
package com.quanetia.xindao.feature.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quanetia.util.ActivityUtils
import com.quanetia.xindao.feature.image.glide.ImageRequest2
import com.quanetia.xindao.feature.image.glide.ImageType
import com.quanetia.xindao.feature.image.pag.asPAGFile
import com.quanetia.xindao.feature.image.pag.intoPagView
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ExecutionException
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * loadAvatar checks URLs against this prefix to send them to the placeholder branch instead of a
 * network load.
 */
const val localResource = "resource://avatar"

private const val TYPE_MALE = 0

private const val TYPE_FEMALE = 1

private const val TYPE_ANIMAL = 2

/**
 * 加载图像，默认方形，可选圆形或模糊
 */
fun ImageView.loadImage(
    url: String?,
    circle: Boolean = false,
    blur: Int = 0,
    grey: Boolean = false,
    placeholder: Int? = null,
    placeDrawable: Drawable? = null,
    onProgress: ((Boolean, Int, Int) -> Unit)? = null,
) {
    // A null url becomes an empty string, so a request is still built and handed to the loader.
    ImageLoader.get().load(context, ImageRequest2(url ?: "", this).apply {
        // Only the first true branch applies. For example, circle=true with blur=10 gives CIRCLE
        // and leaves blurRadius unset, and blur=0 never selects BLUR.
        when {
            circle -> this.type = ImageType.CIRCLE
            blur > 0 -> {
                this.type = ImageType.BLUR
                this.blurRadius = blur
            }
            grey -> this.type = ImageType.GREY
        }
        when {
            // A resource id wins over a drawable when both are given, and the same image is used
            // for the error state.
            placeholder != null -> {
                this.placeholderResId = placeholder
                this.errorResId = placeholder
            }
            placeDrawable != null -> {
                this.placeholderDrawable = placeDrawable
                this.errorDrawable = placeDrawable
            }
        }
        progressListener = onProgress
    })
}

/**
 * 视图为空时不加载
 */
fun loadUrl(iv: ImageView?, url: String?) {
    // A null view returns without starting any load.
    iv ?: return
    iv.loadImage(url)
}

/**
 * 加载pag动画
 */
fun PAGView.loadPag(url: String, onResult: ((Boolean, PAGFile?) -> Unit)?) {
    // Returns without loading when the context's activity is null, destroyed or finishing.
    if (isActivityInvalid(context)) {
        return
    }
    if (onResult != null) {
        Glide.with(this).asPAGFile().load(url).E0(object : RequestListener<PAGFile> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<PAGFile>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false after the callback lets Glide go on with its usual failure
                // handling for the target.
                onResult(false, null)
                return false
            }

            override fun onResourceReady(
                resource: PAGFile?,
                model: Any?,
                target: Target<PAGFile>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                onResult(true, resource)
                return false
            }
        }).intoPagView(this)
    } else {
        // Without a callback, no listener is attached and the result only reaches the view.
        Glide.with(this).asPAGFile().load(url)
            .intoPagView(this)
    }
}

fun ImageView.loadUri(
    uri: Uri,
    iType: ImageType = ImageType.NORMAL,
    placeholder: Int? = null,
    placeDrawable: Drawable? = null,
) {
    // The type is set directly, so BLUR here gets no blurRadius and there is no progress listener.
    ImageLoader.get().load(context, ImageRequest2(uri, this).apply {
        type = iType
        when {
            placeholder != null -> {
                this.placeholderResId = placeholder
                this.errorResId = placeholder
            }
            placeDrawable != null -> {
                this.placeholderDrawable = placeDrawable
                this.errorDrawable = placeDrawable
            }
        }
    })
}

/**
 * 本地头像已失效，始终返回错误占位图；参数格式错误时抛出 NumberFormatException
 */
fun getPlaceholderResId(url: String?): Int {
    // Null or empty input returns -1, which is not a drawable id.
    if (TextUtils.isEmpty(url)) {
        return -1
    }
    val uri = Uri.parse(url)
    // A missing parameter yields null and is skipped, while a non-numeric one throws from toInt;
    // the parsed values do not change the returned id.
    uri.getQueryParameter("type")?.toInt()
    uri.getQueryParameter("index")?.toInt()
    return R.drawable.ic_error_placeholder
}

fun ImageView.loadWithTransparentPlaceholder(
    url: String?,
    onProgress: ((Boolean, Int, Int) -> Unit)? = null,
) {
    // The transparent color resource serves as both placeholder and error image.
    loadImage(url, placeholder = android.R.color.transparent, onProgress = onProgress)
}

private fun isActivityInvalid(context: Context): Boolean {
    val activity = ActivityUtils.getActivity(context)
    return activity == null || activity.isDestroyed || activity.isFinishing
}

@Throws(InterruptedException::class, ExecutionException::class)
fun fetchBitmap(ctx: Context, uri: Uri, width: Int, height: Int): Bitmap? {
    // InterruptedException and ExecutionException from ImageLoader.getBitmap reach the caller
    // unhandled.
    return ImageLoader.get().getBitmap(ctx, uri, width, height)
}

@Deprecated("Local Avatar Invalid")
fun ImageView.loadAvatar(url: String?, clrcle: Boolean = false, isGrey: Boolean = false) {
    try {
        if (url?.startsWith(localResource) == true) {
            // Any request on this view is cancelled before the static resource is set.
            clear()
            setImageResource(getPlaceholderResId(url))
        } else {
            loadImage(url, clrcle, grey = isGrey)
        }
    } catch (e: Exception) {
        // Any exception, such as a NumberFormatException from getPlaceholderResId, falls back to a
        // normal load of the same url.
        loadImage(url, clrcle, grey = isGrey)
    }
}

/**
 * 下载文件，结果通过回调返回
 */
fun downloadFile(context: Context, url: String?, onResult: (Boolean, File?) -> Unit) {
    // For a null or empty url, onResult is never called, so callers waiting on it get no answer.
    if (url.isNullOrEmpty()) {
        return
    }
    Glide.with(context).finally_().load(url).E0(object : RequestListener<File> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<File>?,
            isFirstResource: Boolean
        ): Boolean {
            onResult(false, null)
            return false
        }

        override fun onResourceReady(
            resource: File?,
            model: Any?,
            target: Target<File>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            onResult(true, resource)
            return false

        }
    }).Q0()
}

fun ImageView?.clear() {
    this ?: return
    // The empty-url request only identifies the view whose load is cancelled.
    ImageLoader.get().cancel(context, ImageRequest2("", this))
}

/**
 * 配合阿里云oss使用，拼成调整宽度的URL
 */
fun String?.appendResizeParam(width: Int): String? {
    this ?: return null
    // A URL that already carries OSS processing is returned unchanged. Example: "a.png" with width
    // 200 becomes "a.png?x-oss-process=image/resize,w_200,m_lfit"; a URL that already has a query
    // gets "&" instead of "?".
    return if (contains("x-oss-process=")) {
        this
    } else "${this}${if (contains('?')) '&' else '?'}x-oss-process=image/resize,w_$width,m_lfit"
}

fun ImageView.loadWithConfig(config: ImageConfig) {
    // The config is passed through unchanged, and the receiver view is not used here.
    ImageLoader.get().load(context, config)
}

fun Bitmap.toByteArray(format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): ByteArray {
    val stream = ByteArrayOutputStream()
    // Quality 100 gives the least lossy output for lossy formats, and PNG ignores the quality
    // value.
    compress(format, 100, stream)
    return stream.toByteArray()
}
