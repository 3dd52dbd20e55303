/*
 * Provides three standalone helpers for images cached by Fresco: copying a file to a new path,
 * finding the on-disk file Fresco holds for a URI, and turning a byte count into a short size
 * label. The cache lookup depends on isCached, which is asked first so that only URIs found on
 * disk go on to a resource fetch.
 */
package com.quanetia.xindao.picview

import android.content.Context
import android.net.Uri
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.request.ImageRequest
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat

object FrescoUtils {

    /**
     * Returns false when the source is missing or any read or write fails, and true once every
     * byte has been copied.
     */
    fun fileCopy(oldFile: File, newFilePath: String): Boolean {
        if (!oldFile.exists()) {
            return false
        }
        var created = false
        try {
            val inStream: InputStream = FileInputStream(oldFile)
            inStream.use {
                val fs: OutputStream = FileOutputStream(File(newFilePath))
                // Set only after the output file is opened, so the catch deletes a partial copy
                // but never a file it did not create.
                created = true
                fs.use {
                    val buffer = ByteArray(1024)
                    var length: Int
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    while (inStream.read(buffer).also { length = it } != -1) {
                        fs.write(buffer, 0, length)
                    }
                }
            }
        } catch (e: IOException) {
            if (created) File(newFilePath).delete()
            return false
        }
        return true
    }

    fun getCache(context: Context?, uri: Uri?): File? {
        if (!isCached(context, uri)) {
            return null
        }
        val imageRequest = ImageRequest.fromUri(uri)
        // The encoded cache key is built from the request, so it must match the key the pipeline
        // used when it stored the image.
        val cacheKey =
            DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(imageRequest, context)
        return (ImagePipelineFactory.getInstance().diskCachesStoreSupplier.get().mainFileCache.getResource(cacheKey) as FileBinaryResource?)!!.file
    }

    // The same check as FrescoCacheHelper's, which waits for the disk-cache lookup and closes it.
    fun isCached(context: Context?, uri: Uri?): Boolean = FrescoCacheHelper.isCachedOnDisk(context, uri)

    /** 文件大小换算  */
    fun size2string(cacheSize: Long): String {
        // Limits are strict, so exactly 1024 bytes gives "1024B". For 1536 bytes the result is
        // 1536/1024 = "1.50K", and for 2097152 bytes it is "2.00M".
        val decimalFormat = DecimalFormat("0.00")
        var cacheSizeString: String
        if (cacheSize > 1024 * 1024) {
            val result = cacheSize / 1024f / 1024f
            cacheSizeString = decimalFormat.format(result.toDouble()) + "M"
        } else if (cacheSize > 1024) {
            val result = cacheSize / 1024f
            cacheSizeString = decimalFormat.format(result.toDouble()) + "K"
        } else {
            cacheSizeString = "${cacheSize}B"
        }
        return cacheSizeString
    }
}
