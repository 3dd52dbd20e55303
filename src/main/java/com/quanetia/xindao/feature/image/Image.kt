/*
 * Extension functions that route ImageView loads through ImageLoader.instance with a
 * GlideImageConfig describing the transform, placeholders and callbacks, and call Glide directly
 * for blurred bitmaps, file downloads and PAG animations. Several helpers first check the hosting
 * Activity with invalidContext and skip or fail the request when it is destroyed or finishing.
 * Each Glide RequestListener here reports to the caller's callback and returns false, so Glide
 * still carries on with its normal handling of the result. Small helpers append OSS resize
 * parameters to URLs and compress bitmaps to byte arrays.
 */
package com.quanetia.xindao.feature.image

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.quanetia.util.ActivityCompatHelper
import com.quanetia.xindao.feature.image.glide.GlideImageConfig
import com.quanetia.xindao.feature.image.glide.TransType
import com.quanetia.xindao.feature.image.pag.asPagFile
import com.quanetia.xindao.feature.image.pag.intoPagView
import com.quanetia.xindao.feature.image.transformation.BlurTransformation
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.libpag.PAGFile
import org.libpag.PAGView
import com.bumptech.glide.request.RequestListener

/**
 * Marker substring: loadHeader treats any url containing it as a local avatar rather than a
 * network address.
 */
const val localResource = "resource://avatar"

//region 加载图片

@SuppressLint("CheckResult")
fun loadImage(iv: ImageView?, url: String?) {
    // A null view is ignored; otherwise the load uses every default, so there is no transform and
    // no placeholder.
    iv ?: return
    iv.loadNetImage(url)
}

@Deprecated("Local Avatar Invalid")
@SuppressLint("CheckResult")
fun ImageView.loadHeader(url: String?, clrcle: Boolean = false, isGrey: Boolean = false) {
    try {
        // A null url makes contains yield null, which fails the == true check and takes the
        // network branch.
        if (url?.contains(localResource) == true) {
            // Cancels any pending request on this view so a late network result cannot overwrite
            // the resource set next.
            clear()
            // For any non-empty url, getAvatarRes returns the error placeholder drawable.
            setImageResource(getAvatarRes(url))
        } else {
            loadNetImage(url, clrcle, grey = isGrey)
        }
    } catch (e: Exception) {
        // Reached when getAvatarRes throws, for example when a non-numeric type or index query
        // value fails toInt; the same url is then loaded from the network.
        loadNetImage(url, clrcle, grey = isGrey)
    }
}
@SuppressLint("CheckResult")
fun ImageView.loadNetImage(
    url: String?,
    circle: Boolean = false,
    blur: Int = 0,
    grey: Boolean = false,
    placeholder: Int? = null,
    placeDrawable: Drawable? = null,
    onProgress: ((Completed: Boolean, Current: Int, Total: Int) -> Unit)? = null
) {
    // A null url becomes an empty string before it reaches the config.
    ImageLoader.instance.loadImage(context, GlideImageConfig(url.orEmpty(), this).apply {
        // Only the first true branch applies, so circle wins over blur and grey: circle=true with
        // blur=10 gives CIRCLE and leaves valueBlur unset. If no branch matches, type keeps the
        // config's default.
        when {
            circle -> {
                type = TransType.CIRCLE
            }
            blur > 0 -> {
                type = TransType.BLUR
                valueBlur = blur
            }
            grey -> {
                type = TransType.GREY
            }
        }
        // A resource id takes precedence: when placeholder is non-null, placeDrawable is ignored.
        // The same image is also used on error.
        placeholder?.let {
            this.placeholder = it
            errorPic = it
        } ?: placeDrawable?.let {
            this.placeDrawable = it
            errorDrawable = it
        }
        // Stored on the config; the lambda receives a completion flag plus current and total
        // values.
        listener = onProgress
    })
}
@SuppressLint("CheckResult")
fun ImageView?.clear() {
    this ?: return
    // The empty url matters only as a constructor argument; the config carries the view whose
    // request is cleared.
    ImageLoader.instance.clear(context, GlideImageConfig("", this))
}

/**
 * 透明占位加载网络图片
 */
fun ImageView.loadImageSilent(url: String?, onProgress: ((Completed: Boolean, Current: Int, Total: Int) -> Unit)? = null) {
    // A transparent colour as both placeholder and error image keeps the view blank while loading
    // and after a failure.
    loadNetImage(url, placeholder = android.R.color.transparent, onProgress = onProgress)
}

