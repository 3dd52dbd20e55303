/*
 * Loads images into an ImageView through Glide, driven by a GlideImageConfig. loadImage first
 * builds shared RequestOptions for the placeholder, error image, size override and memory-cache
 * flag. It then dispatches on config.type to a loader that adds at most one transformation. Most
 * loaders hand off to glideIntoTarget, which attaches the optional result callback. For http URL
 * strings that have a progress listener, glideIntoTarget also registers with ProgressInterceptor
 * and uses a target that reports progress and unregisters when the load ends. Nearly every load
 * first checks that the context's Activity is not destroyed or finishing; getCacheImage, clear and
 * clearMemory skip that check.
 */
package com.quanetia.xindao.feature.image.glide

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.quanetia.xindao.feature.image.BaseImageLoaderStrategy
import com.quanetia.xindao.feature.image.transformation.BlurTransformation
import com.quanetia.xindao.feature.image.transformation.GreyImageTransform
import com.quanetia.xindao.feature.image.transformation.RadiusTransformation
import logging.AppLogger

class GlideImageLoaderStrategy : BaseImageLoaderStrategy<GlideImageConfig> {

    /**
     * Finishes a request. The progress path is taken only when the model is a String starting with
     * "http" and config.listener is non-null; every other case falls through to a plain
     * into(imageView).
     */
    private fun glideIntoTarget(builder: RequestBuilder<Drawable>, config: GlideImageConfig) {
        var builderTemp = builder
        // 加载结果回调
        config.resourceLoadResult?.let { resourceLoadResult ->
            builderTemp = builder.addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    // Posting to the ImageView runs the callback on the main thread after the
                    // view's queued work. Returning false lets Glide still deliver the resource or
                    // error drawable to the target.
                    config.imageView.post {
                        resourceLoadResult.invoke(false)
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    config.imageView.post {
                        resourceLoadResult.invoke(true)
                    }
                    return false
                }
            }) ?: builder
        }
        (config.any as? String)?.let { url ->
            if (url.startsWith("http") && config.listener != null) {
                // Maps progress onto config.listener(isComplete, status, percentage), where status
                // 0 means running, 1 means complete and -1 means failed. For example,
                // onLoadProgress(false, 40) becomes (false, 0, 40).
                ProgressInterceptor.addListener(url, object : ProgressListener {
                    override fun onLoadProgress(isComplete: Boolean, percentage: Int) {
                        config.listener?.invoke(
                            isComplete, if (isComplete) 1 else 0, percentage
                        )
                    }

                    override fun onLoadFailed() {
                        config.listener?.invoke(true, -1, 0)
                    }
                })
                builderTemp.into(object : DrawableImageViewTarget(config.imageView) {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        // Reports the start as (false, 0, 0) before the placeholder is shown.
                        config.listener?.invoke(false, 0, 0)
                        super.onLoadStarted(placeholder)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        super.onResourceReady(resource, transition)
                        // The map is keyed by config.any, which here equals url, so this forces a
                        // final 100 even if the last interceptor report was lower. Removing by url
                        // then drops the entry registered above.
                        ProgressInterceptor.LISTENER_MAP[config.any]?.onLoadProgress(true, 100)
                        ProgressInterceptor.removeListener(url)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        ProgressInterceptor.LISTENER_MAP[config.any]?.onLoadFailed()
                        ProgressInterceptor.removeListener(url)
                    }
                })
                // Returning here skips the plain into() below, which would otherwise start a
                // second request on the same view.
                return
            }
        }
        builderTemp.into(config.imageView)
    }

    /**
     * Returns true only when an Activity is found and it is destroyed or finishing. Application
     * and service contexts yield no Activity, so loads still run for them.
     */
    private fun invalidContext(ctx: Context): Boolean {
        val activity = scanForActivity(ctx)
        return (activity?.isDestroyed == true) || (activity?.isFinishing == true)
    }

    private fun loadBlur(ctx: Context, options: RequestOptions, config: GlideImageConfig) {
        if (invalidContext(ctx)) {
            return
        }
        // A non-positive blur radius is replaced by 6 and written back into config, so later loads
        // with the same config also use 6.
        if (config.valueBlur <= 0) {
            config.valueBlur = 6
        }
        val apply = Glide.with(ctx).load(config.any)
            .apply(options.transform(BlurTransformation(ctx, config.valueBlur)))
        glideIntoTarget(apply, config)
    }

    private fun loadCircle(ctx: Context, options: RequestOptions, config: GlideImageConfig) {
        if (invalidContext(ctx)) {
            return
        }
        val apply = Glide.with(ctx).load(config.any).apply(options.transform(CircleCrop()))
        glideIntoTarget(apply, config)
    }

    private fun loadCircleAndBlur(ctx: Context, options: RequestOptions, config: GlideImageConfig) {
        if (invalidContext(ctx)) {
            return
        }
        if (config.valueBlur <= 0) {
            config.valueBlur = 6
        }
        val circleAndBlur =
            MultiTransformation(CircleCrop(), BlurTransformation(ctx, config.valueBlur))
        val apply = Glide.with(ctx).load(config.any).apply(options.transform(circleAndBlur))
        glideIntoTarget(apply, config)
    }

    private fun loadCommon(ctx: Context, options: RequestOptions, config: GlideImageConfig) {
        if (invalidContext(ctx)) {
            return
        }
        // startsWith is null for non-String models and false for non-http strings. Both count as
        // non-http below, where the listener gets the result directly because only http loads go
        // through the progress path.
        val startsWith = (config.any as? String)?.startsWith("http")
        val builder = Glide.with(ctx).load(config.any).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
            ): Boolean {
                AppLogger.tag("").e("eventError-reported")
                if (startsWith != true) {
                    config.listener?.invoke(true, -1, 0)
                }
                return false
            }

            override fun onResourceReady(
                resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (startsWith != true) {
                    config.listener?.invoke(true, 1, 100)
                }
                return false
            }
        })
        // Options are applied after this listener is set. glideIntoTarget may add a second,
        // result-callback listener through addListener, which keeps this one.
        val apply = builder.apply(options)
        glideIntoTarget(apply, config)
    }

    /**
     * GIF loads call into() directly, so neither resourceLoadResult nor the progress listener is
     * ever invoked for them.
     */
    private fun loadGif(ctx: Context, options: RequestOptions, config: GlideImageConfig) {
        if (invalidContext(ctx)) {
            return
        }
        val apply =
            Glide.with(ctx).asGif().load(config.any).apply(options)
        apply.into(config.imageView)
    }

    private fun loadGrey(ctx: Context, options: RequestOptions, config: GlideImageConfig) {
        if (invalidContext(ctx)) {
            return
        }
        val apply =
            Glide.with(ctx).load(config.any).apply(options.transform(GreyImageTransform()))
        glideIntoTarget(apply, config)
    }

    private fun loadRound(ctx: Context, options: RequestOptions, config: GlideImageConfig) {
        if (invalidContext(ctx)) {
            return
        }
        // A non-positive corner radius defaults to 10, with the same write-back into config as the
        // blur radius.
        if (config.valueRound <= 0) {
            config.valueRound = 10
        }
        val apply =
            Glide.with(ctx).load(config.any).apply(options.transform(RadiusTransformation(ctx, config.valueRound)))
        glideIntoTarget(apply, config)
    }

    /**
     * Walks the ContextWrapper chain through baseContext until an Activity appears. Application
     * and Service return early because they are never Activities themselves.
     */
    private fun scanForActivity(context: Context?): Activity? {
        context ?: return null
        if (context is Activity) {
            return context
        }
        if (context is Application || context is Service) {
            return null
        }
        var current: Context? = context
        while (current != null && current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    override fun clearMemory(ctx: Context) {
        Glide.get(ctx).clearMemory()
    }

    /**
     * Blocks the calling thread until the bitmap is decoded at width×height. Glide rejects get()
     * on the main thread, and load failures surface as exceptions thrown from get().
     */
    override fun getCacheImage(
        ctx: Context, uri: Uri?, width: Int, height: Int
    ): Bitmap =
        Glide.with(ctx).asBitmap().load(uri).submit(width, height).get()

    override fun clear(ctx: Context, config: GlideImageConfig) {
        // Uses the application-level request manager, so clearing works even when the Activity
        // behind ctx is gone.
        Glide.with(ctx.applicationContext).clear(config.imageView)
    }

    override fun loadImage(ctx: Context, config: GlideImageConfig) {
        if (invalidContext(ctx)) {
            return
        }
        // Drawables take precedence over the other values: placeDrawable over placeholder, and
        // errorDrawable over errorPic.
        var options =
            (if (config.placeDrawable != null) RequestOptions().placeholder(config.placeDrawable) else RequestOptions().placeholder(
                config.placeholder
            )).run {
                if (config.errorDrawable != null) this.error(config.errorDrawable) else this.error(
                    config.errorPic
                )
            }
        // originalSize wins over explicit dimensions, and dontTransform clears the transformations
        // set so far; the type loaders add theirs afterwards. An override is applied only when
        // both dimensions are positive, so 200×0 leaves the size unchanged.
        options = when {
            config.originalSize -> options.override(Target.SIZE_ORIGINAL).dontTransform()
            config.overWidth > 0 && config.overHeight > 0 -> options.override(
                config.overWidth, config.overHeight
            )
            else -> options
        }
        options = options.skipMemoryCache(config.skipCache)
        when (config.type) {
            TransType.NORMAL -> loadCommon(ctx, options, config)
            TransType.GIF -> loadGif(ctx, options, config)
            TransType.CIRCLE -> loadCircle(ctx, options, config)
            TransType.ROUND -> loadRound(ctx, options, config)
            TransType.BLUR -> loadBlur(ctx, options, config)
            TransType.CIRCLE_ANR_BLUR -> loadCircleAndBlur(ctx, options, config)
            TransType.GREY -> loadGrey(ctx, options, config)
        }
    }

    /**
     * GIF thumbnails reuse loadGif with empty options, so there is no placeholder, error image or
     * size override. Other types use thumbnail(multiplier), where 0.1 shows a tenth-size version
     * first; they bypass the config options and all callbacks.
     */
    override fun loadThumbnail(ctx: Context, config: GlideImageConfig) {
        if (config.type == TransType.GIF) {
            loadGif(ctx, RequestOptions(), config)
        } else {
            if (invalidContext(ctx)) {
                return
            }
            Glide.with(ctx).load(config.any).thumbnail(config.thumbnailMultiplier)
                .into(config.imageView)
        }
    }
}
