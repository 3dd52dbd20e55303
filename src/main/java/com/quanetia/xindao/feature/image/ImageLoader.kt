/*
 * Sends image loading, thumbnail loading, clearing and cached-bitmap lookups to one strategy
 * object, which does the actual work. The companion builds one loader backed by
 * GlideImageLoaderStrategy on the first read of instance, and later reads return that same loader.
 */
package com.quanetia.xindao.feature.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.quanetia.xindao.feature.image.glide.GlideImageLoaderStrategy
import java.util.concurrent.ExecutionException

/**
 * Each method passes its arguments unchanged to mStrategy. While mStrategy is null, the calls do
 * nothing and getCacheImage returns null.
 */
class ImageLoader<T : ImageConfig> private constructor(private var mStrategy: BaseImageLoaderStrategy<in T>?) {
    fun loadImage(ctx: Context, config: T) {
        mStrategy?.loadImage(ctx, config)
    }


    fun loadThumbnail(ctx: Context, config: T) {
        mStrategy?.loadThumbnail(ctx, config)
    }

    fun clear(ctx: Context, config: T) {
        mStrategy?.clear(ctx, config)
    }

    fun clearMemory(ctx: Context) {
        mStrategy?.clearMemory(ctx)
    }

    /**
     * Nothing here catches exceptions, so any exception thrown by the strategy's lookup reaches
     * the caller.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getCacheImage(ctx: Context, uri: Uri, width: Int, height: Int): Bitmap? {
        return mStrategy?.getCacheImage(ctx, uri, width, height)
    }

    companion object {
        private var INSTANCE: ImageLoader<ImageConfig>? = null
        val instance: ImageLoader<ImageConfig>
            get() {
                if (INSTANCE == null) {
                    // Every config handed to this loader is a GlideImageConfig.
                    @Suppress("UNCHECKED_CAST")
                    INSTANCE = ImageLoader(GlideImageLoaderStrategy() as BaseImageLoaderStrategy<in ImageConfig>)
                }
                return INSTANCE!!
            }
    }
}