fun ImageView.loadBlur(bitmap: Bitmap?, blurRadius: Int = 12) {
    // Nothing happens if the hosting Activity is gone or there is no bitmap.
    if (context.invalidContext() || bitmap == null) return
    // Clamped to 0..25, e.g. 40 becomes 25 and -3 becomes 0.
    val radius = blurRadius.coerceIn(0, 25)
    val blurTransformation = BlurTransformation(context, radius)
    Glide.with(context)
        .load(bitmap)
        .transform(blurTransformation)
        .into(this)
}

/**
 * [ImageView] 加载网络图片，加载结果回调
 *
 * @param url 图片地址
 * @param onResult 图片加载后回调，是否成功加载
 */
fun ImageView.loadImageSilentOnReady(
    url: String?,
    onResult: (Boolean) -> Unit
) {
    // resourceLoadResult receives whether the load succeeded; placeholder and error stay
    // transparent.
    ImageLoader.instance.loadImage(context, GlideImageConfig(url ?: "", this).apply {
        placeholder = android.R.color.transparent
        errorPic = android.R.color.transparent
        resourceLoadResult = onResult
    })
}

/**
 * [ImageView] 加载网络图片，加载原图，加载结果回调
 *
 * @param url 图片地址
 * @param onResult 图片加载后回调，是否成功加载
 */
fun ImageView.loadImageSilentOriginalOnReady(
    url: String?,
    onResult: (Boolean) -> Unit
) {
    ImageLoader.instance.loadImage(context, GlideImageConfig(url ?: "", this).apply {
        // The only difference from loadImageSilentOnReady is this flag.
        originalSize = true
        placeholder = android.R.color.transparent
        errorPic = android.R.color.transparent
        resourceLoadResult = onResult
    })
}

/**
 * [ImageView] 加载图片，获取缩略图样式
 *
 * @param uri 缩略图地址
 * @param iType 图片变换类型
 * @param placeholder 默认资源 ID.
 * @param placeDrawable 默认资源图片
 * @param multiplier 缩略图比例
 */
fun ImageView.loadUriThumbnail(
    uri: Uri,
    iType: TransType = TransType.NORMAL,
    placeholder: Int? = null,
    placeDrawable: Drawable? = null,
    multiplier: Float = 0.5f
) {
    // The multiplier sets the thumbnail scale; the default of 0.5 requests half-size.
    ImageLoader.instance.loadThumbnail(context, GlideImageConfig(uri, this).apply {
        thumbnailMultiplier = multiplier
        type = iType
        placeholder?.let {
            this.placeholder = it
            errorPic = it
        } ?: placeDrawable?.let {
            this.placeDrawable = it
            errorDrawable = it
        }
    })
}

/**
 * [ImageView] 加载 Uri 图片
 *
 * @param uri 图片地址
 * @param iType 图片变换类型
 * @param placeholder 默认资源 ID
 * @param placeDrawable 默认资源图片
 */
fun ImageView.loadUriImage(
    uri: Uri,
    iType: TransType = TransType.NORMAL,
    placeholder: Int? = null,
    placeDrawable: Drawable? = null
) {
    // Uses the same placeholder precedence as loadNetImage, but with a caller-chosen transform
    // type.
    ImageLoader.instance.loadImage(context, GlideImageConfig(uri, this).apply {
        type = iType
        placeholder?.let {
            this.placeholder = it
            errorPic = it
        } ?: placeDrawable?.let {
            this.placeDrawable = it
            errorDrawable = it
        }
    })
}

/**
 * Declares the checked exceptions for Java callers; the lookup itself is delegated to ImageLoader.
 */
@Throws(InterruptedException::class, ExecutionException::class)
fun getCacheImage(ctx: Context, uri: Uri, width: Int, height: Int): Bitmap? =
    ImageLoader.instance.getCacheImage(ctx, uri, width, height)

private fun Context.invalidContext(): Boolean {
    // A context with no Activity behind it counts as invalid, the same as a destroyed one.
    val activity: Activity = ActivityCompatHelper.scanForActivity(this) ?: return true
    return activity.isDestroyed || activity.isFinishing
}
//endregion 加载图片

fun getAvatarRes(url: String?): Int {
    // A null or empty url returns -1, which is not a valid resource id.
    if (TextUtils.isEmpty(url)) {
        return -1
    }
    var res: Int
    val parse = Uri.parse(url)
    // toInt throws NumberFormatException for non-numeric values; missing parameters default to 0.
    val gender = parse.getQueryParameter("type")?.toInt() ?: 0
    val index = parse.getQueryParameter("index")?.toInt() ?: 0
    // The result is the error placeholder whatever the query values are.
    res = R.drawable.ic_error_placeholder
    return res
}

/**
 * 下载资源，返回本地图片地址对应文件
 */
