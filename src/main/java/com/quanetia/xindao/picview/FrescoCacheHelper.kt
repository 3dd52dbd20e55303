/*
 * Checks whether a Fresco-loaded image is in the disk cache, returns its cached file, copies files
 * and formats byte counts for display. isCachedOnDisk blocks on the pipeline's disk-cache query
 * and also looks the image up in the main file cache by its encoded cache key. getCachedFile
 * repeats that key lookup only after the check passes. Fresco must be initialized before either
 * cache method is called.
 */
package com.quanetia.xindao.picview

import android.content.Context
import android.net.Uri
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.request.ImageRequest
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat

object FrescoCacheHelper {

    /**
     * 判断图片是否已缓存在本地
     *
     * @param context 上下文
     * @param uri     图片的uri
     * @return 是否在本地
     */
    fun isCachedOnDisk(context: Context?, uri: Uri?): Boolean {
        // A null data source is treated as not cached.
        val dataSource = Fresco.getImagePipeline().isInDiskCache(uri) ?: return false
        val inDiskCache = try {
            // Blocks the calling thread until the query finishes; comparing with true also maps a
            // null result to false.
            DataSources.waitForFinalResult(dataSource) == true
        } catch (e: Throwable) {
            false
        } finally {
            // Releases the data source whether the wait succeeded, failed or threw.
            dataSource.close()
        }
        val request = ImageRequest.fromUri(uri)
        val key = DefaultCacheKeyFactory.getInstance()
            .getEncodedCacheKey(request, context)
        // Both the pipeline query and the direct file-cache lookup must agree before the image
        // counts as cached.
        return (ImagePipelineFactory.getInstance()
            .diskCachesStoreSupplier.get().mainFileCache
            .getResource(key) != null) && inDiskCache
    }

    /**
     * 格式化大小，以B,K,M为单位
     */
    fun formatSize(size: Long): String {
        val df = DecimalFormat("0.00")
        val formattedSize: String
        // Thresholds are strict, so 1024 gives "1024B", 1536 gives "1.50K" and 2097152 gives
        // "2.00M".
        if (size > 1024 * 1024) {
            formattedSize = df.format(size / 1024f / 1024f) + "M"
        } else if (size > 1024) {
            formattedSize = df.format(size / 1024f) + "K"
        } else {
            formattedSize = size.toString() + "B"
        }

        return formattedSize
    }

    /**
     * 获取缓存图片的file
     */
    fun getCachedFile(context: Context?, uri: Uri?): File? {
        if (!isCachedOnDisk(context, uri)) {
            return null
        }
        val request = ImageRequest.fromUri(uri)
        val key = DefaultCacheKeyFactory.getInstance()
            .getEncodedCacheKey(request, context)
        return (ImagePipelineFactory.getInstance()
            .diskCachesStoreSupplier.get().mainFileCache
            .getResource(key) as FileBinaryResource).file
    }

    /**
     * 复制单个文件
     *
     * @param oldFile 原文件
     * @param newFilePath 复制后路径
     * @return 是否复制成功
     */
    fun copyFile(oldFile: File, newFilePath: String): Boolean {
        var byteread: Int
        if (oldFile.exists()) { //文件存在时
            // Set only once the target stream is open, so a failure opening the source never
            // deletes an existing file at newFilePath.
            var created = false
            try {
                FileInputStream(oldFile).use { inStream -> //读入原文件
                    FileOutputStream(File(newFilePath)).use { fs ->
                        created = true
                        val buffer = ByteArray(1024)
                        byteread = inStream.read(buffer)
                        // read returns -1 at end of stream, and each write copies only the bytes
                        // just read.
                        while (byteread != -1) {
                            fs.write(buffer, 0, byteread)
                            byteread = inStream.read(buffer)
                        }
                    }
                }
                // Streams are closed on every path; an IOException after the target is opened
                // returns false and removes the partial file at newFilePath.
                return true
            } catch (e: IOException) {
                if (created) File(newFilePath).delete()
                return false
            }
        }
        // A missing source file returns false without touching newFilePath.
        return false
    }
}
