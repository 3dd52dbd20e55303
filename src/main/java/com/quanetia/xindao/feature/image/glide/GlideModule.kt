/*
 * Configures the app-wide Glide instance with a 512 MiB disk cache in a named folder of the app's
 * internal cache and a 20 MiB LRU memory cache. It disables manifest module scanning. It registers
 * an OkHttp URL loader built from the injected client with ProgressInterceptor added. It also
 * registers PAG decoders and transcoders so that streams and files can become PAGFile objects and
 * drawables.
 */
package com.quanetia.xindao.feature.image.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.quanetia.xindao.feature.image.pag.InputStreamToFileDecoder
import com.quanetia.xindao.feature.image.pag.PAGFileDecoder
import com.quanetia.xindao.feature.image.pag.PAGFileDrawable
import com.quanetia.xindao.feature.image.pag.PAGFileDrawableTranscoder
import com.quanetia.xindao.feature.image.pag.PAGFileTranscoder
import com.quanetia.xindao.route.util.appKodein
import java.io.File
import java.io.InputStream
import okhttp3.OkHttpClient
import org.kodein.di.instance
import org.libpag.PAGFile

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    private fun diskCacheFolderName(context: Context?): String {
        return "xd-diary"
    }

    private fun diskCacheSizeBytes(): Long {
        // 1024*1024*512 is 536,870,912 bytes, computed as an Int, which still fits below
        // Int.MAX_VALUE, and then widened to Long.
        return (1024 * 1024 * 512).toLong()
    }

    private fun memoryCacheSizeBytes(): Int {
        // 1024*1024*20 is 20,971,520 bytes, widened to Long by the caller for LruResourceCache.
        return 1024 * 1024 * 20
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context, diskCacheFolderName(context), diskCacheSizeBytes()
            )
        ).setMemoryCache(LruResourceCache(memoryCacheSizeBytes().toLong()))
    }

    /**
     * Returning false stops Glide from reading modules declared in AndroidManifest, so only this
     * module configures it.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(
        context: Context, glide: Glide, registry: Registry
    ) {
        // The client is resolved lazily from Kodein on first read. newBuilder keeps the shared
        // client's settings, and the added interceptor applies only to Glide's copy.
        val httpClient: OkHttpClient by appKodein.instance()
        val client = httpClient.newBuilder().addInterceptor(ProgressInterceptor()).build()
        // Streams can be decoded into a File, the File decoded into a PAGFile, and then transcoded
        // to a PAGFileDrawable.
        registry.append(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
            //以下是pag渲染
            .append(File::class.java, PAGFile::class.java, PAGFileDecoder())
            .register(File::class.java, PAGFile::class.java, PAGFileTranscoder())
            .register(File::class.java, PAGFileDrawable::class.java, PAGFileDrawableTranscoder())
            .append(InputStream::class.java, File::class.java, InputStreamToFileDecoder(context))
    }
}