fun downloadImage(context: Context, url: String?, onResult: (Boolean, File?) -> Unit) {
    // A null or empty url returns without ever invoking onResult.
    if (url.isNullOrEmpty()) return
    // downloadOnly fetches the source into Glide's disk cache and yields the cached File; preload
    // starts the request with no view attached.
    Glide.with(context).downloadOnly().load(url).listener(object : RequestListener<File> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<File>,
            isFirstResource: Boolean
        ): Boolean {
            onResult.invoke(false, null)
            return false
        }

        override fun onResourceReady(
            resource: File,
            model: Any,
            target: Target<File>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            onResult.invoke(true, resource)
            return false
        }
    }).preload()
}

/**
 * [PAGView] 下载远程资源，可不设置回调[onResult]
 *
 * @param url 远程资源地址
 * @param onResult 下载后回调，是否成功、下载的文件
 */
@SuppressLint("CheckResult")
fun PAGView.downloadRemotePAG(url: String?, onResult: ((Boolean, File?) -> Unit)?) {
    // Works like downloadImage but the callback may be null; the PAGView only supplies the
    // context.
    if (url.isNullOrEmpty()) return
    Glide.with(context).downloadOnly().load(url).listener(object : RequestListener<File> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<File>,
            isFirstResource: Boolean
        ): Boolean {
            onResult?.invoke(false, null)
            return false
        }

        override fun onResourceReady(
            resource: File,
            model: Any,
            target: Target<File>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            onResult?.invoke(true, resource)
            return false
        }
    }).preload()
}

/**
 * [PAGView] 加载 Remote PAGFile 动画资源
 *
 * @param url 远程资源地址
 * @param onResult 回调，是否加载成功、资源文件
 */
@SuppressLint("CheckResult")
fun PAGView.loadRemotePAG(url: String, onResult: ((Boolean, PAGFile?) -> Unit)?) {
    // Returns without any callback when the Activity is invalid, whereas loadRemotePAGFile reports
    // failure in that case.
    if (context.invalidContext()) return
    if (onResult != null) {
        // Glide.with(view) ties the request to the lifecycle of the view's host.
        Glide.with(this)
            .asPagFile()
            .load(url)
            .listener(object : RequestListener<PAGFile> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<PAGFile>,
                    isFirstResource: Boolean
                ): Boolean {
                    onResult.invoke(false, null)
                    return false
                }

                override fun onResourceReady(
                    resource: PAGFile,
                    model: Any,
                    target: Target<PAGFile>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onResult.invoke(true, resource)
                    return false
                }
            })
            .intoPagView(this)
    } else {
        Glide
            .with(this)
            .asPagFile()
            .load(url)
            .intoPagView(this)
    }
}

/** 下载缓存 PAG 资源, 并返回文件 */
@SuppressLint("CheckResult")
fun View.loadRemotePAGFile(url: String, onResult: (Boolean, PAGFile?) -> Unit) {
    // An invalid context reports failure at once instead of silently dropping the call.
    if (context.invalidContext()) return onResult.invoke(false, null)
    Glide.with(this)
        .asPagFile()
        .load(url)
        .listener(object : RequestListener<PAGFile> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<PAGFile>,
                isFirstResource: Boolean
            ): Boolean {
                onResult.invoke(false, null)
                return false
            }

            override fun onResourceReady(
                resource: PAGFile,
                model: Any,
                target: Target<PAGFile>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onResult.invoke(true, resource)
                return false
            }
        })
        .preload()
}

suspend fun remotePAGDurationMs(context: Context, url: String): Long {
    // submit().get() blocks, so it runs on the IO dispatcher; any exception collapses to null.
    val pagFile = withContext(Dispatchers.IO) {
        runCatching {
            Glide.with(context.applicationContext)
                .asPagFile()
                .load(url).submit().get()
        }.getOrNull()
    }
    // PAGFile.duration() is in microseconds, so 2,500,000 becomes 2500 ms; a failed load gives 0.
    return (pagFile?.duration() ?: 0L) / 1000
}

/**
 * For example, img.png with width 300 becomes img.png?x-oss-process=image/resize,w_300,m_lfit, and
 * a url that already has a query gets & instead of ?. A url that already holds x-oss-process is
 * returned unchanged.
 */
fun String?.resizeWidth(width: Int): String? {
    return if (this == null) {
        null
    } else if (contains("x-oss-process=")) {
        this
    } else {
        "$this${if (contains('?')) '&' else '?'}x-oss-process=image/resize,w_$width,m_lfit"
    }
}

fun Bitmap.toByteArray(format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // Quality 100 is the maximum for lossy formats; lossless PNG ignores it.
    compress(format, 100, byteArrayOutputStream)
    return byteArrayOutputStream.toByteArray()
}

/**
 * Overload for callers that build their own config; nothing is added to it.
 */
fun ImageView.loadNetImage(config: ImageConfig) {
    ImageLoader.instance.loadImage(context, config)
}
