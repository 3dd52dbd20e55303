/*
 * An ImageView that loads images through Glide and tracks whether it shows a placeholder, a
 * failure image or content. load builds the Glide call as a lambda, keeps it in request and runs
 * it at once. The stored lambda is rerun on reattach after a detach and, with tapToRetry, on a tap
 * after a failure. The target callbacks switch the scale type: FIT_XY for placeholder and error
 * images, actualScaleType for loaded content. onDraw clips to rounded corners when cornerRadius is
 * positive.
 */
package com.quanetia.xindao.feature.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.quanetia.xindao.feature.image.glide.IterativeBoxBlurTransformation

open class GlidePictureImageView(context: Context) : AppCompatImageView(context) {

    /**
     * Scale type for loaded content; while a placeholder or error image shows, the new value is
     * only stored and is applied by showContent.
     */
    var actualScaleType: ScaleType = ScaleType.CENTER_CROP
        set(value) {
            field = value
            if (!showingHolder) {
                scaleType = value
            }
        }

    /**
     * True while Glide shows the placeholder or error drawable; failed is true only for the error
     * one.
     */
    private var showingHolder = false
    private var failed = false
    private var reloadOnAttach = false
    /**
     * Last load call as a replayable lambda; cleared by clearImage, which also stops reattach
     * reloads and retries.
     */
    private var request: (() -> Unit)? = null

    /**
     * 加载失败时，是否开启重按刷新
     */
    var tapToRetry = false

    /**
     * 占位图
     */
    var placeholderRes = 0

    /**
     * 失败时默认值
     */
    var failureRes = 0

    var cornerRadius = 0.0f
        set(value) {
            field = value
            invalidate()
        }
    private val clipPath = Path()
    private val clipRect = RectF()

    private fun showContent() {
        showingHolder = false
        failed = false
        scaleType = actualScaleType
    }

    /**
     * Placeholder and error drawables are stretched with FIT_XY whatever actualScaleType is.
     */
    private fun showHolder(failure: Boolean) {
        showingHolder = true
        failed = failure
        scaleType = ScaleType.FIT_XY
    }

    fun clearImage() {
        request = null
        reloadOnAttach = false
        failed = false
        Glide.with(context.applicationContext).clear(this)
        setImageDrawable(null)
    }

    @JvmOverloads
    fun load(
        model: Any?,
        autoAnim: Boolean = false,
        asBitmap: Boolean = false,
        originalSize: Boolean = false,
        blurIterations: Int = 0,
        blurRadius: Int = 0
    ) {
        // Null, 0 and an empty string count as no image: the view is cleared and nothing is stored
        // for reload.
        if (model == null || model == 0 || model == "") {
            clearImage()
            return
        }
        val uri = when (model) {
            is String -> model.toUri()
            is Uri -> model
            else -> null
        }
        val modelToLoad = if (uri?.scheme == "res") {
            uri.lastPathSegment?.toIntOrNull()
        } else model

        // Each run first clears this view in Glide, so a retry or reattach replaces any load still
        // in flight.
        request = {
            val requestManager = Glide.with(context)
            // 取消正在通过此 RequestManager 进行的任何加载，并将任何已加载的资源回收到池中。
            requestManager.clear(this)
            if (asBitmap || blurIterations > 0) {
                // The bitmap path is taken when a bitmap is asked for or blur is on, since the
                // blur transformation works on bitmaps.
                requestManager.asBitmap()
                    .load(modelToLoad)
                    .dontTransform()
                    .placeholder(placeholderRes)
                    .error(failureRes)
                    // Int.MIN_VALUE 表示按图片原始尺寸加载
                    .run { if (originalSize) override(Int.MIN_VALUE) else this }
                    .run {
                        // Hardware bitmaps cannot be read by the CPU, so blurring disables them
                        // before IterativeBoxBlurTransformation runs.
                        if (blurIterations > 0)
                            disallowHardwareConfig()
                                .transform(IterativeBoxBlurTransformation(blurIterations, blurRadius))
                        else this
                    }
                    .into(object : BitmapImageViewTarget(this@GlidePictureImageView) {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            showHolder(true)
                            super.onLoadFailed(errorDrawable)
                        }

                        override fun onLoadStarted(placeholder: Drawable?) {
                            showHolder(false)
                            super.onLoadStarted(placeholder)
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            showContent()
                            super.onResourceReady(resource, transition)
                        }
                    })
            } else {
                // 图片加载器.加载响应的图片。默认加载图片的格式是 Drawable
                requestManager.asDrawable()
                    // 加载图片资源
                    .load(modelToLoad)
                    .dontTransform()
                    // 此图片加载策略的配置
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    // 图片加载到图片容器前的占位图片
                    .placeholder(placeholderRes)
                    // 载入图片失败时为图片容器设置占位图片
                    .error(failureRes)
                    // Int.MIN_VALUE 表示按图片原始尺寸加载
                    .run { if (originalSize) override(Int.MIN_VALUE) else this }
                    // 图片将要被渲染到的View
                    .into(object : DrawableImageViewTarget(this@GlidePictureImageView) {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            showHolder(true)
                            super.onLoadFailed(errorDrawable)
                        }

                        override fun onLoadStarted(placeholder: Drawable?) {
                            showHolder(false)
                            super.onLoadStarted(placeholder)
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            showContent()
                            // Without autoAnim the drawable is set directly, skipping Glide's
                            // transition.
                            if (autoAnim) {
                                super.onResourceReady(resource, transition)
                            } else {
                                setImageDrawable(resource)
                            }
                        }
                    })
            }
            Unit
        }.also {
            // The new request runs now, so any reload left pending from an earlier detach is
            // dropped.
            reloadOnAttach = false
            it()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replays the load only if the view was detached while a request was stored.
        if (reloadOnAttach) {
            reloadOnAttach = false
            request?.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        // Glide's clear releases the image on detach, so a stored request is marked for reloading
        // on the next attach.
        reloadOnAttach = request !== null
        Glide.with(context.applicationContext).clear(this)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val saveCount = canvas.save()
        if (cornerRadius > 0) {
            // Sets the clip rectangle to the full view bounds; the save and restoreToCount around
            // it keep the clip from leaking into later drawing.
            clipRect[0f, 0f, width.toFloat()] = height.toFloat()
            clipPath.reset()
            clipPath.addRoundRect(
                clipRect,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
            canvas.clipPath(clipPath)
        }
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // After a failure with tapToRetry on, every touch is consumed, so the view gets the
        // ACTION_UP that reruns the stored request.
        if (tapToRetry && failed) {
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                request?.invoke()
            }
            return true
        }
        return super.onTouchEvent(event)
    }
}
