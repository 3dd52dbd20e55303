package com.quanetia.xindao.feature.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.util.concurrent.ExecutionException

/**
 * Loader contract over a config type. T's bound is nullable, so configs may be null. getCacheImage
 * declares InterruptedException and ExecutionException for Java callers.
 */
interface BaseImageLoaderStrategy<T : ImageConfig?> {

    /**
     * 加载图片
     *
     * @param ctx
     * @param config
     */
    fun loadImage(ctx: Context, config: T)

    /**
     * 加载图片缩略图
     *
     * @param ctx
     * @param config
     */
    fun loadThumbnail(ctx: Context, config: T)

    /**
     * 清理图片缓存
     *
     * @param ctx
     * @param config
     */
    fun clear(ctx: Context, config: T)

    /**
     * 清楚内存
     *
     * @param ctx
     */
    fun clearMemory(ctx: Context)

    /**
     * 获取缓存图片
     *
     * @param ctx    ctx
     * @param uri    uri
     * @param width  width
     * @param height height
     * @return bitmap
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getCacheImage(ctx: Context, uri: Uri?, width: Int, height: Int): Bitmap
}
